package net.minecraft.world.level;

import net.minecraft.network.chat.Component;

/** 替身: 可做成物品堆的东西 (方块或物品)。 */
public interface ItemLike {
    Component getName();
}
