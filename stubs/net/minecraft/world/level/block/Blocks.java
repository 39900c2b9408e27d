// Stand-in for the game's Blocks: the bell the mod names, and the plain blocks the start and the tests build with.
package net.minecraft.world.level.block;

import net.minecraft.world.level.material.Fluids;

public class Blocks {
    public static final Block AIR = new Block(true, false, Fluids.EMPTY);
    public static final Block STONE = new Block(false, true, Fluids.EMPTY);
    public static final Block f_50680_ = new Block(false, false, Fluids.EMPTY); // bell
}
