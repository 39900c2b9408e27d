// Stand-in for the game's Evoker: only what the mod calls.
package net.minecraft.world.entity.monster;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.raid.Raider;
import net.minecraft.world.level.Level;

public class Evoker extends Raider {
    public Evoker(EntityType<Evoker> type, Level level) {
        super(type, level);
    }
}
