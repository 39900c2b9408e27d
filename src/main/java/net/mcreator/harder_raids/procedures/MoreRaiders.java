package net.mcreator.harder_raids.procedures;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Map;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.monster.Evoker;
import net.minecraft.world.entity.monster.Illusioner;
import net.minecraft.world.entity.monster.Pillager;
import net.minecraft.world.entity.monster.Ravager;
import net.minecraft.world.entity.monster.Vindicator;
import net.minecraft.world.entity.monster.Witch;
import net.minecraft.world.entity.raid.Raid;
import net.minecraft.world.entity.raid.Raider;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

// Add more raiders to every raid
@Mod.EventBusSubscriber(modid = "harder_raids", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class MoreRaiders {

    // Reflection fields for raid manipulation
    private static Field groupRaiderMapField;
    private static Field totalHealthField;
    private static Field groupToLeaderMapField;
    private static Method updateRaidMethod;

    static {
        // The fields are looked up by name once, at class load. A failed lookup leaves that field
        // and the ones after it null, since totalHealth is only tried if groupRaiderMap was found.
        // integrateRaiderWithRaid then does nothing.
        try {
            groupRaiderMapField = Raid.class.getDeclaredField("groupRaiderMap");
            groupRaiderMapField.setAccessible(true);
            
            totalHealthField = Raid.class.getDeclaredField("totalHealth");
            totalHealthField.setAccessible(true);
            
            // Try to find groupToLeaderMapField - this field may be used to track leaders by wave
            try {
                // The nested catch keeps a missing groupToLeaderMap from reaching the outer catch,
                // so its absence prints no error.
                groupToLeaderMapField = Raid.class.getDeclaredField("groupToLeaderMap");
                groupToLeaderMapField.setAccessible(true);
            } catch (Exception e) {
                // Field may not exist in some versions, that's ok
            }
            
        } catch (Exception e) {
            System.err.println("Failed to initialize reflection fields for MoreRaiders: " + e.getMessage());
        }
    }

    // OnEntityJoinWorld event handler
    @SubscribeEvent
    public static void onEntityJoinWorld(EntityJoinLevelEvent event) {
        // Only server levels go on; anything else returns before the entity is read or flagged.
        if (event.getLevel().m_5776_() || !(event.getLevel() instanceof ServerLevel)) {
            return;
        }
        
        // Skip if not a Raider
        if (!(event.getEntity() instanceof Raider)) {
            return;
        }
        
        try {
            Raider raider = (Raider) event.getEntity();
            ServerLevel world = (ServerLevel) event.getLevel();
            
            // Skip evokers
            if (raider instanceof Evoker) {
                // Evokers return before the flag is written, so they are never marked and never
                // trigger extra spawns themselves.
                return;
            }
            
            // Check if already processed using NBT persistent data
            CompoundTag persistentData = raider.getPersistentData();
            // The flag is kept in Forge persistent data, which is saved with the entity, so a
            // raider reloaded from disk does not roll again.
            if (persistentData.m_128471_("harder_raids_spawn_processed")) {
                return;
            }
            
            // The mark is set before the raid check. A raider that joins with no raid, or whose
            // raid fails m_37782_(), is still marked and never gets extras later.
            persistentData.m_128379_("harder_raids_spawn_processed", true);
            
            // Check if there's an active raid
            if (raider.m_37885_() != null && raider.m_37885_().m_37782_()) {
                // Spawn the extra raiders on the server thread
                // Spawning is queued through world.m_7654_().execute rather than done inside the
                // join callback. The raid can change before the task runs, so
                // spawnAdditionalRaiders checks it again.
                world.m_7654_().execute(() -> {
                    spawnAdditionalRaiders(raider, world);
                });
            }
            
        } catch (Exception e) {
            // Log any errors - don't break the game
            System.err.println("Error in onEntityJoinWorld: " + e.getMessage());
        }
    }

    private static void spawnAdditionalRaiders(Raider originalRaider, ServerLevel world) {
        try {
            Raid raid = originalRaider.m_37885_();
            if (raid == null || !raid.m_37782_()) {
                return;
            }

            EntityType<?> raiderType = originalRaider.m_6095_();
            
            // Bad Omen level scaling - higher level = significantly more raiders
            int badOmenLevel = raid.m_37773_();
            // Level 1 gives 1.0, level 3 gives 1.2 and level 5 gives 1.4. The level-gated rolls
            // below use (scalingMultiplier - 1.0F), which is 0.1 per level above 1; for example,
            // level 4 with 0.65 gives 0.3 × 0.65 = 0.195.
            float scalingMultiplier = 1.0F + (badOmenLevel - 1) * 0.1F; // +10% per level

            // Spawn different types of raiders based on the current raider type
            if (raiderType == EntityType.f_20513_) { // Pillager
                // Pillagers spawn more of the same type and sometimes other types
                if (world.m_213780_().m_188501_() < 0.85F) { // 85% chance to spawn another pillager
                    // Each if draws a fresh value, so the rolls are independent. At level 1 one
                    // pillager adds 0 to 4 pillagers, 2.15 on average (0.85 + 0.6 + 0.45 + 0.25).
                    spawnRaider(EntityType.f_20513_, originalRaider, world);
                }
                if (world.m_213780_().m_188501_() < 0.6F) { // 60% chance to spawn another pillager
                    spawnRaider(EntityType.f_20513_, originalRaider, world);
                }
                if (world.m_213780_().m_188501_() < 0.45F) { // 45% chance to spawn another pillager
                    spawnRaider(EntityType.f_20513_, originalRaider, world);
                }
                if (world.m_213780_().m_188501_() < 0.25F) { // 25% chance to spawn another pillager
                    spawnRaider(EntityType.f_20513_, originalRaider, world);
                }
                // Additional spawns for higher Bad Omen levels
                if (badOmenLevel >= 2 && world.m_213780_().m_188501_() < (scalingMultiplier - 1.0F) * 0.6F) {
                    spawnRaider(EntityType.f_20513_, originalRaider, world); // Additional pillager
                }
                if (badOmenLevel >= 3 && world.m_213780_().m_188501_() < (scalingMultiplier - 1.0F) * 0.65F) {
                    spawnRaider(EntityType.f_20513_, originalRaider, world); // Another pillager
                }
                if (badOmenLevel >= 4 && world.m_213780_().m_188501_() < (scalingMultiplier - 1.0F) * 0.5F) {
                    spawnRaider(EntityType.f_20513_, originalRaider, world); // More pillagers
                }
                if (badOmenLevel >= 5 && world.m_213780_().m_188501_() < (scalingMultiplier - 1.0F) * 0.52F) {
                    // This only happens from level 5: (1.4 - 1.0) × 0.52 = 0.208.
                    spawnRaider(EntityType.f_20493_, originalRaider, world); // Vindicator
                }
                if (badOmenLevel >= 6 && world.m_213780_().m_188501_() < (scalingMultiplier - 1.0F) * 0.4F) {
                    spawnRaider(EntityType.f_20513_, originalRaider, world); // Increased pillager horde at high levels
                }
            } else if (raiderType == EntityType.f_20493_) { // Vindicator
                // Vindicators spawn more vindicators and pillagers
                if (world.m_213780_().m_188501_() < 0.78F) { // 78% chance to spawn another vindicator
                    spawnRaider(EntityType.f_20493_, originalRaider, world);
                }
                if (world.m_213780_().m_188501_() < 0.5F) { // 50% chance to spawn pillager
                    spawnRaider(EntityType.f_20513_, originalRaider, world);
                }
                if (world.m_213780_().m_188501_() < 0.35F) { // 35% chance to spawn another pillager
                    spawnRaider(EntityType.f_20513_, originalRaider, world);
                }
                // Additional spawns for higher Bad Omen levels
                if (badOmenLevel >= 3 && world.m_213780_().m_188501_() < (scalingMultiplier - 1.0F) * 0.55F) {
                    spawnRaider(EntityType.f_20513_, originalRaider, world); // Additional pillager
                }
                if (badOmenLevel >= 4 && world.m_213780_().m_188501_() < (scalingMultiplier - 1.0F) * 0.65F) {
                    spawnRaider(EntityType.f_20493_, originalRaider, world); // More vindicators
                }
            } else if (raiderType == EntityType.f_20518_) {
                // Spawns more of the same type and other types
                if (world.m_213780_().m_188501_() < 0.65F) { // 65% chance to spawn another of the same type
                    spawnRaider(EntityType.f_20518_, originalRaider, world);
                }
                if (world.m_213780_().m_188501_() < 0.91F) { // 91% chance to spawn vindicator
                    spawnRaider(EntityType.f_20493_, originalRaider, world);
                }
                if (world.m_213780_().m_188501_() < 0.6F) { // 60% chance to spawn pillager
                    spawnRaider(EntityType.f_20513_, originalRaider, world);
                }
                if (world.m_213780_().m_188501_() < 0.4F) { // 40% chance to spawn another pillager
                    spawnRaider(EntityType.f_20513_, originalRaider, world);
                }
                // Additional spawns for higher Bad Omen levels  
                if (badOmenLevel >= 3 && world.m_213780_().m_188501_() < (scalingMultiplier - 1.0F) * 0.5F) {
                    spawnRaider(EntityType.f_20513_, originalRaider, world); // Additional pillager
                }
                if (badOmenLevel >= 4 && world.m_213780_().m_188501_() < (scalingMultiplier - 1.0F) * 0.52F) {
                    spawnRaider(EntityType.f_20493_, originalRaider, world); // More vindicators
                }
                if (badOmenLevel >= 6 && world.m_213780_().m_188501_() < (scalingMultiplier - 1.0F) * 0.39F) {
                    // At level 6 this is 0.5 × 0.39 = 0.195.
                    spawnRaider(EntityType.f_20518_, originalRaider, world); // More of the same type
                }
            } else if (raiderType == EntityType.f_20495_) { // Ravager
                // Ravagers spawn more ravagers and pillagers
                if (world.m_213780_().m_188501_() < 0.52F) { // 52% chance to spawn another ravager
                    spawnRaider(EntityType.f_20495_, originalRaider, world);
                }
                if (world.m_213780_().m_188501_() < 0.4F) { // 40% chance to spawn pillager
                    spawnRaider(EntityType.f_20513_, originalRaider, world);
                }
                if (world.m_213780_().m_188501_() < 0.25F) { // 25% chance to spawn another pillager
                    spawnRaider(EntityType.f_20513_, originalRaider, world);
                }
                // Additional spawns for higher Bad Omen levels
                if (badOmenLevel >= 3 && world.m_213780_().m_188501_() < (scalingMultiplier - 1.0F) * 0.52F) {
                    spawnRaider(EntityType.f_20495_, originalRaider, world); // More ravagers
                }
                if (badOmenLevel >= 4 && world.m_213780_().m_188501_() < (scalingMultiplier - 1.0F) * 0.35F) {
                    spawnRaider(EntityType.f_20513_, originalRaider, world); // More pillagers
                }
            }

            // Chance to spawn a regular pillager with any raider type
            float standalonePillagerChance = (0.2F + (badOmenLevel - 1) * 0.05F) * 1.2F; // Base 20%, +5% per level, +20% more pillagers
            // This runs for every raider type, including types with no branch above. Level 1 gives
            // 0.2 × 1.2 = 0.24, and level 5 gives 0.4 × 1.2 = 0.48.
            if (world.m_213780_().m_188501_() < standalonePillagerChance) {
                spawnRaider(EntityType.f_20513_, originalRaider, world);
            }

            // Higher Bad Omen levels also increase pillager spawn rates
            if (badOmenLevel >= 4) {
                // Level 4 gives 0.08 and level 6 gives 0.24; the guard keeps levels below 4 at
                // zero.
                float extraPillagerChance = (badOmenLevel - 3) * 0.08F; // +8% per level past 3
                if (world.m_213780_().m_188501_() < extraPillagerChance) {
                    spawnRaider(EntityType.f_20513_, originalRaider, world);
                }
            }

            // Chance to spawn illusioners
            float illusionerChance = (0.15F + (badOmenLevel - 1) * 0.03F) * 1.3F; // Base 15%, +3% per level, +30% more illusioners
            // Level 1 gives 0.15 × 1.3 = 0.195, and level 5 gives 0.27 × 1.3 = 0.351. Like the
            // roll above, it applies to every raider type.
            if (world.m_213780_().m_188501_() < illusionerChance) {
                spawnRaider(EntityType.f_20459_, originalRaider, world);
            }

            // Additional evoker spawning for higher Bad Omen levels
            spawnAdditionalEvokers(originalRaider, world, badOmenLevel);

        } catch (Exception e) {
            System.err.println("Error in spawnAdditionalRaiders: " + e.getMessage());
        }
    }

    // Method to spawn additional evokers for Bad Omen levels 2+
    private static void spawnAdditionalEvokers(Raider originalRaider, ServerLevel world, int badOmenLevel) {
        try {
            // Number of evoker rolls increases with Bad Omen level
            int requiredEvokerChances = Math.min(badOmenLevel / 2, 3); // 1 per 2 levels, max 3
            
            // Spawn additional evokers with decreasing chances to avoid too many
            float baseChance = (0.02F + (badOmenLevel - 1) * 0.015F) * 1.5F; // Base 2%, +1.5% per level, +50% more evokers
            
            // The roll count uses integer division. Levels 0–1 give no rolls, 2–3 give one, 4–5
            // give two, and 6 and up give three. At level 2, baseChance is (0.02 + 0.015) × 1.5 =
            // 0.0525.
            for (int i = 0; i < requiredEvokerChances; i++) {
                // Each successive evoker has lower chance to avoid overflow
                float chance = baseChance * (1.0F - (i * 0.6F));
                
                // The factor 1 - 0.6i runs 1.0, 0.4, then -0.2. At level 6, baseChance is 0.1425,
                // so the three bounds are 0.1425, 0.057 and -0.0285.
                if (world.m_213780_().m_188501_() < chance) {
                    spawnRaider(EntityType.f_20568_, originalRaider, world);
                }
            }
            
        } catch (Exception e) {
            System.err.println("Error in spawnAdditionalEvokers: " + e.getMessage());
        }
    }

    private static void spawnRaider(EntityType<?> raiderType, Raider originalRaider, ServerLevel world) {
        try {
            Raid raid = originalRaider.m_37885_();
            if (raid == null || !raid.m_37782_()) {
                return;
            }

            // A null result passes the cast and is rejected by the test below. A non-Mob entity
            // would throw ClassCastException, which lands in the outer catch.
            Mob newRaider = (Mob) raiderType.m_20615_(world);
            if (newRaider != null && newRaider instanceof Raider) {
                Raider raider = (Raider) newRaider;
                
                // Set persistent data to prevent double processing using NBT
                CompoundTag newRaiderData = raider.getPersistentData();
                // Both flags are written before world.m_7967_(raider), so the new raider's own
                // join event returns early. Without this, every spawned raider would roll for more
                // and spawns would chain.
                newRaiderData.m_128379_("harder_raids_spawn_processed", true);
                newRaiderData.m_128379_("harder_raids_processed", true);
                
                // Find a good spawn position
                BlockPos spawnPos = findSpawnPosition(originalRaider.m_20183_(), world);
                // The +0.5 on x and z centres the raider in the chosen block column; y is that
                // block's floor.
                raider.m_6034_(spawnPos.m_123341_() + 0.5, spawnPos.m_123342_(), spawnPos.m_123343_() + 0.5);
                
                // Set the raid and wave
                raider.m_37851_(raid);
                // The value is copied from the original so that integrateRaiderWithRaid files the
                // new raider under the same groupRaiderMap key.
                raider.m_37842_(originalRaider.m_37887_()); // Same wave as original
                raider.m_37897_(true);
                
                // Add to world
                world.m_7967_(raider);
                
                // Try to properly integrate the new raider with the raid system
                integrateRaiderWithRaid(raider, raid);
                
                // Equip the raider based on type
                equipRaider(raider, world);
                
                // Set the raider to target the same entity as the original
                if (originalRaider.m_5448_() != null) {
                    // The target is only copied when the original has one; otherwise the new
                    // raider keeps its own.
                    raider.m_6710_(originalRaider.m_5448_());
                }
                
                // Try to set the raider to go to the raid's patrol target/leader
                if (raid.m_37780_() != null) {
                    try {
                        // Try to set the patrol target directly using reflection
                        Field patrolTargetField = raider.getClass().getSuperclass().getDeclaredField("patrolTarget");
                        patrolTargetField.setAccessible(true);
                        patrolTargetField.set(raider, raid.m_37780_());
                    } catch (Exception ex) {
                        // If we can't set the patrol target, try alternative approach
                        try {
                            Field patrolTargetField = raider.getClass().getDeclaredField("patrolTarget");
                            patrolTargetField.setAccessible(true);
                            patrolTargetField.set(raider, raid.m_37780_());
                        } catch (Exception ex2) {
                            // If all else fails, just continue - raiders will still generally follow the raid
                        }
                    }
                }
            }
        } catch (Exception e) {
            System.err.println("Error in spawnRaider: " + e.getMessage());
        }
    }

    // Method to integrate additional raiders with the raid system
    private static void integrateRaiderWithRaid(Raider raider, Raid raid) {
        try {
            // Group membership and totalHealth change together, and only when the raider's wave
            // already has a set. Without a set, neither is touched, so totalHealth never counts a
            // raider that is in no group.
            if (groupRaiderMapField != null) {
                @SuppressWarnings("unchecked")
                Map<Integer, Set<Raider>> groupRaiderMap = (Map<Integer, Set<Raider>>) groupRaiderMapField.get(raid);
                
                if (groupRaiderMap != null) {
                    // Get the wave of the raider
                    int wave = raider.m_37887_();
                    
                    // Get the current set of raiders for this wave
                    Set<Raider> raiderGroup = groupRaiderMap.get(wave);
                    
                    if (raiderGroup != null) {
                        // Add the raider to the raid's raider group map
                        raiderGroup.add(raider);
                        
                        // Update the raid's total health to include this new raider
                        if (totalHealthField != null) {
                            float currentHealth = totalHealthField.getFloat(raid);
                            // The new raider's m_21233_() is added to the raid's running total.
                            float newHealth = currentHealth + raider.m_21233_();
                            totalHealthField.setFloat(raid, newHealth);
                        }
                    }
                }
            }
        } catch (Exception e) {
            System.err.println("Error in integrateRaiderWithRaid: " + e.getMessage());
        }
    }

    private static BlockPos findSpawnPosition(BlockPos center, ServerLevel world) {
        // Up to 20 random columns are tried. If all fail, or anything throws, the fallback two
        // above the centre is used, and that spot is not checked for room.
        try {
            // Try to find a safe spawn position near the original raider
            for (int attempt = 0; attempt < 20; attempt++) {
                // The offset is m_188503_(20) - 10; for results 0..19 that spans -10..+9 around
                // the centre.
                int x = center.m_123341_() + world.m_213780_().m_188503_(20) - 10;
                int z = center.m_123343_() + world.m_213780_().m_188503_(20) - 10;
                
                // The scan runs top-down from ten above the centre, capped one below m_151558_().
                // It stops just above the larger of m_141937_() and ten below, so that lower bound
                // itself is never tested. The first hit is the highest fitting spot in the column.
                for (int y = Math.min(world.m_151558_() - 1, center.m_123342_() + 10); y > Math.max(world.m_141937_(), center.m_123342_() - 10); y--) {
                    BlockPos checkPos = new BlockPos(x, y, z);
                    BlockPos belowPos = checkPos.m_7495_();
                    
                    // A spot needs the block below to pass m_60804_, and both the feet and head
                    // blocks to pass m_60795_.
                    if (world.m_8055_(belowPos).m_60804_(world, belowPos) && 
                        world.m_8055_(checkPos).m_60795_() && 
                        world.m_8055_(checkPos.m_7494_()).m_60795_()) {
                        return checkPos;
                    }
                }
            }
        } catch (Exception e) {
        }
        
        // If no safe position found, return a position near the original raider
        return center.m_6630_(2);
    }

    private static void equipRaider(Raider raider, ServerLevel world) {
        try {
            // Equip based on raider type
            if (raider instanceof Pillager) {
                ItemStack crossbow = new ItemStack(Items.f_42717_); // Crossbow
                raider.m_8061_(EquipmentSlot.MAINHAND, crossbow);
                raider.m_21409_(EquipmentSlot.MAINHAND, 0.085F);
            } else if (raider instanceof Vindicator) {
                // 1% chance to spawn with a netherite axe
                ItemStack axe;
                boolean hasNetheriteAxe = false;
                
                // The axe and armor rolls are drawn separately, so both land only 0.01 × 0.001 =
                // 0.00001 of the time.
                if (world.m_213780_().m_188501_() < 0.01F) { // 1% chance
                    axe = new ItemStack(Items.f_42396_); // Netherite Axe
                    axe.m_41663_(Enchantments.f_44981_, 2); // Level 2 enchantment
                    hasNetheriteAxe = true;
                } else {
                    axe = new ItemStack(Items.f_42386_); // Iron Axe
                }
                
                raider.m_8061_(EquipmentSlot.MAINHAND, axe);
                // Vindicators with netherite axes get a higher drop chance
                float dropChance = hasNetheriteAxe ? 0.1F : 0.085F;
                raider.m_21409_(EquipmentSlot.MAINHAND, dropChance);
                
                // Vindicators also have a chance to spawn with epic armor
                if (world.m_213780_().m_188501_() < 0.001F) { // 0.1% chance for rare armor
                    giveRareArmor(raider, world);
                }
            } else if (raider instanceof Ravager) {
                // Ravagers get fire resistance
                MobEffectInstance fireResistance = new MobEffectInstance(MobEffects.f_19607_, BuffedRaiders.RAVAGER_FIRE_RESISTANCE_DURATION, 0);
                // 12000 ticks is ten minutes at 20 ticks per second, and amplifier 0 is the first
                // level.
                raider.m_7292_(fireResistance);
            } else if (raider instanceof Illusioner) {
                // Illusioners get bows based on Bad Omen levels
                ItemStack bow = new ItemStack(Items.f_42411_);
                
                // Apply enchantments based on Bad Omen level (raid badOmenLevel)
                if (raider.m_37885_() != null) {
                    int badOmenLevel = raider.m_37885_().m_37773_();
                    
                    // Power enchantment - scales with Bad Omen level
                    if (badOmenLevel >= 2) {
                        // f_44988_ is set to level - 1, capped at 5, and f_44989_ to level - 2,
                        // capped at 2. At level 4 that gives f_44988_ 3, f_44989_ 2 and f_44990_
                        // 1. From level 6 up, f_44988_ stays at 5.
                        bow.m_41663_(Enchantments.f_44988_, Math.min(badOmenLevel - 1, 5));
                    }
                    // Punch enchantment - at level 3+
                    if (badOmenLevel >= 3) {
                        bow.m_41663_(Enchantments.f_44989_, Math.min(badOmenLevel - 2, 2));
                    }
                    // Flame enchantment - at level 4+
                    if (badOmenLevel >= 4) {
                        bow.m_41663_(Enchantments.f_44990_, 1);
                    }
                    // Infinity enchantment - at level 5+
                    if (badOmenLevel >= 5) {
                        bow.m_41663_(Enchantments.f_44952_, 1);
                    }
                }
                
                raider.m_8061_(EquipmentSlot.MAINHAND, bow);
                raider.m_21409_(EquipmentSlot.MAINHAND, 0.05F);
                
                // Give illusioner arrows if they don't have infinity
                if (!bow.m_41793_() || !bow.getAllEnchantments().containsKey(Enchantments.f_44952_)) {
                    ItemStack arrows = new ItemStack(Items.f_42412_, 64); // 64 arrows
                    raider.m_8061_(EquipmentSlot.OFFHAND, arrows);
                    raider.m_21409_(EquipmentSlot.OFFHAND, 0.0F); // Don't drop arrows
                }
            } else if (raider instanceof Witch && world.m_213780_().m_188501_() < 0.1F) {
                // Small chance for witch to have a potion
                ItemStack potion = new ItemStack(Items.f_42736_);
                // Because && short-circuits, the 10% roll is drawn only for witches.
                raider.m_8061_(EquipmentSlot.MAINHAND, potion);
                raider.m_21409_(EquipmentSlot.MAINHAND, 0.05F);
            }
        } catch (Exception e) {
            System.err.println("Error in equipRaider: " + e.getMessage());
        }
    }

    // Method to give vindicators one piece of epic netherite armor
    private static void giveRareArmor(Mob raider, ServerLevel world) {
        try {
            // Randomly choose one armor slot
            EquipmentSlot[] armorSlots = {
                EquipmentSlot.HEAD,
                EquipmentSlot.CHEST,
                EquipmentSlot.LEGS,
                EquipmentSlot.FEET
            };
            // The index comes from m_188503_(armorSlots.length), so all four slots are reachable
            // if it returns 0..3.
            EquipmentSlot randomSlot = armorSlots[world.m_213780_().m_188503_(armorSlots.length)];

            ItemStack armorPiece = null;
            switch (randomSlot) {
                case HEAD:
                    armorPiece = new ItemStack(Items.f_42480_); // Netherite Helmet
                    break;
                case CHEST:
                    armorPiece = new ItemStack(Items.f_42481_); // Netherite Chestplate
                    break;
                case LEGS:
                    armorPiece = new ItemStack(Items.f_42482_); // Netherite Leggings
                    break;
                case FEET:
                    armorPiece = new ItemStack(Items.f_42483_); // Netherite Boots
                    break;
            }
            // Every slot in armorSlots has a case, so armorPiece is always set here; the check
            // only matters if a slot is added without a case.
            if (armorPiece != null) {
                // Apply high-level enchantments
                armorPiece.m_41663_(Enchantments.f_44965_, 5); // Protection
                armorPiece.m_41663_(Enchantments.f_44986_, 5);  // Unbreaking

                // Equip the armor
                raider.m_8061_(randomSlot, armorPiece);
                raider.m_21409_(randomSlot, 0.01F); // Very low drop chance
            }
        } catch (Exception e) {
            System.err.println("Error in giveRareArmor: " + e.getMessage());
        }
    }
}
