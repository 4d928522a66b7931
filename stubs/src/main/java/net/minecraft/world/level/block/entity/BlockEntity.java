package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;

/** 替身: 方块实体。 */
public class BlockEntity {
    private final BlockPos pos;

    /**
     * State is ignored here; Minecraft keeps it.
     */
    public BlockEntity(BlockPos pos, BlockState state) {
        this.pos = pos;
    }

    public BlockPos getBlockPos() { return pos; }
}
