// Stand-in for the game's BlockState: only what the mod calls.
package net.minecraft.world.level.block.state;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.shapes.VoxelShape;

public class BlockState {
    private final Block block;
    private final boolean air;
    private final boolean solid;
    private final FluidState fluid;

    public BlockState(Block block, boolean air, boolean solid, Fluid fluid) {
        this.block = block;
        this.air = air;
        this.solid = solid;
        this.fluid = new FluidState(fluid);
    }

    /** Its block. */
    public Block m_60734_() {
        return block;
    }

    /** Is air. */
    public boolean m_60795_() {
        return air;
    }

    /** Solid: occludes. */
    public boolean m_60815_() {
        return solid;
    }

    /** Solid to stand on. */
    public boolean m_60804_(Level level, BlockPos pos) {
        // Level and pos are ignored, so each shape query gives the fixed solid flag, unlike the
        // game, which asks its block.
        return solid;
    }

    /** Full-block collision. */
    public boolean m_60838_(Level level, BlockPos pos) {
        return solid;
    }

    /** Collision shape. */
    public VoxelShape m_60812_(Level level, BlockPos pos) {
        return new VoxelShape(solid ? 1.0 : 0.0);
    }

    public FluidState fluidState() {
        return fluid;
    }
}
