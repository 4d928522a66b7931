package net.minecraft.world;

import net.minecraft.world.item.ItemStack;

/** 替身: 容器。 */
public interface Container {
    int getContainerSize();

    ItemStack getItem(int slot);
}
