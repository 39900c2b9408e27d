// Stand-in for the game's Entity: only what the mod calls.
package net.minecraft.world.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.Level;

public class Entity {
    private static int nextId = 1;

    private final EntityType<?> type;
    private final Level level;
    private final int id = nextId++;
    private final CompoundTag persistentData = new CompoundTag();
    private double x, y, z;
    private boolean onGround;
    private boolean alive = true;
    private boolean removed;

    public Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
    }

    /** Its level. */
    public Level m_9236_() {
        return level;
    }

    /** Its EntityType. */
    public EntityType<?> m_6095_() {
        return type;
    }

    /** Its id. */
    public int m_19879_() {
        return id;
    }

    public double m_20185_() {
        return x;
    }

    public double m_20186_() {
        return y;
    }

    public double m_20189_() {
        return z;
    }

    /** The block it stands in. */
    public BlockPos m_20183_() {
        return new BlockPos((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z));
    }

    /** Set position. */
    public void m_6034_(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    /** Teleport. */
    public void m_6021_(double x, double y, double z) {
        m_6034_(x, y, z);
    }

    /** Set the on-ground flag. */
    public void m_6853_(boolean onGround) {
        this.onGround = onGround;
    }

    /** Is alive. */
    public boolean m_6084_() {
        return alive;
    }

    /** Is removed. */
    public boolean m_213877_() {
        return removed;
    }

    /** Distance to the entity. */
    public float m_20270_(Entity other) {
        return (float) Math.sqrt(m_20275_(other.x, other.y, other.z));
    }

    /** Squared distance to the point. */
    public double m_20275_(double px, double py, double pz) {
        return (x - px) * (x - px) + (y - py) * (y - py) + (z - pz) * (z - pz);
    }

    public CompoundTag getPersistentData() {
        return persistentData;
    }

    /** Dies: no longer alive, still in the level. */
    public void kill() {
        alive = false;
    }

    /** Gone from the level. */
    public void remove() {
        alive = false;
        removed = true;
        level.removeEntity(this);
    }

    @Override
    public String toString() {
        return type + "#" + id + String.format(" at (%.1f, %.1f, %.1f)", x, y, z);
    }
}
