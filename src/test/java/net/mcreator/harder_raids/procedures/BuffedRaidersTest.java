/*
 * Checks three handlers of the mod through the objects they touch: a dying evoker's drops, the
 * targets an iron golem may take, and the effect given to ravagers that join a raid. Each test
 * builds a fresh empty level. dropsAfterDeath fixes the level's random before spawning, then posts
 * a LivingDropsEvent whose list the handler is expected to change in place. The ravager tests read
 * the persistent flag harder_raids_processed to see which raiders were handled.
 */
package net.mcreator.harder_raids.procedures;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.animal.IronGolem;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.Illusioner;
import net.minecraft.world.entity.monster.Pillager;
import net.minecraft.world.entity.monster.Ravager;
import net.minecraft.world.entity.raid.Raid;
import net.minecraft.world.entity.raid.Raider;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingDropsEvent;

/** The evoker drops, golem and ravager jobs of BuffedRaiders. */
class BuffedRaidersTest {
    /** The items dropped after a death with a totem and an emerald in the drops, the level rolling as given. */
    private static List<Item> dropsAfterDeath(EntityType<? extends LivingEntity> type, float roll) {
        ServerLevel level = TestWorld.emptyLevel();
        // Set before spawning, so every float roll made during the drop event returns this
        // fraction.
        level.setRandom(TestWorld.fixedRandom(roll));
        LivingEntity dying = TestWorld.spawn(level, type, 3.5, 1, 4.5);
        dying.kill();
        List<ItemEntity> drops = new ArrayList<>();
        drops.add(new ItemEntity(level, 3.5, 1, 4.5, new ItemStack(Items.f_42747_)));
        drops.add(new ItemEntity(level, 3.5, 1, 4.5, new ItemStack(Items.EMERALD)));
        MinecraftForge.EVENT_BUS.post(new LivingDropsEvent(dying, drops));
        // Read from the list after the post, since the test expects the handler to edit this same
        // list.
        return drops.stream().map(drop -> drop.m_32055_().m_41720_()).toList();
    }

    @Test
    void anEvokerDropsOneTotemOnAWinningRollAndNoneOtherwise() {
        // At roll 0.1 the emerald comes first, so the expected result drops the given f_42747_
        // stack and appends a new one at the end. At 0.9 that stack is only removed, and the
        // f_20513_ entity keeps both stacks in their order.
        assertEquals(List.of(Items.EMERALD, Items.f_42747_), dropsAfterDeath(EntityType.f_20568_, 0.1F));
        assertEquals(List.of(Items.EMERALD), dropsAfterDeath(EntityType.f_20568_, 0.9F));
        assertEquals(List.of(Items.f_42747_, Items.EMERALD), dropsAfterDeath(EntityType.f_20513_, 0.9F));
    }

    @Test
    void ironGolemsLeaveIllusionersAloneAndOtherTargetsStand() {
        ServerLevel level = TestWorld.emptyLevel();
        IronGolem golem = TestWorld.spawn(level, EntityType.IRON_GOLEM, 0, 1, 0);
        // Joined to no raid, so the golem's refusal does not depend on the illusioner raiding.
        Illusioner illusioner = TestWorld.raider(level, null, EntityType.f_20459_, 5, 5);
        Pillager pillager = TestWorld.raider(level, null, EntityType.f_20513_, 6, 6);

        golem.m_6710_(illusioner);
        assertNull(golem.m_5448_());

        golem.m_6710_(pillager);
        assertSame(pillager, golem.m_5448_());
        // The block is one-way: the illusioner may still take the golem as its target.
        illusioner.m_6710_(golem);
        assertSame(golem, illusioner.m_5448_());
    }

    @Test
    void aRavagerJoiningARaidResistsFireForTenMinutes() {
        ServerLevel level = TestWorld.emptyLevel();
        Raid raid = level.m_8905_().createRaid(new BlockPos(0, 1, 0), 1);
        Ravager ravager = TestWorld.raider(level, raid, EntityType.f_20495_, 2, 2);

        MobEffectInstance fireResistance = ravager.getEffect(MobEffects.f_19607_);
        assertEquals(12000, fireResistance.getDuration());
        assertEquals(0, fireResistance.getAmplifier());
        assertTrue(ravager.getPersistentData().m_128471_("harder_raids_processed"));
    }

    @Test
    void ravagersWithoutARaidFlaggedRaidersAndOtherKindsGetNoFireResistance() {
        ServerLevel level = TestWorld.emptyLevel();
        Raid raid = level.m_8905_().createRaid(new BlockPos(0, 1, 0), 1);
        Ravager withoutRaid = TestWorld.raider(level, null, EntityType.f_20495_, 2, 2);
        // Built by hand so the flag is already set when it joins the raid and enters the level;
        // TestWorld.raider offers no step between creation and joining.
        Ravager flagged = EntityType.f_20495_.m_20615_(level);
        flagged.getPersistentData().m_128379_("harder_raids_processed", true);
        raid.joinRaid(1, flagged);
        level.m_7967_(flagged);
        Raider pillager = TestWorld.raider(level, raid, EntityType.f_20513_, 4, 4);

        assertFalse(withoutRaid.hasEffect(MobEffects.f_19607_) || flagged.hasEffect(MobEffects.f_19607_)
                || pillager.hasEffect(MobEffects.f_19607_));
        // The ravager outside a raid gets neither flag nor effect. The pillager in the raid is
        // flagged without the effect, so the flag reaches other raiders in a raid while the effect
        // is kept for ravagers.
        assertFalse(withoutRaid.getPersistentData().m_128471_("harder_raids_processed"));
        assertTrue(pillager.getPersistentData().m_128471_("harder_raids_processed"));
    }
}
