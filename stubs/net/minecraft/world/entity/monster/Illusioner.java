// Stand-in for the game's Illusioner: only what the mod calls.
package net.minecraft.world.entity.monster;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.raid.Raider;
import net.minecraft.world.level.Level;

public class Illusioner extends Raider {
    public Illusioner(EntityType<Illusioner> type, Level level) {
        super(type, level);
    }
}
