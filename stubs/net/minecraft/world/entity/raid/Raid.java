// Stand-in for the game's Raid: only what the mod calls.
package net.minecraft.world.entity.raid;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import net.minecraft.core.BlockPos;

public class Raid {
    private final Map<Integer, Set<Raider>> groupRaiderMap = new HashMap<>();
    private float totalHealth;
    private final int id;
    private final BlockPos center;
    private final int badOmenLevel;
    private boolean active = true;

    public Raid(int id, BlockPos center, int badOmenLevel) {
        this.id = id;
        this.center = center;
        this.badOmenLevel = badOmenLevel;
    }

    /** Its id. */
    public int m_37781_() {
        return id;
    }

    /** Its centre. */
    public BlockPos m_37780_() {
        return center;
    }

    /** Its Bad Omen level. */
    public int m_37773_() {
        return badOmenLevel;
    }

    /** Is active. */
    public boolean m_37782_() {
        return active;
    }

    /** Sets the raider's raid and wave, files it in that wave's set and adds its max health. */
    public void joinRaid(int wave, Raider raider) {
        raider.m_37851_(this);
        raider.m_37842_(wave);
        groupRaiderMap.computeIfAbsent(wave, key -> new HashSet<>()).add(raider);
        totalHealth += raider.m_21233_();
    }

    public void stop() {
        active = false;
    }

    public Map<Integer, Set<Raider>> getRaidersByWave() {
        return groupRaiderMap;
    }

    public float getTotalHealth() {
        return totalHealth;
    }
}
