// Stand-in for the game's Fluids: the fluids the mod names, and none.
package net.minecraft.world.level.material;

public class Fluids {
    public static final Fluid EMPTY = new Fluid();
    public static final Fluid f_76195_ = new Fluid(); // lava
    public static final Fluid f_76194_ = new Fluid(); // flowing lava
    public static final Fluid f_76193_ = new Fluid(); // water
    public static final Fluid f_76192_ = new Fluid(); // flowing water
}
