// Stand-in for the game's Vindicator: only what the mod calls.
package net.minecraft.world.entity.monster;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.raid.Raider;
import net.minecraft.world.level.Level;

public class Vindicator extends Raider {
    public Vindicator(EntityType<Vindicator> type, Level level) {
        super(type, level);
    }
}
