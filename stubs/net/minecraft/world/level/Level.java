// Stand-in for the game's Level: an in-memory world of blocks and entities, only what the mod calls.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.event.entity.living.LivingEvent;

public class Level {
    private final MinecraftServer server;
    private final boolean clientSide;
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();
    private final Map<Integer, Entity> entities = new LinkedHashMap<>();
    private RandomSource random = RandomSource.create(0);
    private long gameTime;

    public Level(MinecraftServer server, boolean clientSide) {
        this.server = server;
        this.clientSide = clientSide;
    }

    /** Is client side. */
    public boolean m_5776_() {
        return clientSide;
    }

    /** Its server. */
    public MinecraftServer m_7654_() {
        return server;
    }

    /** Its random. */
    public RandomSource m_213780_() {
        return random;
    }

    /** Game time. */
    public long m_46467_() {
        return gameTime;
    }

    /** Top build height. */
    public int m_151558_() {
        return 320;
    }

    /** Bottom build height. */
    public int m_141937_() {
        return -64;
    }

    /** Inside the world's bounds. */
    public boolean m_46739_(BlockPos pos) {
        return pos.m_123342_() >= m_141937_() && pos.m_123342_() < m_151558_()
                && Math.abs(pos.m_123341_()) < 30_000_000 && Math.abs(pos.m_123343_()) < 30_000_000;
    }

    /** Block state at the position, air where nothing was set. */
    public BlockState m_8055_(BlockPos pos) {
        return blocks.getOrDefault(pos, Blocks.AIR.defaultState());
    }

    /** Fluid state at the position. */
    public FluidState m_6425_(BlockPos pos) {
        return m_8055_(pos).fluidState();
    }

    /** The entities of the class inside the box. */
    public <T extends Entity> List<T> m_45976_(Class<T> type, AABB box) {
        return m_6443_(type, box, entity -> true);
    }

    /** The entities of the class inside the box that pass the predicate. */
    public <T extends Entity> List<T> m_6443_(Class<T> type, AABB box, Predicate<? super T> predicate) {
        List<T> found = new ArrayList<>();
        for (Entity entity : entities.values()) {
            if (type.isInstance(entity) && box.contains(entity.m_20185_(), entity.m_20186_(), entity.m_20189_())
                    && predicate.test(type.cast(entity))) {
                found.add(type.cast(entity));
            }
        }
        return found;
    }

    /** Entity by id. */
    public Entity m_6815_(int id) {
        return entities.get(id);
    }

    /** Its players. */
    public List<Player> m_6907_() {
        return entities.values().stream().filter(Player.class::isInstance).map(Player.class::cast).toList();
    }

    /** Add an entity: it is kept, then EntityJoinLevelEvent is posted. */
    public boolean m_7967_(Entity entity) {
        entities.put(entity.m_19879_(), entity);
        MinecraftForge.EVENT_BUS.post(new EntityJoinLevelEvent(entity, this));
        return true;
    }

    public void removeEntity(Entity entity) {
        entities.remove(entity.m_19879_());
    }

    public void setBlock(BlockPos pos, Block block) {
        blocks.put(pos, block.defaultState());
    }

    public void setRandom(RandomSource random) {
        this.random = random;
    }

    /** Game time advances by one, then every living entity gets its LivingTickEvent. */
    public void tick() {
        gameTime++;
        for (Entity entity : new ArrayList<>(entities.values())) {
            if (entity instanceof LivingEntity living) {
                MinecraftForge.EVENT_BUS.post(new LivingEvent.LivingTickEvent(living));
            }
        }
    }
}
