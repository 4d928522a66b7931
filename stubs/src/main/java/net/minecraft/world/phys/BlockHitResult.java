package net.minecraft.world.phys;

import net.minecraft.core.BlockPos;

/** 替身: 方块命中结果 (pos 为空即未命中)。 */
public class BlockHitResult extends HitResult {
    private final BlockPos pos;

    public BlockHitResult(Vec3 location, BlockPos pos) {
        super(location);
        this.pos = pos;
    }

    public BlockPos getBlockPos() { return pos; }

    @Override
    public Type getType() { return pos == null ? Type.MISS : Type.BLOCK; }
}
