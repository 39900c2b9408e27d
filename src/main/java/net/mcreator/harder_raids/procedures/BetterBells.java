package net.mcreator.harder_raids.procedures;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.raid.Raider;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Registered on the Forge event bus, so this static handler runs for every right-click on any
 * block and must reject non-matching clicks cheaply.
 */
@Mod.EventBusSubscriber(modid = "harder_raids", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class BetterBells {
    /**
     * Keyed by BlockPos alone, with no level, so the same coordinates in two levels share one
     * cooldown entry. Entries are added only on an accepted ring and pruned by
     * cleanupOldBellPositions.
     */
    private static final Map<BlockPos, Long> lastBellRing = new HashMap<>();
    /**
     * Wall-clock milliseconds from System.currentTimeMillis, not game ticks. A paused or lagging
     * server does not stretch it.
     */
    private static final long BELL_COOLDOWN = 2000; // 2 seconds cooldown between rings
    
    @SubscribeEvent
    public static void onBellInteract(PlayerInteractEvent.RightClickBlock event) {
        // Any exception is printed and swallowed, so a failure never reaches the event bus or
        // cancels the click.
        try {
            Level world = event.getLevel();
            BlockPos pos = event.getPos();
            
            // 1. Проверяем, что мы на сервере и не на клиенте
            if (world.m_5776_() || !(world instanceof ServerLevel)) {
                return;
            }
            
            // 2. Проверяем, что это колокол
            if (world.m_8055_(pos).m_60734_() != Blocks.f_50680_) {
                return;
            }
            
            // 3. Проверяем кулдаун на колокол
            long currentTime = System.currentTimeMillis();
            // The timestamp is written only after the hand and distance checks pass. A click
            // rejected by those checks never starts or extends the cooldown.
            if (lastBellRing.containsKey(pos)) {
                long lastRing = lastBellRing.get(pos);
                if (currentTime - lastRing < BELL_COOLDOWN) {
                    return; // Колокол на кулдауне
                }
            }
            
            // 4. Проверяем, что это основная рука (предотвращаем двойной вызов)
            if (event.getHand() != InteractionHand.MAIN_HAND) {
                return;
            }
            
            // 5. Проверяем расстояние от игрока до колокола (предотвращаем использование с очень дальнего расстояния)
            double distanceSqr = event.getEntity().m_20275_(pos.m_123341_(), pos.m_123342_(), pos.m_123343_());
            if (distanceSqr > 36.0) { // Максимум 6 блоков до колокола
                return;
            }
            
            // 6. Фиксируем время использования колокола
            lastBellRing.put(pos, currentTime);
            
            // 7. УВЕЛИЧЕННЫЙ РАДИУС: Ищем рейдеров вокруг колокола
            double extendedRange = 64.0; // Увеличен радиус для поиска рейдеров
            AABB searchArea = new AABB(
                pos.m_123341_() - extendedRange, pos.m_123342_() - extendedRange, pos.m_123343_() - extendedRange,
                pos.m_123341_() + extendedRange, pos.m_123342_() + extendedRange, pos.m_123343_() + extendedRange
            );
            
            // The box spans pos ± 64 on every axis, 128 blocks per side. It is centred on the
            // block's minimum corner, not its middle.
            List<Raider> foundRaiders = world.m_45976_(Raider.class, searchArea);
            int raiderCount = 0;
            
            for (Raider raider : foundRaiders) {
                // Проверяем, что рейдер жив и является частью рейда
                if (raider.m_6084_() && raider.m_37885_() != null) {
                    // Only raiders passing both checks above get the effect and are counted. 1200
                    // ticks at 20 ticks per second is 60 seconds.
                    raider.m_7292_(new MobEffectInstance(MobEffects.f_19619_, 1200, 0, false, true));
                    raiderCount++;
                }
            }
            
            // 8. Дополнительно: Логируем для отладки
            System.out.println("Bell at " + pos + " found " + raiderCount + " raiders in " + extendedRange + " block range");
            
            // 9. Очищаем старые записи о колоколах (старше 5 минут)
            cleanupOldBellPositions();
            
        } catch (Exception e) {
            // Логируем ошибку для отладки
            e.printStackTrace();
        }
    }
    
    // Очищаем старые записи о колоколах
    private static void cleanupOldBellPositions() {
        try {
            // 300000 ms is 5 minutes. This runs after every accepted ring, so stale entries leave
            // the map only when some bell is rung.
            long currentTime = System.currentTimeMillis();
            // Удаляем записи старше 5 минут
            lastBellRing.entrySet().removeIf(entry -> 
                currentTime - entry.getValue() > 300000);
        } catch (Exception e) {
            // Игнорируем ошибки при очистке
        }
    }
}
