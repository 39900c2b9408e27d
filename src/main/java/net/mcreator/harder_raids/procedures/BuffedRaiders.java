package net.mcreator.harder_raids.procedures;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.animal.IronGolem;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.Evoker;
import net.minecraft.world.entity.monster.Illusioner;
import net.minecraft.world.entity.monster.Ravager;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.entity.raid.Raid;
import net.minecraft.world.entity.raid.Raider;
import net.minecraft.world.entity.raid.Raids;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.event.entity.living.LivingChangeTargetEvent;
import net.minecraftforge.event.entity.living.LivingDropsEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * All handlers are static and share the fields below across every level and raid on the server.
 */
@Mod.EventBusSubscriber(modid = "harder_raids", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class BuffedRaiders {
    // Время последней активации Illusioner для каждого рейда
    private static final Map<Integer, Long> activeRaidTimers = new HashMap<>();
    /**
     * 20 * 45 = 900. This is compared with the difference of two m_46467_ readings in
     * onServerTick.
     */
    private static final long ILLUSIONER_TELEPORT_INTERVAL = 20 * 45; // 45 секунд (900 тиков)
    /**
     * 12000 / 20 = 600 seconds, the 10 minutes noted.
     */
    static final int RAVAGER_FIRE_RESISTANCE_DURATION = 12000; // 10 минут
    
    // Для рефлексии доступа к полю raidMap в Raids
    private static Field raidsField = null;
    /**
     * Once set, this is never cleared. getRaidsFromManager then returns an empty list for every
     * level, and no teleports or timer updates happen.
     */
    private static boolean reflectionFailed = false;
    
    // Счетчик тиков для оптимизации
    private static int tickCounter = 0;
    
    @SubscribeEvent
    public static void onLivingDrops(LivingDropsEvent event) {
        try {
            if (event.getEntity().m_9236_().m_5776_()) {
                return;
            }
            
            if (!(event.getEntity() instanceof Evoker evoker)) {
                return;
            }
            
            // Убираем тотемы из стандартного дропа
            event.getDrops().removeIf(itemEntity -> itemEntity.m_32055_().m_41720_() == Items.f_42747_);
            
            // -- ДОБАВЛЕНИЕ ТОТЕМА --
            if (evoker.m_9236_().m_213780_().m_188501_() < 0.5f) {
                // Every stack of this item was removed from the drops above, so this is the only
                // source: at most one per evoker, gated by the 0.5f check.
                ItemStack totem = new ItemStack(Items.f_42747_);
                // Added to the event's drop list rather than spawned directly, so normal drop
                // handling places it and other drop listeners can still see it.
                ItemEntity totemEntity = new ItemEntity(evoker.m_9236_(),
                        evoker.m_20185_(), evoker.m_20186_(), evoker.m_20189_(), totem);
                event.getDrops().add(totemEntity);
            }
        } catch (Exception e) {
            // Игнорируем ошибки обработки дропов
        }
    }
    
    @SubscribeEvent
    public static void onLivingSetAttackTarget(LivingChangeTargetEvent event) {
        try {
            // Предотвращаем атаки големов на Illusioner
            if (event.getEntity() instanceof IronGolem && event.getNewTarget() instanceof Illusioner) {
                // Cancelling stops this retarget only. A target the golem already holds is cleared
                // separately below.
                event.setCanceled(true);
                // Очищаем цель у голема
                IronGolem golem = (IronGolem) event.getEntity();
                // instanceof is false for null, so a golem with no current target is left
                // untouched.
                if (golem.m_5448_() instanceof Illusioner) {
                    golem.m_6710_(null);
                }
            }
        } catch (Exception e) {
            // Игнорируем ошибки
        }
    }
    
    @SubscribeEvent
    public static void onEntityJoinLevel(EntityJoinLevelEvent event) {
        try {
            if (event.getLevel().m_5776_()) {
                return;
            }
            
            // Обрабатываем только рейдеров
            if (!(event.getEntity() instanceof Raider)) {
                return;
            }
            
            Raider raider = (Raider) event.getEntity();
            
            // Проверяем, участвует ли рейдер в рейде
            if (raider.m_37885_() == null) {
                return; // Не часть рейда
            }
            
            // The flag lives in the entity's persistent data. A raider reloaded from disk keeps it
            // and is not given the effect a second time.
            CompoundTag nbt = raider.getPersistentData();
            
            // Проверяем, не обрабатывали ли уже это сущность
            if (nbt.m_128471_("harder_raids_processed")) {
                return;
            }
            
            // Помечаем как обработанный
            nbt.m_128379_("harder_raids_processed", true);
            
            // Only this subtype gets an effect. Every other raider in a raid is just marked as
            // processed.
            if (raider instanceof Ravager) {
                // Накладываем эффект Fire Resistance на 10 минут
                raider.m_7292_(new MobEffectInstance(MobEffects.f_19607_, RAVAGER_FIRE_RESISTANCE_DURATION, 0, false, false));
            }
        } catch (Exception e) {
            // Игнорируем ошибки
        }
    }
    
    // Основной тиковый обработчик с оптимизацией
    @SubscribeEvent
    public static void onServerTick(TickEvent.ServerTickEvent event) {
        try {
            // Выполняем только в конце тика
            if (event.phase != TickEvent.Phase.END) {
                // Without this filter the handler would run twice per tick, once per phase, and
                // tickCounter would advance twice as fast.
                return;
            }
            
            // Увеличиваем счетчик тиков
            tickCounter++;
            
            // Проверяем raid раз в 20 тиков (1 секунда)
            if (tickCounter % 20 != 0) {
                return;
            }
            
            // Проверяем каждый уровень сервера
            for (ServerLevel world : event.getServer().m_129785_()) {
                // Пропускаем миры без игроков (оптимизация)
                if (world.m_6907_().isEmpty()) {
                    continue;
                }
                
                // Получаем все рейды через рефлексию
                Collection<Raid> raids = getRaidsFromManager(world.m_8905_());
                // Empty both when a level has no raids and when reflection has failed.
                if (raids.isEmpty()) {
                    continue;
                }
                
                for (Raid raid : raids) {
                    if (raid.m_37782_()) {
                        int raidId = raid.m_37781_();
                        long currentTime = world.m_46467_();
                        
                        // Инициализируем таймер для нового рейда
                        if (!activeRaidTimers.containsKey(raidId)) {
                            // The first sighting only stores the time. The first teleport
                            // therefore waits a full interval instead of firing right away.
                            activeRaidTimers.put(raidId, currentTime);
                        }
                        
                        // Проверяем, прошло ли время для телепортации каждые 45 секунд
                        long lastActivation = activeRaidTimers.get(raidId);
                        // Checks run every 20 ticks and 900 is a multiple of 20. So, assuming
                        // m_46467_ advances one per tick, the teleport fires on the 45th check
                        // after the timer starts.
                        if (currentTime - lastActivation >= ILLUSIONER_TELEPORT_INTERVAL) {
                            teleportIllusionerToVillager(world, raid);
                            // The timer resets even when teleportIllusionerToVillager finds no
                            // illusioner, villager or position. A failed attempt still waits the
                            // full interval.
                            activeRaidTimers.put(raidId, currentTime);
                        }
                    }
                }
            }
            
            // Очищаем завершенные рейды из карты (каждые 100 тиков = 5 секунд)
            if (tickCounter % 100 == 0) {
                // This works only because 100 is a multiple of 20. Any other period would be cut
                // short by the % 20 return above and run less often or never.
                cleanupFinishedRaids(event.getServer());
            }
        } catch (Exception e) {
            // Игнорируем ошибки тикового обработчика
        }
    }
    
    // Очищаем завершенные рейды
    private static void cleanupFinishedRaids(MinecraftServer server) {
        try {
            // An explicit iterator lets entries be removed during the walk without a
            // ConcurrentModificationException.
            Iterator<Map.Entry<Integer, Long>> iterator = activeRaidTimers.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<Integer, Long> entry = iterator.next();
                int raidId = entry.getKey();
                
                // Проверяем во всех мирах
                boolean raidExists = false;
                for (ServerLevel world : server.m_129785_()) {
                    // Levels without players are skipped here too. A raid in such a level counts
                    // as gone, and its timer restarts from scratch once players are back.
                    if (world.m_6907_().isEmpty()) {
                        continue;
                    }
                    
                    Collection<Raid> raids = getRaidsFromManager(world.m_8905_());
                    for (Raid raid : raids) {
                        // This requires the same m_37782_ condition that creates the timer in
                        // onServerTick, so a raid that stops meeting it loses its entry.
                        if (raid.m_37781_() == raidId && raid.m_37782_()) {
                            raidExists = true;
                            break;
                        }
                    }
                    if (raidExists) {
                        break;
                    }
                }
                
                if (!raidExists) {
                    iterator.remove();
                }
            }
        } catch (Exception e) {
            // Игнорируем ошибки очистки
        }
    }
    
    // Получаем список рейдов через рефлексию
    private static Collection<Raid> getRaidsFromManager(Raids raidManager) {
        // On success this returns the map's values() view, not a copy. It reflects later changes
        // to that map while the caller iterates.
        try {
            // Если рефлексия уже провалилась, возвращаем пустой список
            if (reflectionFailed) {
                return new ArrayList<>();
            }
            
            // Если поле еще не получено, получаем его один раз
            if (raidsField == null) {
                try {
                    // The field is looked up by the exact name "raidMap" once and cached. If no
                    // field of that name exists, the flag below disables lookups permanently.
                    raidsField = Raids.class.getDeclaredField("raidMap");
                    raidsField.setAccessible(true);
                } catch (Exception e) {
                    reflectionFailed = true;
                    return new ArrayList<>();
                }
            }
            
            // Получаем значение
            @SuppressWarnings("unchecked")
            Map<Integer, Raid> raidMap = (Map<Integer, Raid>) raidsField.get(raidManager);
            return raidMap.values();
        } catch (Exception e) {
            // A failure reading the field for any one level disables raid lookup for every level
            // from then on.
            reflectionFailed = true;
            return new ArrayList<>();
        }
    }
    
    // Телепортируем Illusioner к жителю
    private static void teleportIllusionerToVillager(ServerLevel world, Raid raid) {
        try {
            BlockPos raidCenter = raid.m_37780_();
            
            // Ищем всех Illusioner в рейде
            List<Illusioner> illusioners = new ArrayList<>();
            // The same box serves both the illusioner and the villager search, so both must lie
            // inside it relative to m_37780_.
            AABB searchArea = new AABB(raidCenter).m_82400_(200.0);
            
            List<Illusioner> foundIllusioners = world.m_45976_(Illusioner.class, searchArea);
            for (Illusioner illusioner : foundIllusioners) {
                if (illusioner.m_37885_() != null &&
                    illusioner.m_37885_().m_37781_() == raid.m_37781_() &&
                    illusioner.m_6084_()) {
                    illusioners.add(illusioner);
                }
            }
            
            if (illusioners.isEmpty()) {
                return;
            }
            
            // Ищем живых жителей в радиусе 200 блоков
            List<Villager> villagers = world.m_45976_(Villager.class, searchArea);
            villagers.removeIf(villager -> !villager.m_6084_());
            
            if (villagers.isEmpty()) {
                return;
            }
            
            // Выбираем ONE случайного Illusioner и ONE случайного жителя
            Illusioner randomIllusioner = illusioners.get(world.m_213780_().m_188503_(illusioners.size()));
            Villager randomVillager = villagers.get(world.m_213780_().m_188503_(villagers.size()));
            
            // Находим безопасную позицию рядом с жителем
            BlockPos teleportPos = findSafeTeleportPosition(world, randomVillager.m_20183_());
            
            // null when no candidate passes both checks or the search threw. Nothing moves, and
            // the caller has already reset the timer.
            if (teleportPos != null) {
                // Телепортируем Illusioner к жителю
                double teleportX = teleportPos.m_123341_() + 0.5;
                double teleportY = teleportPos.m_123342_();
                double teleportZ = teleportPos.m_123343_() + 0.5;
                
                // Телепортируем
                randomIllusioner.m_6021_(teleportX, teleportY, teleportZ);
                
                // JUMP SCARE PARAMETERS:
                randomIllusioner.m_6853_(true);
                randomIllusioner.m_21573_().m_26573_();
                
                // Устанавливаем жителя целью
                randomIllusioner.m_6710_(randomVillager);
                
                // Поворачиваемся к жителю
                randomIllusioner.m_21391_(randomVillager, 30.0F, 30.0F);
                
                // Форсируем начало рэйдовой логики
                randomIllusioner.m_21561_(true);
                
                // Накладываем эффект на 2 секунды
                randomIllusioner.m_7292_(new MobEffectInstance(MobEffects.f_19609_, 40, 0, false, false));
                
                // Устанавливаем таймеры для стандартного поведения ИИ
                CompoundTag nbt = randomIllusioner.getPersistentData();
                nbt.m_128356_("last_teleport_time", world.m_46467_());
                
                // Устанавливаем 5 секунд для атаки
                nbt.m_128405_("forceAttackTimer", 100); // 5 секунд = 100 тиков
                // Only an alive Villager found under this id is accepted later. Otherwise
                // handleIllusionerForcedAttack removes the keys. At one decrement per living tick,
                // 100 gives about 5 seconds.
                nbt.m_128405_("targetEntityId", randomVillager.m_19879_());
                
                // Накладываем эффект на 10 секунд
                randomIllusioner.m_7292_(new MobEffectInstance(MobEffects.f_19596_, 200, 1, false, false));
            }
            
        } catch (Exception e) {
            // Игнорируем ошибки телепортации
        }
    }
    
    // Находим безопасную позицию для телепортации
    private static BlockPos findSafeTeleportPosition(ServerLevel world, BlockPos villagerPos) {
        // Candidate order is: rings of radius 2..8 at the villager's Y, then 2..6 at Y+1, then
        // 2..6 at Y-1. The first position passing both checks wins, so closer same-level spots are
        // preferred.
        try {
            // Ищем позиции в кольцах вокруг жителя (радиус 2-8 блоков)
            List<BlockPos> potentialPositions = new ArrayList<>();
            
            // 1. Проверяем уровень на уровне жителя
            for (int radius = 2; radius <= 8; radius++) {
                for (int x = -radius; x <= radius; x++) {
                    for (int z = -radius; z <= radius; z++) {
                        // A ring of radius r has 8r cells; for r = 2, 5×5 − 3×3 = 16. The three
                        // passes give 280 + 160 + 160 = 600 candidates.
                        if (Math.abs(x) == radius || Math.abs(z) == radius) { // Только граница кольца
                            BlockPos offset = villagerPos.m_7918_(x, 0, z);
                            potentialPositions.add(offset);
                        }
                    }
                }
            }
            
            // 2. Проверяем уровень +1 над жителем (для возвышения)
            for (int radius = 2; radius <= 6; radius++) {
                for (int x = -radius; x <= radius; x++) {
                    for (int z = -radius; z <= radius; z++) {
                        if (Math.abs(x) == radius || Math.abs(z) == radius) { // Только граница кольца
                            BlockPos offset = villagerPos.m_7918_(x, 1, z);
                            potentialPositions.add(offset);
                        }
                    }
                }
            }
            
            // 3. Проверяем уровень -1 под жителем (для подземных структур)
            for (int radius = 2; radius <= 6; radius++) {
                for (int x = -radius; x <= radius; x++) {
                    for (int z = -radius; z <= radius; z++) {
                        if (Math.abs(x) == radius || Math.abs(z) == radius) { // Только граница кольца
                            BlockPos offset = villagerPos.m_7918_(x, -1, z);
                            potentialPositions.add(offset);
                        }
                    }
                }
            }
            
            // Проверяем все позиции на безопасность
            for (BlockPos pos : potentialPositions) {
                if (isSafePosition(world, pos)) {
                    // Дополнительно проверяем свободное пространство вокруг позиции
                    if (isExtraSafePosition(world, pos)) {
                        return pos;
                    }
                }
            }
            
            // Если не нашли идеальное место, ищем хоть что-то подходящее
            for (int y = -3; y <= 5; y++) {
                // The fallback applies the same two checks over more cells: radius 1..10 on layers
                // −3..5. Y is the outer loop, so a lower layer is always tried before a closer
                // spot on a higher one. That is up to 9 × 440 = 3960 cells, including ones already
                // rejected above.
                for (int radius = 1; radius <= 10; radius++) {
                    for (int x = -radius; x <= radius; x++) {
                        for (int z = -radius; z <= radius; z++) {
                            if (Math.abs(x) == radius || Math.abs(z) == radius) {
                                BlockPos offset = villagerPos.m_7918_(x, y, z);
                                if (isSafePosition(world, offset) && isExtraSafePosition(world, offset)) {
                                    return offset;
                                }
                            }
                        }
                    }
                }
            }
            
        } catch (Exception e) {
            // Игнорируем ошибки поиска позиции
        }
        
        // Also reached when any check throws, since the catch above falls through to here.
        return null; // Не нашли безопасную позицию
    }
    
    // Дополнительная проверка свободного пространства вокруг позиции
    private static boolean isExtraSafePosition(ServerLevel world, BlockPos pos) {
        try {
            // Проходим 3x3x3 куб вокруг позиции
            for (int x = -1; x <= 1; x++) {
                for (int y = 0; y <= 2; y++) {
                    for (int z = -1; z <= 1; z++) {
                        // Центральный столб должен быть полностью свободен
                        BlockPos checkPos = pos.m_7918_(x, y, z);
                        if (x == 0 && z == 0 && (y == 0 || y == 1)) {
                            // Центральное пространство должно быть воздухом
                            if (!world.m_8055_(checkPos).m_60795_()) {
                                return false;
                            }
                        }
                    }
                }
            }
            
            // Считаем свободные направления (воздух на двух уровнях)
            int clearDirections = 0;
            // A direction counts only if both the neighbour and the block above it pass m_60795_.
            // That gives a two-high opening.
            BlockPos[] directions = {
                pos.m_122012_(), pos.m_122019_(), pos.m_122029_(), pos.m_122024_()
            };
            
            for (BlockPos dir : directions) {
                if (world.m_8055_(dir).m_60795_() && world.m_8055_(dir.m_7494_()).m_60795_()) {
                    clearDirections++;
                }
            }
            
            // At least 2 of the 4 listed neighbours must be open.
            return clearDirections >= 2; // Должно быть хотя бы 2 направления с воздухом
            
        } catch (Exception e) {
            return false;
        }
    }
    
    // Проверяем, является ли позиция безопасной для телепортации
    private static boolean isSafePosition(ServerLevel world, BlockPos pos) {
        try {
            // 1. Проверяем мировые границы
            if (!world.m_46739_(pos)) {
                return false;
            }
            
            // 2. Проверяем 3 блока для телепортации (учитывая высоту Illusioner)
            BlockPos below = pos.m_7495_();      // Опора
            BlockPos above = pos.m_7494_();      // Пространство для тела
            BlockPos above2 = pos.m_6630_(2);    // Дополнительное пространство
            
            // pos is the feet block. pos, above and above2 must all pass m_60795_, so three
            // stacked cells are required, with support taken from below.
            BlockState posState = world.m_8055_(pos);
            BlockState belowState = world.m_8055_(below);
            BlockState aboveState = world.m_8055_(above);
            BlockState above2State = world.m_8055_(above2);
            
            // 3. Проверяем, что позиция свободна
            if (!posState.m_60795_()) {
                // Если блок не воздух, то позиция небезопасна
                return false;
            }
            
            // 4. Проверяем пространство над головой (минимум 2 блока свободно)
            if (!aboveState.m_60795_()) {
                return false;
            }
            if (!above2State.m_60795_()) {
                return false;
            }
            
            // 5. Считаем твердые блоки в 8 соседних позициях
            int solidBlocksAround = 0;
            // Eight same-height neighbours: four from single calls and four diagonals from
            // chaining two. Six or more counted blocks reject the position, so at most 5 of 8 may
            // be present.
            BlockPos[] surroundingPositions = {
                pos.m_122012_(), pos.m_122019_(), pos.m_122029_(), pos.m_122024_(),
                pos.m_122012_().m_122029_(), pos.m_122012_().m_122024_(),
                pos.m_122019_().m_122029_(), pos.m_122019_().m_122024_()
            };
            
            for (BlockPos surroundingPos : surroundingPositions) {
                BlockState surroundingState = world.m_8055_(surroundingPos);
                if (!surroundingState.m_60795_() && surroundingState.m_60815_()) {
                    solidBlocksAround++;
                }
            }
            
            // Если вокруг 6 и больше твердых блоков, позиция слишком зажата
            if (solidBlocksAround >= 6) {
                return false;
            }
            
            // 6. ПРОВЕРКА НА ЛАВОПАД (жидкость в позиции, под ней и над ней)
            FluidState posFluid = world.m_6425_(pos);
            // Either of the two fluid constants in pos, below or above rejects the position, so a
            // falling column through the spot is caught at any of the three heights.
            FluidState belowFluid = world.m_6425_(below);
            FluidState aboveFluid = world.m_6425_(above);
            
            // Если в позиции или вокруг есть лава (лавопад)
            if (posFluid.m_192917_(Fluids.f_76195_) || 
                posFluid.m_192917_(Fluids.f_76194_) ||
                belowFluid.m_192917_(Fluids.f_76195_) ||
                belowFluid.m_192917_(Fluids.f_76194_) ||
                aboveFluid.m_192917_(Fluids.f_76195_) ||
                aboveFluid.m_192917_(Fluids.f_76194_)) {
                return false;
            }
            
            // 7. Проверяем опору под ногами
            // Либо твердый блок, либо вода под ногами
            boolean hasSolidGround = belowState.m_60815_() && 
                                     belowState.m_60804_(world, below);
            
            // Support is accepted either from the two block checks or from one of two fluid
            // constants below. Either one alone is enough.
            boolean hasWaterSupport = belowFluid.m_192917_(Fluids.f_76193_) || 
                                      belowFluid.m_192917_(Fluids.f_76192_);
            
            if (!hasSolidGround && !hasWaterSupport) {
                return false;
            }
            
            // 8. Если есть твердая опора, проверяем её форму
            if (!hasSolidGround || belowState.m_60838_(world, below)) {
                // Reached when support is fluid only, or when m_60838_ passes for the block below.
                // Only solid support that fails m_60838_ goes on to the shape tests.
                return true;
            }
            
            // Опора без формы столкновения не подходит
            if (belowState.m_60812_(world, below).m_83281_()) {
                return false;
            }
            
            // Поверхность слишком низкая (например, полублок)
            double maxY = belowState.m_60812_(world, below).m_83297_(Direction.Axis.Y);
            // The shape top is in block-local units from 0 to 1. A top of exactly 0.5 is accepted
            // because the test is strict.
            if (maxY < 0.5) {
                return false;
            }
            
            return true;
            
        } catch (Exception e) {
            return false;
        }
    }
    
    @SubscribeEvent
    public static void onLivingUpdate(LivingEvent.LivingTickEvent event) {
        // This runs for every living entity on every tick, so the cheap side and type filters come
        // first.
        try {
            if (event.getEntity().m_9236_().m_5776_()) {
                return;
            }
            
            // Обрабатываем только Illusioner
            if (!(event.getEntity() instanceof Illusioner)) {
                return;
            }
            
            // Принудительная атака для недавно телепортированных Illusioner
            handleIllusionerForcedAttack((Illusioner) event.getEntity());
        } catch (Exception e) {
            // Игнорируем ошибки проверки сущностей
        }
    }
    
    // Обрабатываем принудительную атаку Illusioner
    private static void handleIllusionerForcedAttack(Illusioner illusioner) {
        // A timer set to 100 at teleport gives 100 forced ticks, written down to 0. The tick after
        // that removes both keys.
        try {
            CompoundTag nbt = illusioner.getPersistentData();
            if (!nbt.m_128441_("forceAttackTimer")) {
                return;
            }
            
            // If the timer is positive but targetEntityId is absent, the tick only counts down
            // without steering.
            int timer = nbt.m_128451_("forceAttackTimer");
            if (timer > 0) {
                // Проверяем, жив ли еще цель
                if (nbt.m_128441_("targetEntityId")) {
                    int targetId = nbt.m_128451_("targetEntityId");
                    Entity targetEntity = illusioner.m_9236_().m_6815_(targetId);
                    
                    if (targetEntity instanceof Villager && targetEntity.m_6084_()) {
                        Villager target = (Villager) targetEntity;
                        
                        // Принудительно устанавливаем цель
                        illusioner.m_6710_(target);
                        
                        // Переключаем в агрессивный режим
                        illusioner.m_21561_(true);
                        
                        // Поворачиваемся к цели
                        illusioner.m_21391_(target, 30.0F, 30.0F);
                        
                        // Проверяем дистанцию для атаки
                        double distance = illusioner.m_20270_(target);
                        
                        // Если дистанция подходящая, атакуем
                        if (distance > 3.0F && distance < 50.0F) {
                            // Принудительно чтобы использовал навигацию
                            if (!illusioner.m_21573_().m_26572_()) {
                                // Pathing is only started when m_26572_ is false and the distance
                                // is strictly between 3 and 50. A closer target is left to the
                                // illusioner's own AI.
                                illusioner.m_21573_().m_5624_(target, 1.2D);
                            }
                        }
                    } else {
                        // Цель умерла или не найдена - сбрасываем таймер
                        nbt.m_128473_("forceAttackTimer");
                        nbt.m_128473_("targetEntityId");
                        return;
                    }
                }
                
                // Уменьшаем таймер
                nbt.m_128405_("forceAttackTimer", timer - 1);
            } else {
                // Таймер истек
                nbt.m_128473_("forceAttackTimer");
                nbt.m_128473_("targetEntityId");
            }
        } catch (Exception e) {
            // Игнорируем ошибки атаки
        }
    }
}
