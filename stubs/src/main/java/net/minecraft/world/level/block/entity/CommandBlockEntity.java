package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BaseCommandBlock;
import net.minecraft.world.level.block.state.BlockState;

/** 替身: 指令方块。 */
public class CommandBlockEntity extends BlockEntity {
    private final BaseCommandBlock commandBlock = new BaseCommandBlock();

    public CommandBlockEntity(BlockPos pos, BlockState state) {
        super(pos, state);
    }

    public BaseCommandBlock getCommandBlock() { return commandBlock; }
}
