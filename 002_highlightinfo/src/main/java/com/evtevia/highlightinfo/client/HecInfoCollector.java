/*
 * Builds the tooltip data for whatever the player's crosshair points at, with a separate preview
 * builder that returns fixed sample values. A single `collect` call casts a ray from the eyes out
 * to the configured reach, compares the nearest block hit with the nearest entity hit, and hands
 * the closer one to `collectBlock` or `collectEntity`. Each of those fills one `Result` with a
 * header, an optional chain or health part, and an ordered list of detail lines. Each optional
 * section is gated by its `HecConfig` flag and wrapped in its own try, so a section that throws is
 * simply left out while the rest still appear.
 */
package com.evtevia.highlightinfo.client;

import com.evtevia.highlightinfo.HecConfig;
import com.evtevia.highlightinfo.compat.VeinMiningCompat;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.Container;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.ProjectileUtil;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.SpawnEggItem;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.CommandBlockEntity;
import net.minecraft.world.level.block.entity.SignBlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.fml.ModList;

/** 收集准星指向方块/实体的各类信息。 */
public final class HecInfoCollector {
    private static ServerLevel serverLevelCache;

    /**
     * Mutable holder for one tooltip. The list order of `lines` is the order in which the
     * collectors append them. `chainLine` is only set for blocks, and `healthPct` and `healthText`
     * only for living entities.
     */
    public static class Result {
        public ItemStack icon = ItemStack.EMPTY;
        public Component title;            // 方块/实体名
        public Component modName;          // 模组名
        public Component registryId;       // ns:path
        public final List<Component> lines = new ArrayList<>();
        public Component chainLine;        // 连锁可选
        /**
         * -1 means no health bar. Otherwise the value lies between 0 and 1, clamped in
         * `collectEntity`.
         */
        public float healthPct = -1;       // 实体血条 0~1
        public Component healthText;       // "12.5 / 20"
    }

    /** 采集实机准星目标。无目标返回 null。 */
    public static Result collect() {
        // Returns null before any world or player exists, for example on the title screen.
        Minecraft mc = Minecraft.getInstance();
        LocalPlayer player = mc.player;
        ClientLevel level = mc.level;
        if (player == null || level == null) return null;

        double reach = HecConfig.REACH_DISTANCE.get();
        Vec3 eye = player.getEyePosition(1.0F);
        Vec3 look = player.getViewVector(1.0F);
        // The ray end is eye + look × reach. With reach 5 and a straight-down look of (0, -1, 0),
        // the end point is 5 blocks below the eyes.
        Vec3 end = eye.add(look.x * reach, look.y * reach, look.z * reach);

        // `OUTLINE` tests against block selection shapes, and `Fluid.NONE` lets the ray pass
        // through water and lava so the block behind them is found.
        BlockHitResult bhr = level.clip(new ClipContext(eye, end,
                ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, player));
        // `Double.MAX_VALUE` marks "no block hit", so any entity hit wins the later comparison.
        double blockDistSq = (bhr != null && bhr.getType() == HitResult.Type.BLOCK)
                ? bhr.getLocation().distanceToSqr(eye) : Double.MAX_VALUE;

        EntityHitResult ehr = null;
        double entityDistSq = Double.MAX_VALUE;
        if (HecConfig.SHOW_FOR_ENTITIES.get()) {
            try {
                double reachSq = reach * reach;
                // The search box is the player's box stretched along the whole ray and padded by 1
                // block. This lets entities that only partly overlap the ray still be found.
                AABB box = player.getBoundingBox().expandTowards(look.scale(reach)).inflate(1.0D);
                ehr = ProjectileUtil.getEntityHitResult(player, eye, end, box,
                        (e) -> !e.isSpectator() && e.isPickable(), reachSq);
                if (ehr != null) entityDistSq = ehr.getLocation().distanceToSqr(eye);
            } catch (Throwable ignored) { /* 命中检测失败时降级为方块 */ }
        }

        // Squared distances are compared, which keeps the same order as real distances. Example
        // with reach 5: a block at distance 3 (9) and an entity at distance 4 (16) gives the
        // block. Ties go to the entity because the test is `<=`.
        if (ehr != null && entityDistSq <= blockDistSq) {
            return collectEntity(mc, level, player, ehr.getEntity());
        }
        if (bhr != null && bhr.getType() == HitResult.Type.BLOCK) {
            return collectBlock(mc, level, player, bhr.getBlockPos());
        }
        return null;
    }

