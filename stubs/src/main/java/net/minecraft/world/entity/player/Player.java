package net.minecraft.world.entity.player;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

/** 替身: 玩家 (名字、手持物品、能否使用管理方块)。 */
public class Player extends LivingEntity {
    private final String name;
    private ItemStack mainHand = ItemStack.EMPTY;
    private boolean gameMaster;

    public Player(Level level, String name) {
        super(EntityType.PLAYER, level, 20.0F);
        this.name = name;
    }

    @Override
    public Component getName() { return Component.literal(name); }

    public void setItemInHand(ItemStack stack) { mainHand = stack; }

    public void setGameMaster(boolean gameMaster) { this.gameMaster = gameMaster; }

    /**
     * A plain flag here; Minecraft requires creative mode and permission level 2.
     */
    public boolean canUseGameMasterBlocks() { return gameMaster; }

    public boolean hasCorrectToolForDrops(BlockState state) {
        if (!state.getBlock().requiresCorrectToolForDrops()) return true;
        return mainHand.getItem() instanceof Item tool && tool.isCorrectToolForDrops(state);
    }

    public void displayClientMessage(Component message, boolean actionBar) {}
}
