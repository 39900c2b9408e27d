// Stand-in for the game's IronGolem: only what the mod calls.
package net.minecraft.world.entity.animal;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;

public class IronGolem extends Mob {
    public IronGolem(EntityType<IronGolem> type, Level level) {
        super(type, level);
    }
}
