package net.mcreator.harder_raids.procedures;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.event.entity.living.MobEffectEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Requires at least 4 villagers within 64 blocks to receive Bad Omen effect
 */
@Mod.EventBusSubscriber(modid = "harder_raids", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class RaidVillagerRequirement {
    
    private static final int MIN_VILLAGERS_REQUIRED = 4;
    /**
     * The search area is a cube, not a sphere. It is a one-block box grown 64 in every direction,
     * 129 blocks on a side, so corner villagers up to about 111 blocks away (64 × √3) still count.
     */
    private static final double VILLAGER_SEARCH_RADIUS = 64.0;

    @SubscribeEvent
    public static void onBadOmenApplied(MobEffectEvent.Applicable event) {
        // Only handle on server side
        if (event.getEntity().m_9236_().m_5776_() || !(event.getEntity().m_9236_() instanceof ServerLevel)) {
            // Client-side and non-server levels return before anything is counted.
            return;
        }

        // Only care about Bad Omen effect
        if (event.getEffectInstance().m_19544_() != MobEffects.f_19594_) {
            return;
        }

        // Only apply to players
        if (!(event.getEntity() instanceof Player)) {
            // Bad Omen on any other entity is left alone.
            return;
        }

        Player player = (Player) event.getEntity();
        Level world = player.m_9236_();
        BlockPos playerPos = player.m_20183_();

        // Create bounding box for villager search
        AABB villagerSearchArea = new AABB(playerPos).m_82400_(VILLAGER_SEARCH_RADIUS);

        // Count villagers in the area
        long villagerCount = world.m_6443_(Villager.class, villagerSearchArea, 
            villager -> villager.m_6084_() && !villager.m_213877_()).size();

        // If not enough villagers, prevent the effect
        if (villagerCount < MIN_VILLAGERS_REQUIRED) {
            // Only villagers passing m_6084_() and not m_213877_() are counted. Fewer than 4 sets
            // DENY, and a ServerPlayer is also told the count and the radius.
            event.setResult(Event.Result.DENY);
            
            // Send message to player if they're a ServerPlayer
            if (player instanceof ServerPlayer) {
                ServerPlayer serverPlayer = (ServerPlayer) player;
                Component message = Component.m_237113_(
                    "§6Bad Omen cannot take effect: Only " + villagerCount + " villagers found nearby. " +
                    "At least " + MIN_VILLAGERS_REQUIRED + " villagers are required within " + 
                    (int)VILLAGER_SEARCH_RADIUS + " blocks."
                );
                serverPlayer.m_213846_(message);
            }
        }
    }
}
