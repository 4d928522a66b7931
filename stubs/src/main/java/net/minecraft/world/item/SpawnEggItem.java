package net.minecraft.world.item;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.entity.EntityType;

/** 替身: 刷怪蛋, 按实体类型查找。 */
public class SpawnEggItem extends Item {
    private static final Map<EntityType<?>, SpawnEggItem> BY_ID = new HashMap<>();

    public SpawnEggItem(EntityType<?> type) {
        super(BuiltInRegistries.ENTITY_TYPE.getKey(type).getPath() + "_spawn_egg");
        BY_ID.put(type, this);
    }

    public static SpawnEggItem byId(EntityType<?> type) { return BY_ID.get(type); }
}
