// Stand-in for the game's Mob: only what the mod calls.
package net.minecraft.world.entity;

import java.util.EnumMap;
import java.util.Map;

import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingChangeTargetEvent;

public class Mob extends LivingEntity {
    private final PathNavigation navigation = new PathNavigation();
    private final Map<EquipmentSlot, ItemStack> equipment = new EnumMap<>(EquipmentSlot.class);
    private final Map<EquipmentSlot, Float> dropChances = new EnumMap<>(EquipmentSlot.class);
    private LivingEntity target;
    private boolean aggressive;
    private float yRot;

    public Mob(EntityType<?> type, Level level) {
        super(type, level);
    }

    /** Its target. */
    public LivingEntity m_5448_() {
        return target;
    }

    /** Set the target, unless a handler of LivingChangeTargetEvent cancels it. */
    public void m_6710_(LivingEntity target) {
        if (!MinecraftForge.EVENT_BUS.post(new LivingChangeTargetEvent(this, target))) {
            this.target = target;
        }
    }

    /** Its navigation. */
    public PathNavigation m_21573_() {
        return navigation;
    }

    /** Turn to face the entity. */
    public void m_21391_(Entity entity, float maxYaw, float maxPitch) {
        yRot = (float) Math.toDegrees(Math.atan2(entity.m_20189_() - m_20189_(), entity.m_20185_() - m_20185_())) - 90.0F;
    }

    /** Set the aggressive flag. */
    public void m_21561_(boolean aggressive) {
        this.aggressive = aggressive;
    }

    /** Equip the stack in the slot. */
    public void m_8061_(EquipmentSlot slot, ItemStack stack) {
        equipment.put(slot, stack);
    }

    /** Set the slot's drop chance. */
    public void m_21409_(EquipmentSlot slot, float chance) {
        dropChances.put(slot, chance);
    }

    public boolean isAggressive() {
        return aggressive;
    }

    public float getYRot() {
        return yRot;
    }

    public ItemStack getItemBySlot(EquipmentSlot slot) {
        return equipment.get(slot);
    }

    public Float getDropChance(EquipmentSlot slot) {
        return dropChances.get(slot);
    }
}
