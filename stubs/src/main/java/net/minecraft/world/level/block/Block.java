package net.minecraft.world.level.block;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.Property;

/** 替身: 方块 (硬度、抗爆、发光、红石信号、标签、属性)。 */
public class Block implements ItemLike {
    private final Properties p;
    private final BlockState defaultState;

    public Block(Properties p) {
        this.p = p;
        Map<Property<?>, Comparable<?>> values = new LinkedHashMap<>();
        for (Property<?> prop : p.props) values.put(prop, prop.getPossibleValues().iterator().next());
        this.defaultState = new BlockState(this, values);
    }

    public BlockState defaultBlockState() { return defaultState; }

    @Override
    public MutableComponent getName() {
        // The key always says minecraft here; Minecraft uses the block's own namespace.
        return Component.translatable("block.minecraft." + BuiltInRegistries.BLOCK.getKey(this).getPath());
    }

    public float getDestroyTime() { return p.hardness; }
    public float getExplosionResistance() { return p.resistance; }
    public int getLightEmission() { return p.light; }
    public int getSignal() { return p.signal; }
    public boolean hasShape() { return p.shape; }
    public boolean isFluid() { return p.fluid; }
    public boolean requiresCorrectToolForDrops() { return p.requiresTool; }
    /**
     * Tags come from the properties here; Minecraft loads block tags from data packs.
     */
    public Set<TagKey<Block>> getTags() { return p.tags; }

    /** 方块的构造参数。 */
    public static class Properties {
        float hardness, resistance;
        int light, signal;
        boolean shape = true, fluid, requiresTool;
        Set<TagKey<Block>> tags = Set.of();
        List<Property<?>> props = List.of();

        public static Properties of() { return new Properties(); }

        public Properties strength(float hardness, float resistance) {
            this.hardness = hardness;
            this.resistance = resistance;
            return this;
        }

        public Properties lightLevel(int light) { this.light = light; return this; }
        public Properties signal(int signal) { this.signal = signal; return this; }
        public Properties noShape() { this.shape = false; return this; }
        public Properties liquid() { this.fluid = true; return noShape(); }
        public Properties requiresCorrectToolForDrops() { this.requiresTool = true; return this; }

        @SafeVarargs
        public final Properties tags(TagKey<Block>... tags) { this.tags = Set.of(tags); return this; }

        public Properties props(Property<?>... props) { this.props = List.of(props); return this; }
    }
}
