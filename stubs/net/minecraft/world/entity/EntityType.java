// Stand-in for the game's EntityType: the raider kinds the mod names, and the kinds the start and the tests place.
package net.minecraft.world.entity;

import java.util.function.BiFunction;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.animal.IronGolem;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.Evoker;
import net.minecraft.world.entity.monster.Illusioner;
import net.minecraft.world.entity.monster.Pillager;
import net.minecraft.world.entity.monster.Ravager;
import net.minecraft.world.entity.monster.Vindicator;
import net.minecraft.world.entity.monster.Witch;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.level.Level;

/**
 * Names each kind with a fixed max health and a factory; the game's EntityType holds no health,
 * which comes from attributes.
 */
public class EntityType<T extends Entity> {
    public static final EntityType<Pillager> f_20513_ = new EntityType<>("pillager", 24, Pillager::new);
    public static final EntityType<Vindicator> f_20493_ = new EntityType<>("vindicator", 24, Vindicator::new);
    public static final EntityType<Ravager> f_20495_ = new EntityType<>("ravager", 100, Ravager::new);
    public static final EntityType<Illusioner> f_20459_ = new EntityType<>("illusioner", 32, Illusioner::new);
    public static final EntityType<Evoker> f_20568_ = new EntityType<>("evoker", 24, Evoker::new);
    public static final EntityType<Witch> f_20518_ = new EntityType<>("witch", 26, Witch::new);
    public static final EntityType<Villager> VILLAGER = new EntityType<>("villager", 20, Villager::new);
    public static final EntityType<IronGolem> IRON_GOLEM = new EntityType<>("iron golem", 100, IronGolem::new);
    public static final EntityType<ServerPlayer> PLAYER = new EntityType<>("player", 20, ServerPlayer::new);
    /**
     * Ignores the type and makes an item at the origin with a null stack.
     */
    public static final EntityType<ItemEntity> ITEM = new EntityType<>("item", 0, (type, level) -> new ItemEntity(level, 0, 0, 0, null));

    private final String name;
    private final float maxHealth;
    private final BiFunction<EntityType<T>, Level, T> factory;

    private EntityType(String name, float maxHealth, BiFunction<EntityType<T>, Level, T> factory) {
        this.name = name;
        this.maxHealth = maxHealth;
        this.factory = factory;
    }

    /** A new entity of this kind in the level, not yet added to it. */
    public T m_20615_(Level level) {
        return factory.apply(this, level);
    }

    public float maxHealth() {
        return maxHealth;
    }

    @Override
    public String toString() {
        return name;
    }
}
