/*
 * Ticks a flat level and checks that the mod moves a raiding illusioner beside a villager and
 * forces it to attack. The illusioner's state is kept in its persistent data under
 * last_teleport_time, targetEntityId and forceAttackTimer. JUnit makes a new instance per test, so
 * the constructor gives each test a fresh level, a raid at the origin and one villager on block
 * (10, 1, 10). The teleport test adds a player; each other test leaves out a player, a floor near
 * the villager or an active raid.
 */
package net.mcreator.harder_raids.procedures;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.monster.Illusioner;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.entity.raid.Raid;
import net.minecraft.world.level.block.Blocks;

/** The illusioner teleport and forced attack of BuffedRaiders. */
class IllusionerTeleportTest {
    /** The check runs every 20 ticks, so 900 ticks after a raid is first seen it has run within 920. */
    private static final int INTERVAL_AND_CHECK = 920;

    private final ServerLevel level;
    private final Raid raid;
    private final Villager villager;

    IllusionerTeleportTest() {
        level = TestWorld.flatLevel();
        level.setRandom(TestWorld.fixedRandom(0.99F)); // joining illusioners bring no extra raiders
        raid = level.m_8905_().createRaid(new BlockPos(0, 1, 0), 1);
        villager = TestWorld.spawn(level, EntityType.VILLAGER, 10.5, 1, 10.5);
    }

    private Illusioner illusioner(Raid of) {
        return TestWorld.raider(level, of, EntityType.f_20459_, -20.5, -20.5);
    }

    private void addPlayer() {
        TestWorld.spawn(level, EntityType.PLAYER, 0.5, 1, 0.5);
    }

    /**
     * An absent forceAttackTimer key shows no forced attack began; the unchanged x shows no
     * teleport.
     */
    private static void assertNotMoved(Illusioner illusioner) {
        assertEquals(-20.5, illusioner.m_20185_());
        assertFalse(illusioner.getPersistentData().m_128441_("forceAttackTimer"));
    }

    @Test
    void every45SecondsAnIllusionerTeleportsNextToAVillagerAndIsForcedToAttackIt() {
        addPlayer();
        Illusioner illusioner = illusioner(raid);
        TestWorld.tick(level, INTERVAL_AND_CHECK);

        // The first ring spot around the villager's block (10, 1, 10): radius 2, from its (-2, -2) corner.
        assertEquals(new BlockPos(8, 1, 8), illusioner.m_20183_());
        // 8.5 puts it in the middle of block 8 rather than on its corner.
        assertEquals(8.5, illusioner.m_20185_());
        assertSame(villager, illusioner.m_5448_());
        assertTrue(illusioner.isAggressive());
        assertEquals(40, illusioner.getEffect(MobEffects.f_19609_).getDuration());
        assertEquals(1, illusioner.getEffect(MobEffects.f_19596_).getAmplifier());
        CompoundTag data = illusioner.getPersistentData();
        assertTrue(data.m_128441_("last_teleport_time"));
        assertEquals(villager.m_19879_(), data.m_128451_("targetEntityId"));
        // The timer is above 80 here and gone after 101 more ticks, so the test allows a start
        // value between those two marks.
        assertTrue(data.m_128451_("forceAttackTimer") > 80);

        villager.m_6034_(30.5, 1, 10.5);
        TestWorld.tick(level, 1);
        assertSame(villager, illusioner.m_21573_().getTarget());
        assertEquals(1.2, illusioner.m_21573_().getSpeed());
        // It faces from (8.5, 8.5) to (30.5, 10.5): dx 22 and dz 2 give atan2(2, 22) of about 5.2
        // degrees. The game's yaw is that angle minus 90, about -84.8, which is within 1 of -85.
        assertEquals(-85, illusioner.getYRot(), 1);

        TestWorld.tick(level, 100);
        assertFalse(data.m_128441_("forceAttackTimer") || data.m_128441_("targetEntityId"));
    }

    @Test
    void noTeleportBeforeTheIntervalNorInALevelWithoutPlayers() {
        Illusioner illusioner = illusioner(raid);
        TestWorld.tick(level, INTERVAL_AND_CHECK);
        assertNotMoved(illusioner);

        addPlayer();
        // 1800 ticks pass in all with no teleport, so the 900-tick wait must not start while the
        // level has no player, and 880 ticks with one stay under it.
        TestWorld.tick(level, 880);
        assertNotMoved(illusioner);
    }

    @Test
    void noTeleportWhenNoSpotNearTheVillagerHasAFloor() {
        // Leaves only the villager's own block floored in the square from 0 to 20, which holds
        // every spot at radius 2 around it.
        for (int x = 0; x <= 20; x++) {
            for (int z = 0; z <= 20; z++) {
                level.setBlock(new BlockPos(x, 0, z), Blocks.AIR);
            }
        }
        level.setBlock(new BlockPos(10, 0, 10), Blocks.STONE);
        addPlayer();
        Illusioner illusioner = illusioner(raid);
        TestWorld.tick(level, INTERVAL_AND_CHECK);
        assertNotMoved(illusioner);
    }

    @Test
    void anIllusionerOfAnotherRaidIsNotTaken() {
        // Created and stopped after the test's own raid, which stays active, so the illusioner's
        // stopped raid alone explains that nothing happens.
        Raid other = level.m_8905_().createRaid(new BlockPos(0, 1, 0), 1);
        other.stop();
        addPlayer();
        Illusioner illusioner = illusioner(other);
        TestWorld.tick(level, INTERVAL_AND_CHECK);
        assertNotMoved(illusioner);
    }

    @Test
    void aDeadTargetEndsTheForcedAttack() {
        addPlayer();
        Illusioner illusioner = illusioner(raid);
        TestWorld.tick(level, INTERVAL_AND_CHECK);

        // Moved away first, as in the teleport test, so the kill, not nearness, is what must end
        // the attack on the next tick.
        villager.m_6034_(30.5, 1, 10.5);
        villager.kill();
        TestWorld.tick(level, 1);
        assertFalse(illusioner.getPersistentData().m_128441_("targetEntityId"));
        assertFalse(illusioner.getPersistentData().m_128441_("forceAttackTimer"));
        assertNull(illusioner.m_21573_().getTarget());
    }
}
