// Stand-in for the game's PathNavigation: the path is the entity it moves to, kept until stopped.
package net.minecraft.world.entity.ai.navigation;

import net.minecraft.world.entity.Entity;

public class PathNavigation {
    private Entity target;
    private double speed;

    /** Stop. */
    public void m_26573_() {
        target = null;
    }

    /** A path is in progress. */
    public boolean m_26572_() {
        return target != null;
    }

    /** Start moving to the entity at the speed. */
    public boolean m_5624_(Entity entity, double speed) {
        this.target = entity;
        this.speed = speed;
        return true;
    }

    public Entity getTarget() {
        return target;
    }

    public double getSpeed() {
        return speed;
    }
}
