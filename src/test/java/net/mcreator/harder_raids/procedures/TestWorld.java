package net.mcreator.harder_raids.procedures;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Path;

import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.raid.Raid;
import net.minecraft.world.entity.raid.Raider;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.fml.ModLoader;

/** Worlds of the stand-in game for the tests, with the mod loaded through the loader from the build's classes. */
final class TestWorld {
    static {
        try {
            ModLoader.load(Path.of("target/classes"));
        } catch (Exception e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    private TestWorld() {
    }

    /** A server level of its own server, with a stone floor at y = 0 from -40 to 40 on x and z. */
    static ServerLevel flatLevel() {
        ServerLevel level = emptyLevel();
        for (int x = -40; x <= 40; x++) {
            for (int z = -40; z <= 40; z++) {
                level.setBlock(new BlockPos(x, 0, z), Blocks.STONE);
            }
        }
        return level;
    }

    static ServerLevel emptyLevel() {
        return new ServerLevel(new MinecraftServer());
    }

    static <T extends Entity> T spawn(Level level, EntityType<T> type, double x, double y, double z) {
        T entity = type.m_20615_(level);
        entity.m_6034_(x, y, z);
        level.m_7967_(entity);
        return entity;
    }

    /** A raider at (x, 1, z) that joins wave 1 of the raid (none if null) and then the level. */
    static <T extends Raider> T raider(Level level, Raid raid, EntityType<T> type, double x, double z) {
        T raider = type.m_20615_(level);
        raider.m_6034_(x, 1, z);
        if (raid != null) {
            raid.joinRaid(1, raider);
        }
        level.m_7967_(raider);
        return raider;
    }

    /** A random whose every roll is the given fraction of its range. */
    static RandomSource fixedRandom(float roll) {
        return new RandomSource() {
            public float m_188501_() {
                return roll;
            }

            public int m_188503_(int bound) {
                return (int) (roll * bound);
            }
        };
    }

    static void tick(Level level, int ticks) {
        for (int i = 0; i < ticks; i++) {
            level.m_7654_().tick();
        }
    }

    static String stdout(Runnable action) {
        PrintStream original = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true));
        try {
            action.run();
        } finally {
            System.setOut(original);
        }
        return printed.toString();
    }
}
