package com.example.veinmining;

import net.minecraft.tags.BlockTags;
import net.minecraft.world.level.block.state.BlockState;

/** 替身: 衡创连锁模组的规则 — 可用镐或斧挖掘、且可被破坏的方块允许连锁。 */
public final class VeinMiningRules {
    private VeinMiningRules() {}

    public static boolean isAllowed(BlockState state) {
        return state.getBlock().getDestroyTime() >= 0
                && (state.is(BlockTags.MINEABLE_WITH_PICKAXE) || state.is(BlockTags.MINEABLE_WITH_AXE));
    }
}