    // ============ 方块 ============
    private static Result collectBlock(Minecraft mc, Level level, Player player, BlockPos pos) {
        // Sections append to `r.lines` in a fixed order: tool, hardness, crop, redstone, light,
        // fluid, states, block entity, coordinates, biome.
        Result r = new Result();
        BlockState state = level.getBlockState(pos);
        Block block = state.getBlock();

        ItemStack stack = new ItemStack(block);
        r.icon = stack;
        Component name = stack.getHoverName();
        // A block without its own item can produce a stack whose hover name is empty, so the
        // block's own name is used as a fallback.
        if (name == null || name.getString().isEmpty()) name = block.getName();
        r.title = name.copy().withStyle(ChatFormatting.WHITE);

        ResourceLocation id = BuiltInRegistries.BLOCK.getKey(block);
        r.modName = Component.literal(modName(id.getNamespace()))
                .withStyle(ChatFormatting.BLUE, ChatFormatting.ITALIC);
        r.registryId = Component.literal(id.toString()).withStyle(ChatFormatting.DARK_GRAY);

        // --- 连锁可选 ---
        Boolean chain = VeinMiningCompat.isChainable(state);
        // A null result from `isChainable` means no chain line at all. This is different from a
        // false result, which shows "否".
        if (chain != null) {
            r.chainLine = Component.literal("⛏ 可连锁: ").withStyle(ChatFormatting.GRAY)
                    .append(chain ? Component.literal("是").withStyle(ChatFormatting.GREEN)
                                  : Component.literal("否").withStyle(ChatFormatting.RED));
        }

        // --- 工具建议 ---
        if (HecConfig.SHOW_TOOL.get()) {
            try {
                // This checks the player's current held tool against the state, not whether any
                // tool could mine it.
                boolean canHarvest = player.hasCorrectToolForDrops(state);
                MutableComponent line = Component.literal("挖掘: ").withStyle(ChatFormatting.GRAY);
                line.append(canHarvest ? Component.literal("✔当前工具可采集").withStyle(ChatFormatting.GREEN)
                                       : Component.literal("✘工具不合适").withStyle(ChatFormatting.RED));
                r.lines.add(line);
                // The tool line only appears when the block carries one of the four mineable tags.
                // The tier suffix only appears for stone, iron or diamond requirements.
                String toolType = toolType(state);
                if (toolType != null) {
                    String tier = tierName(state);
                    r.lines.add(Component.literal("工具: ").withStyle(ChatFormatting.GRAY)
                            .append(Component.literal(toolType + (tier != null ? " (需" + tier + "级)" : ""))
                                    .withStyle(ChatFormatting.AQUA)));
                }
            } catch (Throwable ignored) { }
        }

        // --- 硬度 / 爆炸抗性 ---
        if (HecConfig.SHOW_HARDNESS.get()) {
            try {
                float hardness = state.getDestroySpeed(level, pos);
                float resist = block.getExplosionResistance();
                // A negative destroy speed, like the -1 of bedrock, is shown as unbreakable
                // instead of a number. Other values go through `fmt`, so 3.0 becomes "3" and 1.5
                // stays "1.5".
                String hs = hardness < 0 ? "不可破坏" : fmt(hardness);
                r.lines.add(Component.literal("硬度: ").withStyle(ChatFormatting.GRAY)
                        .append(Component.literal(hs).withStyle(ChatFormatting.WHITE))
                        .append(Component.literal("  抗爆: ").withStyle(ChatFormatting.GRAY))
                        .append(Component.literal(fmt(resist)).withStyle(ChatFormatting.WHITE)));
            } catch (Throwable ignored) { }
        }

        // --- 作物生长 ---
        if (HecConfig.SHOW_CROP.get()) {
            try {
                IntegerProperty ageProp = null;
                for (Property<?> p : state.getProperties()) {
                    // Only an integer property literally named "age" counts, so blocks that track
                    // growth under another name get no growth line.
                    if (p instanceof IntegerProperty ip && "age".equals(p.getName())) { ageProp = ip; break; }
                }
                if (ageProp != null) {
                    int age = state.getValue(ageProp);
                    int max = 0;
                    // The maximum is the largest allowed value, not the number of values. Wheat's
                    // ages 0–7 give max 7.
                    for (int v : ageProp.getPossibleValues()) if (v > max) max = v;
                    // Truncating percentage: age 3 of max 7 gives 300 / 7 = 42.8, shown as 42%. If
                    // the max is 0, the division is skipped and 0 is shown.
                    int pct = max > 0 ? (int) (age * 100.0 / max) : 0;
                    boolean ripe = age >= max;
                    r.lines.add(Component.literal("生长: ").withStyle(ChatFormatting.GRAY)
                            .append(Component.literal(pct + "% " + (ripe ? "(已成熟)" : "(" + age + "/" + max + ")"))
                                    .withStyle(ripe ? ChatFormatting.GREEN : ChatFormatting.YELLOW)));
                }
            } catch (Throwable ignored) { }
        }

        // --- 红石信号（取周围最强信号）---
        if (HecConfig.SHOW_REDSTONE.get()) {
            try {
                int power = level.getBestNeighborSignal(pos);
                // A zero signal is omitted, so unpowered blocks add no line.
                if (power > 0) {
                    r.lines.add(Component.literal("红石信号: ").withStyle(ChatFormatting.GRAY)
                            .append(Component.literal(String.valueOf(power)).withStyle(ChatFormatting.RED)));
                }
            } catch (Throwable ignored) { }
        }

        // --- 发光 / 亮度 ---
        if (HecConfig.SHOW_LIGHT.get()) {
            try {
                int emission = state.getLightEmission();
                int light = level.getMaxLocalRawBrightness(pos);
                MutableComponent l = Component.literal("光照: ").withStyle(ChatFormatting.GRAY)
                        .append(Component.literal(String.valueOf(light)).withStyle(ChatFormatting.WHITE));
                // The block's own light emission is appended only when it emits light. The light
                // level at the position is always shown.
                if (emission > 0) {
                    l.append(Component.literal("  发光: ").withStyle(ChatFormatting.GRAY))
                     .append(Component.literal(String.valueOf(emission)).withStyle(ChatFormatting.YELLOW));
                }
                r.lines.add(l);
            } catch (Throwable ignored) { }
        }

        // --- 流体等级 ---
        try {
            // This section has no config switch. It shows for any state that holds a fluid,
            // including waterlogged blocks, and is skipped for dry ones.
            FluidState fluid = state.getFluidState();
            if (!fluid.isEmpty()) {
                int amount = fluid.getAmount();
                r.lines.add(Component.literal("流体等级: ").withStyle(ChatFormatting.GRAY)
                        .append(Component.literal(String.valueOf(amount)).withStyle(ChatFormatting.AQUA)));
            }
        } catch (Throwable ignored) { }

        // --- 方块状态属性 ---
        if (HecConfig.SHOW_STATES.get()) {
            try {
                Map<Property<?>, Comparable<?>> values = state.getValues();
                if (!values.isEmpty()) {
                    StringBuilder sb = new StringBuilder();
                    int count = 0;
                    for (Map.Entry<Property<?>, Comparable<?>> e : values.entrySet()) {
                        // The separator goes before every entry except the first. `count` is
                        // raised here, before the cap check below.
                        if (count++ > 0) sb.append(", ");
                        sb.append(e.getKey().getName()).append("=").append(valueName(e.getValue()));
                        // Once six entries are written, " …" is appended and the loop stops,
                        // keeping the state line short.
                        if (count >= 6) { sb.append(" …"); break; }
                    }
                    r.lines.add(Component.literal("状态: ").withStyle(ChatFormatting.GRAY)
                            .append(Component.literal(sb.toString()).withStyle(ChatFormatting.DARK_AQUA)));
                }
            } catch (Throwable ignored) { }
        }

        // --- 方块实体：告示牌 / 容器 / 指令方块 ---
        try { addBlockEntityInfo(level, player, pos, r); } catch (Throwable ignored) { }

        // --- 坐标 ---
        if (HecConfig.SHOW_COORDS.get()) {
            r.lines.add(Component.literal("坐标: ").withStyle(ChatFormatting.GRAY)
                    .append(Component.literal(pos.getX() + ", " + pos.getY() + ", " + pos.getZ())
                            .withStyle(ChatFormatting.WHITE)));
        }
        // --- 群系 ---
        if (HecConfig.SHOW_BIOME.get()) {
            try {
                String biome = level.getBiome(pos).unwrapKey()
                        .map(k -> k.location().getPath()).orElse("?");
                r.lines.add(Component.literal("群系: ").withStyle(ChatFormatting.GRAY)
                        .append(Component.literal(biome).withStyle(ChatFormatting.GREEN)));
            } catch (Throwable ignored) { }
        }
        return r;
    }

