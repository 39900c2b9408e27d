/*
 * Checks that a raider joining a raid brings more raiders into its wave one tick later, in
 * numbers, kinds and gear set by the Bad Omen level and the level's random. raid fixes that random
 * before the raid is made. raidersAfterATickBut runs the tick and collects every raider near the
 * origin except the given ones, and kinds and only sort the newcomers by type name and class. With
 * roll 0.0 every roll is expected to pass, and with 0.99 none.
 */
package net.mcreator.harder_raids.procedures;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.monster.Evoker;
import net.minecraft.world.entity.monster.Illusioner;
import net.minecraft.world.entity.monster.Pillager;
import net.minecraft.world.entity.monster.Vindicator;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.entity.raid.Raid;
import net.minecraft.world.entity.raid.Raider;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.phys.AABB;

class MoreRaidersTest {
    private static final BlockPos CENTER = new BlockPos(0, 1, 0);

    /**
     * A field, so each test's new instance starts from its own flat level.
     */
    private final ServerLevel level = TestWorld.flatLevel();

    private Raid raid(int badOmenLevel, float roll) {
        level.setRandom(TestWorld.fixedRandom(roll));
        return level.m_8905_().createRaid(CENTER, badOmenLevel);
    }

    /** Runs the server's queued tasks with one tick and returns every raider in the level but the given ones. */
    private List<Raider> raidersAfterATickBut(Raider... given) {
        TestWorld.tick(level, 1);
        // A box reaching 100 from the origin on each axis covers the whole 40-block floor, so
        // every added raider is found.
        List<Raider> raiders = level.m_45976_(Raider.class, new AABB(CENTER).m_82400_(100));
        raiders.removeAll(List.of(given));
        return raiders;
    }

    private static Map<String, Long> kinds(List<Raider> raiders) {
        return raiders.stream().collect(Collectors.groupingBy(raider -> raider.m_6095_().toString(), Collectors.counting()));
    }

    private static <T> T only(List<Raider> raiders, Class<T> kind) {
        return raiders.stream().filter(kind::isInstance).map(kind::cast).findFirst().orElseThrow();
    }

    @Test
    void aPillagerJoiningARaidBringsEquippedRaidersIntoItsWave() {
        Raid raid = raid(1, 0.0F);
        Villager villager = TestWorld.spawn(level, EntityType.VILLAGER, 5.5, 1, 5.5);
        // Built by hand so its target is the villager before it joins; the extras are expected to
        // take that same target.
        Pillager pillager = EntityType.f_20513_.m_20615_(level);
        pillager.m_6034_(0.5, 1, 0.5);
        pillager.m_6710_(villager);
        raid.joinRaid(1, pillager);
        level.m_7967_(pillager);
        // Read before the tick so the sum further down checks that each extra's m_21233_ is added
        // to the raid's total exactly once.
        float totalHealth = raid.getTotalHealth();

        List<Raider> extras = raidersAfterATickBut(pillager);

        // 4 pillager rolls and the standalone pillager roll, then the illusioner roll; level 1 rolls no evoker.
        assertEquals(Map.of("pillager", 5L, "illusioner", 1L), kinds(extras));
        for (Raider extra : extras) {
            assertTrue(raid.getRaidersByWave().get(1).contains(extra));
            assertSame(raid, extra.m_37885_());
            assertEquals(1, extra.m_37887_());
            // The joining pillager's block and the raid center are both (0, 1, 0), so this spot
            // does not show which of them the -10 offset is taken from.
            assertEquals(new BlockPos(-10, 1, -10), extra.m_20183_());
            assertSame(villager, extra.m_5448_());
            assertEquals(CENTER, extra.getPatrolTarget());
            if (extra instanceof Pillager) {
                assertSame(Items.f_42717_, extra.getItemBySlot(EquipmentSlot.MAINHAND).m_41720_());
            }
            totalHealth += extra.m_21233_();
        }
        assertEquals(totalHealth, raid.getTotalHealth());
        Illusioner illusioner = only(extras, Illusioner.class);
        // At level 1 the illusioner's main-hand f_42411_ carries no enchantment; at level 5 four
        // are expected.
        assertFalse(illusioner.getItemBySlot(EquipmentSlot.MAINHAND).m_41793_());
        assertSame(Items.f_42411_, illusioner.getItemBySlot(EquipmentSlot.MAINHAND).m_41720_());
        assertEquals(64, illusioner.getItemBySlot(EquipmentSlot.OFFHAND).getCount());

        // A second tick adds nobody, so neither the extras nor the first pillager bring raiders
        // again.
        assertEquals(extras.size(), raidersAfterATickBut(pillager).size());
    }

