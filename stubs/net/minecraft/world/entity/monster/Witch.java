// Stand-in for the game's Witch: only what the mod calls.
package net.minecraft.world.entity.monster;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.raid.Raider;
import net.minecraft.world.level.Level;

public class Witch extends Raider {
    public Witch(EntityType<Witch> type, Level level) {
        super(type, level);
    }
}
