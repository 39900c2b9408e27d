// Stand-in for the game's MobEffects: only the effects the mod names.
package net.minecraft.world.effect;

public class MobEffects {
    public static final MobEffect f_19619_ = new MobEffect("glowing"); // rung bell on raiders
    public static final MobEffect f_19594_ = new MobEffect("bad omen");
    public static final MobEffect f_19607_ = new MobEffect("fire resistance"); // ravagers
    public static final MobEffect f_19609_ = new MobEffect("f_19609_"); // teleported illusioner, 2 seconds
    public static final MobEffect f_19596_ = new MobEffect("f_19596_"); // teleported illusioner, 10 seconds
}
