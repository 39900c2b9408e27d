/*
 * Posts right-click events for bells through the Forge event bus, then checks two things: what the
 * mod prints to standard output and which raiders carry effect f_19619_ afterwards. place gives
 * every test its own bell position. click returns the printed text, where an empty string means
 * the click was ignored, and glows reads the effect. The later tests depend on call order: ignored
 * clicks must leave the bell ready, and a second ring with no tick after the first must do
 * nothing.
 */
package net.mcreator.harder_raids.procedures;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.raid.Raid;
import net.minecraft.world.entity.raid.Raider;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;

class BetterBellsTest {
    /**
     * Static, so the count keeps rising across the fresh instance JUnit makes for each test. The
     * first block lands at x = 1000 and the next at 2000, far beyond the 64-block range the bell
     * reports.
     */
    private static int blocks;

    /** A block where no other test clicks, since the mod keeps its cooldown by position alone. */
    private static BlockPos place(Level level, Block block) {
        BlockPos pos = new BlockPos(1000 * ++blocks, 1, 0);
        level.setBlock(pos, block);
        return pos;
    }

    private static String click(Player player, InteractionHand hand, BlockPos pos) {
        // Captures everything printed while the event is posted, so an empty result shows the
        // handler printed nothing for that click.
        return TestWorld.stdout(() -> MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.RightClickBlock(player, hand, pos)));
    }

    private static boolean glows(Raider raider) {
        return raider.hasEffect(MobEffects.f_19619_);
    }

    @Test
    void ringingABellMakesTheLivingRaidRaidersInRangeGlow() {
        ServerLevel level = TestWorld.emptyLevel();
        BlockPos bell = place(level, Blocks.f_50680_);
        int x = bell.m_123341_();
        Player player = TestWorld.spawn(level, EntityType.PLAYER, x + 3, 1, 3);
        Raid raid = level.m_8905_().createRaid(bell, 1);
        Raider near = TestWorld.raider(level, raid, EntityType.f_20513_, x + 10, 10);
        // Sits 63.5 off on both x and z, about 89.8 blocks away in a straight line, yet the test
        // counts it, so the range it expects is per axis rather than a sphere.
        Raider corner = TestWorld.raider(level, raid, EntityType.f_20493_, x - 63.5, -63.5);
        Raider withoutRaid = TestWorld.raider(level, null, EntityType.f_20513_, x + 5, 5);
        // 64.5 off on x alone, just past the 64-block range, so it is expected to stay out of the
        // count.
        Raider outside = TestWorld.raider(level, raid, EntityType.f_20513_, x + 64.5, 0);
        Raider dead = TestWorld.raider(level, raid, EntityType.f_20513_, x - 5, 5);
        dead.kill();

        String printed = click(player, InteractionHand.MAIN_HAND, bell);

        // The 2 are near and corner alone: the raider without a raid, the one outside and the dead
        // one are left out of the count as well as the effect.
        assertTrue(printed.contains("Bell at " + bell + " found 2 raiders in 64.0 block range"), printed);
        assertEquals(1200, near.getEffect(MobEffects.f_19619_).getDuration());
        assertEquals(0, corner.getEffect(MobEffects.f_19619_).getAmplifier());
        assertFalse(glows(withoutRaid) || glows(outside) || glows(dead));
    }

    @Test
    void clicksOnTheClientOnAnotherBlockWithTheOffHandOrFromAfarAreIgnoredAndStartNoCooldown() {
        Level client = new Level(new MinecraftServer(), true);
        BlockPos clientBell = place(client, Blocks.f_50680_);
        Player clientPlayer = TestWorld.spawn(client, EntityType.PLAYER, clientBell.m_123341_() + 1, 1, 0);
        Raider clientRaider = TestWorld.raider(client, new Raid(-1, clientBell, 1), EntityType.f_20513_, clientBell.m_123341_(), 5);
        assertEquals("", click(clientPlayer, InteractionHand.MAIN_HAND, clientBell));
        assertFalse(glows(clientRaider));

        ServerLevel level = TestWorld.emptyLevel();
        BlockPos stone = place(level, Blocks.STONE);
        BlockPos bell = place(level, Blocks.f_50680_);
        Raid raid = level.m_8905_().createRaid(bell, 1);
        Raider byStone = TestWorld.raider(level, raid, EntityType.f_20513_, stone.m_123341_(), 5);
        Raider byBell = TestWorld.raider(level, raid, EntityType.f_20513_, bell.m_123341_(), 5);
        Player player = TestWorld.spawn(level, EntityType.PLAYER, stone.m_123341_() + 1, 1, 0);
        assertEquals("", click(player, InteractionHand.MAIN_HAND, stone));
        assertFalse(glows(byStone));

        player.m_6034_(bell.m_123341_() + 1, 1, 0);
        assertEquals("", click(player, InteractionHand.OFF_HAND, bell));
        // The same 6 blocks off on x as the accepted click further down, but also 1 off on y and
        // z; the test expects the reach limit to fall between these two spots.
        player.m_6034_(bell.m_123341_() + 6, 2, 1);
        assertEquals("", click(player, InteractionHand.MAIN_HAND, bell));
        assertFalse(glows(byBell));

        // Succeeds although the off-hand and far clicks just hit this bell, which shows those
        // ignored clicks started no cooldown.
        player.m_6034_(bell.m_123341_() + 6, 1, 0);
        assertTrue(click(player, InteractionHand.MAIN_HAND, bell).contains("found 1 raiders"));
        assertTrue(glows(byBell));
    }

    @Test
    void aBellRungAgainWithinTwoSecondsDoesNothing() {
        ServerLevel level = TestWorld.emptyLevel();
        BlockPos bell = place(level, Blocks.f_50680_);
        Player player = TestWorld.spawn(level, EntityType.PLAYER, bell.m_123341_() + 1, 1, 0);
        Raid raid = level.m_8905_().createRaid(bell, 1);
        TestWorld.raider(level, raid, EntityType.f_20513_, bell.m_123341_(), 5);
        assertTrue(click(player, InteractionHand.MAIN_HAND, bell).contains("found 1 raiders"));

        // Joins only after the first ring, so only the second click could give it the effect, and
        // no tick runs between the two clicks.
        Raider late = TestWorld.raider(level, raid, EntityType.f_20513_, bell.m_123341_(), 6);
        assertEquals("", click(player, InteractionHand.MAIN_HAND, bell));
        assertFalse(glows(late));
    }
}
