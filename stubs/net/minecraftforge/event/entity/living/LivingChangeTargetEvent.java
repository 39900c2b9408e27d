// Stand-in for Forge's LivingChangeTargetEvent: only what the mod calls.
package net.minecraftforge.event.entity.living;

import net.minecraft.world.entity.LivingEntity;

/** Posted before a mob takes a new target; cancelling it keeps the old one. */
public class LivingChangeTargetEvent extends LivingEvent {
    private final LivingEntity newTarget;

    public LivingChangeTargetEvent(LivingEntity entity, LivingEntity newTarget) {
        super(entity);
        this.newTarget = newTarget;
    }

    @Override
    public boolean isCancelable() {
        return true;
    }

    public LivingEntity getNewTarget() {
        return newTarget;
    }
}
