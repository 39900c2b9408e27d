// Stand-in for the game's server start: loads the mod jar named on the command line through the loader, builds a
// small flat village in one level and plays each of the mod's jobs once through the event bus, printing the results.
package net.minecraft.server;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;
import java.util.stream.Collectors;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.animal.IronGolem;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.Evoker;
import net.minecraft.world.entity.monster.Illusioner;
import net.minecraft.world.entity.monster.Ravager;
import net.minecraft.world.entity.raid.Raid;
import net.minecraft.world.entity.raid.Raider;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingDropsEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.fml.ModLoader;

public class Main {
    /**
     * The game's server Main reads options and starts a dedicated server. This one instead takes
     * args[0] as the mod's path, failing with no argument, and advances the world only through its
     * explicit tick calls.
     */
    public static void main(String[] args) throws Exception {
        ModLoader.load(Path.of(args[0]));
        MinecraftServer server = new MinecraftServer();
        ServerLevel level = new ServerLevel(server);
        level.setRandom(RandomSource.create(7));
        for (int x = -40; x <= 40; x++) {
            for (int z = -40; z <= 40; z++) {
                level.setBlock(new BlockPos(x, 0, z), Blocks.STONE);
            }
        }
        BlockPos bell = new BlockPos(0, 1, 0);
        level.setBlock(bell, Blocks.f_50680_);
        ServerPlayer player = spawn(level, EntityType.PLAYER, 2.5, 1, 0.5);
        AABB village = new AABB(bell).m_82400_(64);

        System.out.println("== Bad Omen needs 4 villagers nearby");
        for (int i = 0; i < 3; i++) {
            spawn(level, EntityType.VILLAGER, 10.5 + 3 * i, 1, 10.5);
        }
        System.out.println("3 villagers near, Bad Omen kept: " + player.m_7292_(new MobEffectInstance(MobEffects.f_19594_, 120000, 0)));
        spawn(level, EntityType.VILLAGER, 19.5, 1, 10.5);
        System.out.println("4 villagers near, Bad Omen kept: " + player.m_7292_(new MobEffectInstance(MobEffects.f_19594_, 120000, 0)));

        System.out.println("== A raid at Bad Omen level 3: a pillager, a ravager, an illusioner and an evoker join");
        Raid raid = level.m_8905_().createRaid(new BlockPos(0, 1, 25), 3);
        List<EntityType<? extends Raider>> kinds = List.of(EntityType.f_20513_, EntityType.f_20495_, EntityType.f_20459_, EntityType.f_20568_);
        for (int i = 0; i < kinds.size(); i++) {
            Raider raider = kinds.get(i).m_20615_(level);
            raider.m_6034_(-6.5 + 4 * i, 1, 25.5);
            raid.joinRaid(1, raider);
            level.m_7967_(raider);
        }
        printWaves("before the next tick", raid);
        server.tick();
        printWaves("after the next tick", raid);
        List<Raider> raiders = level.m_45976_(Raider.class, village);
        for (Raider raider : raiders) {
            if (raider instanceof Ravager) {
                System.out.println(raider + " fire resistance: " + raider.getEffect(MobEffects.f_19607_));
            }
        }

        System.out.println("== An iron golem told to target the illusioner");
        Illusioner illusioner = level.m_45976_(Illusioner.class, village).get(0);
        IronGolem golem = spawn(level, EntityType.IRON_GOLEM, 5.5, 1, 5.5);
        golem.m_6710_(illusioner);
        System.out.println("golem's target after: " + golem.m_5448_());

        System.out.println("== The player rings the bell");
        MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.RightClickBlock(player, InteractionHand.MAIN_HAND, bell));
        System.out.println("glowing raiders: " + raiders.stream().filter(r -> r.hasEffect(MobEffects.f_19619_)).count() + " of " + raiders.size());

        System.out.println("== An evoker dies with a totem and an emerald in its drops");
        Evoker evoker = level.m_45976_(Evoker.class, village).get(0);
        evoker.kill();
        List<ItemEntity> drops = new ArrayList<>();
        drops.add(new ItemEntity(level, evoker.m_20185_(), evoker.m_20186_(), evoker.m_20189_(), new ItemStack(Items.f_42747_)));
        drops.add(new ItemEntity(level, evoker.m_20185_(), evoker.m_20186_(), evoker.m_20189_(), new ItemStack(Items.EMERALD)));
        MinecraftForge.EVENT_BUS.post(new LivingDropsEvent(evoker, drops));
        System.out.println("drops after: " + drops.stream().map(ItemEntity::m_32055_).toList());

        System.out.println("== 45 seconds of raid: an illusioner teleports next to a villager");
        List<Illusioner> illusioners = level.m_45976_(Illusioner.class, village);
        List<String> before = illusioners.stream().map(Entity::toString).toList();
        Illusioner moved = null;
        int ticks = 0;
        while (moved == null && ticks < 1000) {
            server.tick();
            ticks++;
            moved = illusioners.stream().filter(i -> i.getPersistentData().m_128441_("forceAttackTimer")).findFirst().orElse(null);
        }
        System.out.println("after " + ticks + " ticks, illusioners before: " + before);
        System.out.println("teleported: " + moved + ", its target: " + (moved == null ? null : moved.m_5448_())
                + ", its forced-attack data: " + (moved == null ? null : moved.getPersistentData()));
    }

    private static <T extends Entity> T spawn(ServerLevel level, EntityType<T> type, double x, double y, double z) {
        T entity = type.m_20615_(level);
        entity.m_6034_(x, y, z);
        level.m_7967_(entity);
        return entity;
    }

    private static void printWaves(String when, Raid raid) {
        raid.getRaidersByWave().forEach((wave, raiders) -> System.out.println("wave " + wave + " " + when + ": "
                + raiders.size() + " raiders " + raiders.stream().collect(Collectors.groupingBy(r -> r.m_6095_().toString(), TreeMap::new, Collectors.counting()))));
    }
}
