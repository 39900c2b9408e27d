/*
 * Gives Bad Omen, f_19594_ for 120000 ticks, to a player and checks the result against the
 * villagers nearby. With too few, m_7292_ must return false, the effect must be absent and REFUSAL
 * must be sent once. playerWithThreeVillagers puts three living villagers at x 0, 20 and 40, z 30,
 * and each test then adds villagers that do or do not count toward four.
 */
package net.mcreator.harder_raids.procedures;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.npc.Villager;

class RaidVillagerRequirementTest {
    private static final String REFUSAL = "§6Bad Omen cannot take effect: Only 3 villagers found nearby. "
            + "At least 4 villagers are required within 64 blocks.";

    private static MobEffectInstance badOmen() {
        return new MobEffectInstance(MobEffects.f_19594_, 120000, 0);
    }

    /** A player at the origin with three living villagers near. */
    private static ServerPlayer playerWithThreeVillagers(ServerLevel level) {
        for (int i = 0; i < 3; i++) {
            TestWorld.spawn(level, EntityType.VILLAGER, 20 * i, 1, 30);
        }
        return TestWorld.spawn(level, EntityType.PLAYER, 0.5, 1, 0.5);
    }

    @Test
    void badOmenIsRefusedWithThreeVillagersNearAndKeptWithFour() {
        ServerLevel level = TestWorld.emptyLevel();
        ServerPlayer player = playerWithThreeVillagers(level);

        assertFalse(player.m_7292_(badOmen()));
        assertFalse(player.hasEffect(MobEffects.f_19594_));
        assertEquals(List.of(REFUSAL), player.getMessages());

        // 64 off on both x and z from the player at (0.5, 0.5), about 90.5 blocks in a straight
        // line, yet it counts, so the range is a box and its edge is included.
        TestWorld.spawn(level, EntityType.VILLAGER, 64.5, 1, -63.5);
        assertTrue(player.m_7292_(badOmen()));
        assertTrue(player.hasEffect(MobEffects.f_19594_));
        // Still one message: an accepted effect sends none.
        assertEquals(1, player.getMessages().size());
    }

    @Test
    void deadAndFarVillagersDoNotCountAndOtherEffectsOrEntitiesAreLeftAlone() {
        ServerLevel level = TestWorld.emptyLevel();
        ServerPlayer player = playerWithThreeVillagers(level);
        TestWorld.spawn(level, EntityType.VILLAGER, 10, 1, 10).kill();
        // 65 off on x, one past the range, so only three still count.
        TestWorld.spawn(level, EntityType.VILLAGER, 65.5, 1, 0);

        assertFalse(player.m_7292_(badOmen()));
        assertEquals(List.of(REFUSAL), player.getMessages());

        assertTrue(player.m_7292_(new MobEffectInstance(MobEffects.f_19607_, 100, 0)));
        // Alone in a new level, so a villager count would fail; the effect is expected to land
        // because the check is not applied to this villager.
        Villager villager = TestWorld.spawn(TestWorld.emptyLevel(), EntityType.VILLAGER, 0, 1, 0);
        assertTrue(villager.m_7292_(badOmen()));
        assertTrue(villager.hasEffect(MobEffects.f_19594_));
    }
}
