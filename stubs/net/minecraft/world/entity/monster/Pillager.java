// Stand-in for the game's Pillager: only what the mod calls.
package net.minecraft.world.entity.monster;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.raid.Raider;
import net.minecraft.world.level.Level;

public class Pillager extends Raider {
    public Pillager(EntityType<Pillager> type, Level level) {
        super(type, level);
    }
}
