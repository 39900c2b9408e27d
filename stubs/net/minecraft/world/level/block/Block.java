// Stand-in for the game's Block: only what the mod calls.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.Fluid;

public class Block {
    private final BlockState state;

    /** A solid block is a full, occluding cube; any other has no collision. */
    public Block(boolean air, boolean solid, Fluid fluid) {
        this.state = new BlockState(this, air, solid, fluid);
    }

    public BlockState defaultState() {
        return state;
    }
}