    @Test
    void noRaidersComeWhenEveryRollFails() {
        Raid raid = raid(1, 0.99F);
        Pillager pillager = TestWorld.raider(level, raid, EntityType.f_20513_, 0.5, 0.5);
        assertEquals(List.of(), raidersAfterATickBut(pillager));
    }

    @Test
    void atBadOmenLevelFiveAVindicatorAndTwoEvokersComeAndAreArmedByLevel() {
        Raid raid = raid(5, 0.0F);
        Pillager pillager = TestWorld.raider(level, raid, EntityType.f_20513_, 0.5, 0.5);

        List<Raider> extras = raidersAfterATickBut(pillager);

        // Against level 1's five pillagers and one illusioner, level 5 brings nine pillagers plus
        // a vindicator and two evokers.
        assertEquals(Map.of("pillager", 9L, "vindicator", 1L, "illusioner", 1L, "evoker", 2L), kinds(extras));
        Vindicator vindicator = only(extras, Vindicator.class);
        ItemStack axe = vindicator.getItemBySlot(EquipmentSlot.MAINHAND);
        assertSame(Items.f_42396_, axe.m_41720_());
        // Map.of equality compares the whole map, so any extra enchantment on the item fails the
        // test.
        assertEquals(Map.of(Enchantments.f_44981_, 2), axe.getAllEnchantments());
        ItemStack helmet = vindicator.getItemBySlot(EquipmentSlot.HEAD);
        assertSame(Items.f_42480_, helmet.m_41720_());
        assertEquals(Map.of(Enchantments.f_44965_, 5, Enchantments.f_44986_, 5), helmet.getAllEnchantments());
        Illusioner illusioner = only(extras, Illusioner.class);
        assertEquals(Map.of(Enchantments.f_44988_, 4, Enchantments.f_44989_, 2, Enchantments.f_44990_, 1, Enchantments.f_44952_, 1),
                illusioner.getItemBySlot(EquipmentSlot.MAINHAND).getAllEnchantments());
        assertNull(illusioner.getItemBySlot(EquipmentSlot.OFFHAND));
    }

    @Test
    void evokersRaidersWithoutARaidAndRaidsStoppedBeforeTheTaskBringNone() {
        Raid raid = raid(5, 0.0F);
        Evoker evoker = TestWorld.raider(level, raid, EntityType.f_20568_, 0.5, 0.5);
        Pillager withoutRaid = TestWorld.raider(level, null, EntityType.f_20513_, 2.5, 2.5);
        Pillager late = TestWorld.raider(level, raid, EntityType.f_20513_, 4.5, 4.5);
        // Stopped after all three joined but before the tick runs the queued tasks, so late brings
        // none only if the task checks the raid again when it runs.
        raid.stop();

        assertEquals(List.of(), raidersAfterATickBut(evoker, withoutRaid, late));
        // The evoker is never flagged while the raidless pillager is, so the evoker is turned away
        // before the flag is written, whereas lacking a raid stops a pillager only afterwards.
        assertFalse(evoker.getPersistentData().m_128471_("harder_raids_spawn_processed"));
        assertTrue(withoutRaid.getPersistentData().m_128471_("harder_raids_spawn_processed"));
    }
}
