// Stand-in for Forge's LivingDropsEvent: only what the mod calls.
package net.minecraftforge.event.entity.living;

import java.util.Collection;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;

/**
 * Not cancellable here, unlike Forge's LivingDropsEvent.
 */
public class LivingDropsEvent extends LivingEvent {
    private final Collection<ItemEntity> drops;

    public LivingDropsEvent(LivingEntity entity, Collection<ItemEntity> drops) {
        super(entity);
        this.drops = drops;
    }

    public Collection<ItemEntity> getDrops() {
        return drops;
    }
}
