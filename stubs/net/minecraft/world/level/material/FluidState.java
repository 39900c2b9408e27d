// Stand-in for the game's FluidState: only what the mod calls.
package net.minecraft.world.level.material;

public class FluidState {
    private final Fluid fluid;

    public FluidState(Fluid fluid) {
        this.fluid = fluid;
    }

    /** Is this fluid. */
    public boolean m_192917_(Fluid other) {
        return fluid == other;
    }
}
