package net.minecraft.world.item;

import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.tags.BlockTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

/** 替身: 物品; 工具带挖掘标签与等级 (0 木 1 石 2 铁 3 钻石)。 */
public class Item implements ItemLike {
    private final String id;
    private final TagKey<Block> mineable;
    private final int tier;

    public Item(String id) {
        this(id, null, 0);
    }

    public Item(String id, TagKey<Block> mineable, int tier) {
        this.id = id;
        this.mineable = mineable;
        this.tier = tier;
    }

    @Override
    public MutableComponent getName() { return Component.translatable("item.minecraft." + id); }

    public boolean isCorrectToolForDrops(BlockState state) {
        if (mineable == null || !state.is(mineable)) return false;
        int need = state.is(BlockTags.NEEDS_DIAMOND_TOOL) ? 3 : state.is(BlockTags.NEEDS_IRON_TOOL) ? 2
                : state.is(BlockTags.NEEDS_STONE_TOOL) ? 1 : 0;
        return tier >= need;
    }
}
