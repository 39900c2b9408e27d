// Stand-in for the game's Raider: only what the mod calls.
package net.minecraft.world.entity.raid;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;

public class Raider extends Mob {
    private Raid raid;
    private int wave;
    private boolean canJoinRaid;
    private BlockPos patrolTarget;

    public Raider(EntityType<? extends Raider> type, Level level) {
        super(type, level);
    }

    /** Its raid. */
    public Raid m_37885_() {
        return raid;
    }

    /** Set its raid. */
    public void m_37851_(Raid raid) {
        this.raid = raid;
    }

    /** Its wave. */
    public int m_37887_() {
        return wave;
    }

    /** Set its wave. */
    public void m_37842_(int wave) {
        this.wave = wave;
    }

    /** Set the can-join flag. */
    public void m_37897_(boolean canJoinRaid) {
        this.canJoinRaid = canJoinRaid;
    }

    public BlockPos getPatrolTarget() {
        return patrolTarget;
    }
}
