// Stand-in for the game's VoxelShape: a box from the block's floor up to a height (0 is empty).
package net.minecraft.world.phys.shapes;

import net.minecraft.core.Direction;

public class VoxelShape {
    private final double height;

    public VoxelShape(double height) {
        this.height = height;
    }

    /** Is empty. */
    public boolean m_83281_() {
        return height <= 0;
    }

    /** Top of the shape along the axis, 0..1. */
    public double m_83297_(Direction.Axis axis) {
        return m_83281_() ? 0 : axis == Direction.Axis.Y ? height : 1;
    }
}
