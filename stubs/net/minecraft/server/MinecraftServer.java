// Stand-in for the game's MinecraftServer: its levels, its task queue and its tick.
package net.minecraft.server;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.Executor;

import net.minecraft.server.level.ServerLevel;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;

public class MinecraftServer implements Executor {
    private final List<ServerLevel> levels = new ArrayList<>();
    private final Queue<Runnable> tasks = new ArrayDeque<>();

    /** Its levels. */
    public List<ServerLevel> m_129785_() {
        return levels;
    }

    /** Queues the task for the next tick. */
    @Override
    public void execute(Runnable task) {
        tasks.add(task);
    }

    /** Runs the queued tasks, then posts ServerTickEvent START, ticks every level, and posts ServerTickEvent END. */
    public void tick() {
        for (Runnable task = tasks.poll(); task != null; task = tasks.poll()) {
            task.run();
        }
        MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.START, this));
        for (ServerLevel level : levels) {
            level.tick();
        }
        MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.END, this));
    }
}
