// Stand-in for the game's Villager: only what the mod calls.
package net.minecraft.world.entity.npc;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;

public class Villager extends Mob {
    public Villager(EntityType<Villager> type, Level level) {
        super(type, level);
    }
}
