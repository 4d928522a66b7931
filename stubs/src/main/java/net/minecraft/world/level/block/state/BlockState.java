package net.minecraft.world.level.block.state;

import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.level.material.FluidState;

/** 替身: 方块状态 = 方块 + 各属性取值。 */
public class BlockState {
    private final Block block;
    private final Map<Property<?>, Comparable<?>> values;

    public BlockState(Block block, Map<Property<?>, Comparable<?>> values) {
        this.block = block;
        this.values = values;
    }

    public Block getBlock() { return block; }

    public Collection<Property<?>> getProperties() { return values.keySet(); }

    public Map<Property<?>, Comparable<?>> getValues() { return Collections.unmodifiableMap(values); }

    @SuppressWarnings("unchecked")
    public <T extends Comparable<T>> T getValue(Property<T> p) { return (T) values.get(p); }

    /**
     * An unknown property is added here; Minecraft throws.
     */
    public <T extends Comparable<T>> BlockState setValue(Property<T> p, T v) {
        Map<Property<?>, Comparable<?>> copy = new LinkedHashMap<>(values);
        copy.put(p, v);
        return new BlockState(block, copy);
    }

    public boolean is(TagKey<Block> tag) { return block.getTags().contains(tag); }

    public float getDestroySpeed(Level level, BlockPos pos) { return block.getDestroyTime(); }

    public int getLightEmission() { return block.getLightEmission(); }

    /** 水方块按 level 属性 (0 为水源); 含水方块为满水源。 */
    public FluidState getFluidState() {
        for (Map.Entry<Property<?>, Comparable<?>> e : values.entrySet()) {
            String n = e.getKey().getName();
            if (n.equals("waterlogged") && Boolean.TRUE.equals(e.getValue())) return new FluidState(8);
            // Levels 8 to 15 give amount 1 here; in Minecraft they are falling water of amount 8.
            if (n.equals("level") && block.isFluid()) return new FluidState(8 - Math.min(7, (Integer) e.getValue()));
        }
        return new FluidState(0);
    }
}
