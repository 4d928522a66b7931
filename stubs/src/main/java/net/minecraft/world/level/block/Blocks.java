package net.minecraft.world.level.block;

import static net.minecraft.tags.BlockTags.MINEABLE_WITH_AXE;
import static net.minecraft.tags.BlockTags.MINEABLE_WITH_PICKAXE;
import static net.minecraft.tags.BlockTags.MINEABLE_WITH_SHOVEL;
import static net.minecraft.tags.BlockTags.NEEDS_DIAMOND_TOOL;
import static net.minecraft.tags.BlockTags.NEEDS_IRON_TOOL;

import java.util.List;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.level.block.Block.Properties;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraft.world.level.block.state.properties.Property;

/** 替身: 演示世界用到的方块。 */
public final class Blocks {
    public static final Property<Boolean> WATERLOGGED = new Property<>("waterlogged", List.of(false, true));
    public static final IntegerProperty AGE_7 = IntegerProperty.create("age", 0, 7);

    public static final Block AIR = register("air", Properties.of().noShape());
    /**
     * Each block lists only some of its Minecraft tags here.
     */
    public static final Block GRASS_BLOCK = register("grass_block", Properties.of().strength(0.6F, 0.6F)
            .tags(MINEABLE_WITH_SHOVEL));
    public static final Block DIAMOND_ORE = register("diamond_ore", Properties.of().strength(3.0F, 3.0F)
            .requiresCorrectToolForDrops().tags(MINEABLE_WITH_PICKAXE, NEEDS_IRON_TOOL));
    public static final Block OBSIDIAN = register("obsidian", Properties.of().strength(50.0F, 1200.0F)
            .requiresCorrectToolForDrops().tags(MINEABLE_WITH_PICKAXE, NEEDS_DIAMOND_TOOL));
    public static final Block BEDROCK = register("bedrock", Properties.of().strength(-1.0F, 3600000.0F));
    public static final Block GLOWSTONE = register("glowstone", Properties.of().strength(0.3F, 0.3F).lightLevel(15));
    public static final Block REDSTONE_BLOCK = register("redstone_block", Properties.of().strength(5.0F, 6.0F)
            .requiresCorrectToolForDrops().signal(15).tags(MINEABLE_WITH_PICKAXE));
    /**
     * Only waterlogged here; Minecraft's chest also has facing and type properties.
     */
    public static final Block CHEST = register("chest", Properties.of().strength(2.5F, 2.5F)
            .tags(MINEABLE_WITH_AXE).props(WATERLOGGED));
    public static final Block WHEAT = register("wheat", Properties.of().props(AGE_7));
    public static final Block OAK_SIGN = register("oak_sign", Properties.of().strength(1.0F, 1.0F)
            .tags(MINEABLE_WITH_AXE).props(IntegerProperty.create("rotation", 0, 15), WATERLOGGED));
    /**
     * Only conditional here; Minecraft's command block also has facing.
     */
    public static final Block COMMAND_BLOCK = register("command_block", Properties.of().strength(-1.0F, 3600000.0F)
            .requiresCorrectToolForDrops().props(new Property<>("conditional", List.of(false, true))));
    public static final Block WATER = register("water", Properties.of().strength(100.0F, 100.0F).liquid()
            .props(IntegerProperty.create("level", 0, 15)));

    private Blocks() {}

    private static Block register(String id, Properties p) {
        return BuiltInRegistries.BLOCK.register(id, new Block(p));
    }
}
