package net.minecraft.world.item;

import net.minecraft.network.chat.Component;
import net.minecraft.world.level.ItemLike;

/** 替身: 物品堆。 */
public class ItemStack {
    public static final ItemStack EMPTY = new ItemStack(null, 0);
    private final ItemLike item;
    private final int count;

    public ItemStack(ItemLike item) {
        this(item, 1);
    }

    public ItemStack(ItemLike item, int count) {
        this.item = item;
        this.count = count;
    }

    public ItemLike getItem() { return item; }
    public int getCount() { return count; }
    public boolean isEmpty() { return item == null || count <= 0; }
    /**
     * Empty stacks give an empty name here; Minecraft names them as air.
     */
    public Component getHoverName() { return isEmpty() ? Component.empty() : item.getName(); }
}
