package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

/** 替身: 一个小世界 (方块、方块实体、实体、群系、天空光照)。 */
public class Level {
    public static final ResourceKey<Level> OVERWORLD =
            new ResourceKey<>(ResourceLocation.fromNamespaceAndPath("minecraft", "overworld"));

    private final ResourceKey<Level> dimension;
    private final Holder<Object> biome;
    private final int skyLight;
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();
    private final Map<BlockPos, BlockEntity> blockEntities = new HashMap<>();
    private final List<Entity> entities = new ArrayList<>();

    public Level(ResourceKey<Level> dimension, String biome, int skyLight) {
        this.dimension = dimension;
        this.biome = new Holder<>(new ResourceKey<>(ResourceLocation.fromNamespaceAndPath("minecraft", biome)), null);
        this.skyLight = skyLight;
    }

    public ResourceKey<Level> dimension() { return dimension; }

    public BlockState getBlockState(BlockPos pos) {
        return blocks.getOrDefault(pos, Blocks.AIR.defaultBlockState());
    }

    public void setBlock(BlockPos pos, BlockState state) { blocks.put(pos, state); }

    public BlockEntity getBlockEntity(BlockPos pos) { return blockEntities.get(pos); }

    public void setBlockEntity(BlockEntity be) { blockEntities.put(be.getBlockPos(), be); }

    public void addFreshEntity(Entity e) { entities.add(e); }

    public List<Entity> getEntities() { return entities; }

    public Player getPlayerByUUID(UUID id) {
        for (Entity e : entities) if (e instanceof Player p && p.getUUID().equals(id)) return p;
        return null;
    }

    /**
     * One biome for every position here; Minecraft looks it up by position.
     */
    public Holder<?> getBiome(BlockPos pos) { return biome; }

    /** 六个相邻方块发出的最强红石信号。 */
    public int getBestNeighborSignal(BlockPos pos) {
        int best = 0;
        int[][] dirs = {{1, 0, 0}, {-1, 0, 0}, {0, 1, 0}, {0, -1, 0}, {0, 0, 1}, {0, 0, -1}};
        // Each block gives one fixed signal whatever the side or state, and power through solid
        // blocks is not counted, unlike Minecraft.
        for (int[] d : dirs) best = Math.max(best, getBlockState(pos.offset(d[0], d[1], d[2])).getBlock().getSignal());
        return best;
    }

    /** 天空光与方块光 (发光方块按曼哈顿距离递减) 中较大者。 */
    public int getMaxLocalRawBrightness(BlockPos pos) {
        int light = skyLight;
        for (Map.Entry<BlockPos, BlockState> e : blocks.entrySet()) {
            // Light passes through everything here, less one per block of Manhattan distance;
            // Minecraft's light engine is blocked by opaque blocks.
            light = Math.max(light, e.getValue().getLightEmission() - e.getKey().distManhattan(pos));
        }
        return light;
    }

    /** 射线与有轮廓方块的第一个交点。 */
    public BlockHitResult clip(ClipContext ctx) {
        Vec3 from = ctx.getFrom();
        BlockHitResult best = new BlockHitResult(ctx.getTo(), null);
        double bestDist = Double.MAX_VALUE;
        for (Map.Entry<BlockPos, BlockState> e : blocks.entrySet()) {
            // Every shaped block is a full cube and the context's shape and fluid modes are
            // unused, unlike Minecraft.
            if (!e.getValue().getBlock().hasShape()) continue;
            BlockPos p = e.getKey();
            AABB box = new AABB(p.getX(), p.getY(), p.getZ(), p.getX() + 1, p.getY() + 1, p.getZ() + 1);
            Vec3 hit = box.clip(from, ctx.getTo()).orElse(null);
            if (hit != null && hit.distanceToSqr(from) < bestDist) {
                bestDist = hit.distanceToSqr(from);
                best = new BlockHitResult(hit, p);
            }
        }
        return best;
    }
}