    /**
     * Adds sign text, command text and container contents. A block entity can match more than one
     * of these checks, and each match adds its own lines.
     */
    private static void addBlockEntityInfo(Level level, Player player, BlockPos pos, Result r) {
        // 方块实体在服务端完整（含 NBT），客户端常为同步代理；取不到服务端时回退客户端实体。
        BlockEntity be = getServerBE(level, pos);
        if (be == null) be = level.getBlockEntity(pos);
        // Most blocks have no block entity, so nothing is added for them.
        if (be == null) return;
        // 告示牌
        if (be instanceof SignBlockEntity sign) {
            try {
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < 4; i++) {
                    Component c = sign.getFrontText().getMessage(i, false);
                    String s = c.getString();
                    if (s != null && !s.isEmpty()) {
                        if (sb.length() > 0) sb.append(" / ");
                        sb.append(s);
                    }
                }
                if (sb.length() > 0) {
                    r.lines.add(Component.literal("告示牌: ").withStyle(ChatFormatting.GRAY)
                            .append(Component.literal(sb.toString()).withStyle(ChatFormatting.WHITE)));
                }
            } catch (Throwable ignored) { }
        }
        // 指令方块（仅管理可见）
        if (be instanceof CommandBlockEntity cmd && player.canUseGameMasterBlocks()) {
            try {
                String command = cmd.getCommandBlock().getCommand();
                if (command != null && !command.isEmpty()) {
                    // Long commands are cut to their first 40 characters plus "…", which keeps the
                    // tooltip width bounded.
                    if (command.length() > 40) command = command.substring(0, 40) + "…";
                    r.lines.add(Component.literal("指令: ").withStyle(ChatFormatting.GRAY)
                            .append(Component.literal(command).withStyle(ChatFormatting.LIGHT_PURPLE)));
                }
            } catch (Throwable ignored) { }
        }
        // 容器（箱子/桶/发射器/漏斗/潜影盒…实现 Container）
        if (HecConfig.SHOW_CONTAINER.get() && be instanceof Container container) {
            try {
                int size = container.getContainerSize();
                int used = 0;
                List<String> items = new ArrayList<>();
                // `used` counts every non-empty slot, but only the first four stacks get listed. A
                // 27-slot chest holding 10 stacks shows "10/27 格已用" followed by four item lines.
                for (int i = 0; i < size; i++) {
                    ItemStack st = container.getItem(i);
                    if (!st.isEmpty()) {
                        used++;
                        if (items.size() < 4) {
                            items.add(st.getHoverName().getString() + " x" + st.getCount());
                        }
                    }
                }
                r.lines.add(Component.literal("容器: ").withStyle(ChatFormatting.GRAY)
                        .append(Component.literal(used + "/" + size + " 格已用").withStyle(ChatFormatting.WHITE)));
                for (String it : items) {
                    r.lines.add(Component.literal("  • ").withStyle(ChatFormatting.DARK_GRAY)
                            .append(Component.literal(it).withStyle(ChatFormatting.GRAY)));
                }
            } catch (Throwable ignored) { }
        }
    }

    // ============ 实体 ============
    private static Result collectEntity(Minecraft mc, Level level, Player player, Entity entity) {
        Result r = new Result();
        // Entity results have no chain line. The icon stays empty unless a spawn egg is found
        // below.
        r.title = entity.getDisplayName().copy().withStyle(ChatFormatting.WHITE);

        ResourceLocation id = BuiltInRegistries.ENTITY_TYPE.getKey(entity.getType());
        r.modName = Component.literal(modName(id.getNamespace()))
                .withStyle(ChatFormatting.BLUE, ChatFormatting.ITALIC);
        r.registryId = Component.literal(id.toString()).withStyle(ChatFormatting.DARK_GRAY);

        // 图标取对应刷怪蛋
        try {
            SpawnEggItem egg = SpawnEggItem.byId(entity.getType());
            // Entities without a spawn egg, such as players, keep the empty icon.
            if (egg != null) r.icon = new ItemStack(egg);
        } catch (Throwable ignored) { }

        if (entity instanceof LivingEntity le) {
            float hp = le.getHealth();
            float max = le.getMaxHealth();
            // Example: hp 12.5 with max 20 gives 0.625. Health above the maximum clamps to 1. A
            // max of 0 gives -1, which means no bar is drawn.
            r.healthPct = max > 0 ? Math.max(0f, Math.min(1f, hp / max)) : -1f;
            r.healthText = Component.literal("❤ ").withStyle(ChatFormatting.RED)
                    .append(Component.literal(fmt(hp) + " / " + fmt(max)).withStyle(ChatFormatting.WHITE));

            int armor = le.getArmorValue();
            if (armor > 0) {
                r.lines.add(Component.literal("护甲: ").withStyle(ChatFormatting.GRAY)
                        .append(Component.literal(String.valueOf(armor)).withStyle(ChatFormatting.AQUA)));
            }
            // 幼年 / 成年
            try {
                if (le.isBaby()) {
                    r.lines.add(Component.literal("幼年个体").withStyle(ChatFormatting.YELLOW));
                }
            } catch (Throwable ignored) { }
            // 主人
            try {
                if (entity instanceof TamableAnimal ta && ta.isTame()) {
                    UUID owner = ta.getOwnerUUID();
                    String ownerName = "未知";
                    // The owner's name is only found when that player is loaded in the client
                    // level. Otherwise the line shows "未知".
                    if (owner != null && mc.level != null) {
                        Player op = mc.level.getPlayerByUUID(owner);
                        if (op != null) ownerName = op.getName().getString();
                    }
                    r.lines.add(Component.literal("主人: ").withStyle(ChatFormatting.GRAY)
                            .append(Component.literal(ownerName).withStyle(ChatFormatting.GOLD)));
                }
            } catch (Throwable ignored) { }
            // 村民等级
            try {
                if (entity instanceof Villager v) {
                    int lvl = v.getVillagerData().getLevel();
                    r.lines.add(Component.literal("村民等级: ").withStyle(ChatFormatting.GRAY)
                            .append(Component.literal(String.valueOf(lvl)).withStyle(ChatFormatting.GREEN)));
                }
            } catch (Throwable ignored) { }
            // 药水效果（前3）
            try {
                Collection<MobEffectInstance> effects = le.getActiveEffects();
                if (effects != null && !effects.isEmpty()) {
                    StringBuilder sb = new StringBuilder();
                    int c = 0;
                    for (MobEffectInstance ei : effects) {
                        if (c++ > 0) sb.append(", ");
                        sb.append(ei.getEffect().value().getDisplayName().getString());
                        // Amplifiers are zero-based. Amplifier 0 adds no number, while amplifier 1
                        // appends " 2".
                        if (ei.getAmplifier() > 0) sb.append(" ").append(ei.getAmplifier() + 1);
                        // Only the first three effects, in the collection's iteration order, are
                        // listed, and no ellipsis marks any that were left out.
                        if (c >= 3) break;
                    }
                    r.lines.add(Component.literal("效果: ").withStyle(ChatFormatting.GRAY)
                            .append(Component.literal(sb.toString()).withStyle(ChatFormatting.LIGHT_PURPLE)));
                }
            } catch (Throwable ignored) { }
        }
        return r;
    }

    // ============ 示例数据 ============
    public static Result sample() {
        // A fixed diamond-ore result that needs no world, used as a preview. Its lines mirror the
        // formats that `collectBlock` produces.
        Result r = new Result();
        r.icon = new ItemStack(Blocks.DIAMOND_ORE);
        r.title = Component.literal("钻石矿石").withStyle(ChatFormatting.WHITE);
        r.modName = Component.literal("Minecraft").withStyle(ChatFormatting.BLUE, ChatFormatting.ITALIC);
        r.registryId = Component.literal("minecraft:diamond_ore").withStyle(ChatFormatting.DARK_GRAY);
        // The chain line follows the real compat check: it only appears when the vein-mining mod
        // is loaded, just as a live result could only have one then.
        if (VeinMiningCompat.isLoaded()) {
            r.chainLine = Component.literal("⛏ 可连锁: ").withStyle(ChatFormatting.GRAY)
                    .append(Component.literal("是").withStyle(ChatFormatting.GREEN));
        }
        r.lines.add(Component.literal("挖掘: ").withStyle(ChatFormatting.GRAY)
                .append(Component.literal("✔当前工具可采集").withStyle(ChatFormatting.GREEN)));
        r.lines.add(Component.literal("工具: ").withStyle(ChatFormatting.GRAY)
                .append(Component.literal("镐 (需铁级)").withStyle(ChatFormatting.AQUA)));
        r.lines.add(Component.literal("硬度: ").withStyle(ChatFormatting.GRAY)
                .append(Component.literal("3.0").withStyle(ChatFormatting.WHITE))
                .append(Component.literal("  抗爆: 3.0").withStyle(ChatFormatting.GRAY)));
        r.lines.add(Component.literal("坐标: ").withStyle(ChatFormatting.GRAY)
                .append(Component.literal("128, 12, -64").withStyle(ChatFormatting.WHITE)));
        r.lines.add(Component.literal("群系: ").withStyle(ChatFormatting.GRAY)
                .append(Component.literal("dripstone_caves").withStyle(ChatFormatting.GREEN)));
        return r;
    }

    // ============ 工具 ============
    /** 取服务端方块实体（含完整 NBT）。仅单机可用，多人客户端没有服务端实例时返回 null。 */
    private static BlockEntity getServerBE(Level clientLevel, BlockPos pos) {
        try {
            Minecraft mc = Minecraft.getInstance();
            // Only an integrated single-player server exists here. On a multiplayer client this
            // returns null, and the caller falls back to the client copy.
            if (mc.getSingleplayerServer() == null) return null;
            // The client level's dimension key selects the matching server level, so the lookup
            // reads the same position in the same dimension.
            ServerLevel sl = mc.getSingleplayerServer().getLevel(clientLevel.dimension());
            if (sl == null) return null;
            return sl.getBlockEntity(pos);
        } catch (Throwable t) {
            return null;
        }
    }

    private static String modName(String ns) {
        if (ns == null) return "?";
        // The vanilla namespace is mapped directly. Other namespaces use the loaded mod's display
        // name and fall back to the raw namespace if the mod is not found or the lookup throws.
        if (ns.equals("minecraft")) return "Minecraft";
        try {
            return ModList.get().getModContainerById(ns)
                    .map(c -> c.getModInfo().getDisplayName())
                    .orElse(ns);
        } catch (Throwable t) { return ns; }
    }

    private static String toolType(BlockState s) {
        // The first matching tag wins, in this order: pickaxe, axe, shovel, hoe. A block tagged
        // for both pickaxe and axe shows the pickaxe.
        if (s.is(BlockTags.MINEABLE_WITH_PICKAXE)) return "镐";
        if (s.is(BlockTags.MINEABLE_WITH_AXE)) return "斧";
        if (s.is(BlockTags.MINEABLE_WITH_SHOVEL)) return "铲";
        if (s.is(BlockTags.MINEABLE_WITH_HOE)) return "锄";
        return null;
    }

    private static String tierName(BlockState s) {
        // Diamond is checked first, so the highest tier requirement is reported. Blocks with no
        // tier tag return null, and the tier suffix is dropped.
        if (s.is(BlockTags.NEEDS_DIAMOND_TOOL)) return "钻石";
        if (s.is(BlockTags.NEEDS_IRON_TOOL)) return "铁";
        if (s.is(BlockTags.NEEDS_STONE_TOOL)) return "石";
        return null;
    }

    private static String valueName(Comparable<?> v) {
        // Boolean state values are shown as 是/否, and every other value uses its `String.valueOf`
        // form.
        if (v instanceof Boolean b) return b ? "是" : "否";
        return String.valueOf(v);
    }

    private static String fmt(float f) {
        // Whole numbers drop the decimals: 20.0 gives "20". Other values are rounded to one
        // decimal with the default locale, so 3.14 gives "3.1".
        if (f == (long) f) return String.valueOf((long) f);
        return String.format("%.1f", f);
    }

    private HecInfoCollector() {}
}
