// Stand-in for the game's Raids (a level's raids): only what the mod calls.
package net.minecraft.world.entity.raid;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;

public class Raids {
    private static int nextId = 1;

    private final Map<Integer, Raid> raidMap = new HashMap<>();

    public Raid createRaid(BlockPos center, int badOmenLevel) {
        Raid raid = new Raid(nextId++, center, badOmenLevel);
        raidMap.put(raid.m_37781_(), raid);
        return raid;
    }
}
