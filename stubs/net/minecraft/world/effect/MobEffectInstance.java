// Stand-in for the game's MobEffectInstance: only what the mod calls.
package net.minecraft.world.effect;

/**
 * Keeps effect, duration and amplifier only; the game's class also keeps ambient and visible.
 */
public class MobEffectInstance {
    private final MobEffect effect;
    private final int duration;
    private final int amplifier;

    public MobEffectInstance(MobEffect effect, int duration, int amplifier) {
        this(effect, duration, amplifier, false, true);
    }

    public MobEffectInstance(MobEffect effect, int duration, int amplifier, boolean ambient, boolean visible) {
        this.effect = effect;
        this.duration = duration;
        this.amplifier = amplifier;
    }

    /** Its effect. */
    public MobEffect m_19544_() {
        return effect;
    }

    public int getDuration() {
        return duration;
    }

    public int getAmplifier() {
        return amplifier;
    }

    @Override
    public String toString() {
        return effect + " " + amplifier + " for " + duration + " ticks";
    }
}
