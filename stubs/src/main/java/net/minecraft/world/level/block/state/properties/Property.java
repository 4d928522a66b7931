package net.minecraft.world.level.block.state.properties;

import java.util.Collection;
import java.util.List;

/** 替身: 方块状态属性 (名称与可取值)。 */
public class Property<T extends Comparable<T>> {
    private final String name;
    private final List<T> values;

    public Property(String name, List<T> values) {
        this.name = name;
        this.values = values;
    }

    public String getName() { return name; }
    public Collection<T> getPossibleValues() { return values; }
}
