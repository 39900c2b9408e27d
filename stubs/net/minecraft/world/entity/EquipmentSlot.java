// Stand-in for the game's EquipmentSlot: only what the mod calls.
package net.minecraft.world.entity;

public enum EquipmentSlot { MAINHAND, OFFHAND, HEAD, CHEST, LEGS, FEET }
