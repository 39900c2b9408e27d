// Stand-in for the game's BlockPos: only what the mod calls.
package net.minecraft.core;

/**
 * Final, with fields of its own here, while the game's BlockPos extends Vec3i and has a mutable
 * subclass.
 */
public final class BlockPos {
    private final int x;
    private final int y;
    private final int z;

    public BlockPos(int x, int y, int z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public int m_123341_() {
        return x;
    }

    public int m_123342_() {
        return y;
    }

    public int m_123343_() {
        return z;
    }

    /** Offset by (dx, dy, dz). */
    public BlockPos m_7918_(int dx, int dy, int dz) {
        return new BlockPos(x + dx, y + dy, z + dz);
    }

    /** Below. */
    public BlockPos m_7495_() {
        return m_7918_(0, -1, 0);
    }

    /** Above. */
    public BlockPos m_7494_() {
        return m_7918_(0, 1, 0);
    }

    /** n above. */
    public BlockPos m_6630_(int n) {
        return m_7918_(0, n, 0);
    }

    /** North: z - 1. */
    public BlockPos m_122012_() {
        return m_7918_(0, 0, -1);
    }

    /** South: z + 1. */
    public BlockPos m_122019_() {
        return m_7918_(0, 0, 1);
    }

    /** East: x + 1. */
    public BlockPos m_122029_() {
        return m_7918_(1, 0, 0);
    }

    /** West: x - 1. */
    public BlockPos m_122024_() {
        return m_7918_(-1, 0, 0);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof BlockPos pos && pos.x == x && pos.y == y && pos.z == z;
    }

    @Override
    public int hashCode() {
        return (x * 31 + y) * 31 + z;
    }

    @Override
    public String toString() {
        return "BlockPos{x=" + x + ", y=" + y + ", z=" + z + "}";
    }
}
