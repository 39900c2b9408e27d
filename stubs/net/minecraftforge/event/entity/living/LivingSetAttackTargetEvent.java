// Stand-in for Forge's LivingSetAttackTargetEvent: only what the mod calls.
package net.minecraftforge.event.entity.living;

import net.minecraft.world.entity.LivingEntity;

/** Posted once a mob has taken its target; it cannot be cancelled. */
public class LivingSetAttackTargetEvent extends LivingEvent {
    private final LivingEntity target;

    public LivingSetAttackTargetEvent(LivingEntity entity, LivingEntity target) {
        super(entity);
        this.target = target;
    }

    public LivingEntity getTarget() {
        return target;
    }
}
