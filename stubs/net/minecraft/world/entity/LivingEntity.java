// Stand-in for the game's LivingEntity: only what the mod calls.
package net.minecraft.world.entity;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.MobEffectEvent;
import net.minecraftforge.eventbus.api.Event;

public class LivingEntity extends Entity {
    private final Map<MobEffect, MobEffectInstance> effects = new HashMap<>();

    public LivingEntity(EntityType<?> type, Level level) {
        super(type, level);
    }

    /** Add an effect, unless a handler of MobEffectEvent.Applicable denies it; returns whether it was added. */
    public boolean m_7292_(MobEffectInstance effect) {
        MobEffectEvent.Applicable event = new MobEffectEvent.Applicable(this, effect);
        MinecraftForge.EVENT_BUS.post(event);
        if (event.getResult() == Event.Result.DENY) {
            return false;
        }
        effects.put(effect.m_19544_(), effect);
        return true;
    }

    /** Max health, by its kind. */
    public float m_21233_() {
        return m_6095_().maxHealth();
    }

    public boolean hasEffect(MobEffect effect) {
        return effects.containsKey(effect);
    }

    public MobEffectInstance getEffect(MobEffect effect) {
        return effects.get(effect);
    }
}
