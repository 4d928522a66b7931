package net.minecraft.core;

import java.util.IdentityHashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;

/** 替身: 注册表, 对象到注册ID。 */
public class Registry<T> {
    private final Map<T, ResourceLocation> keys = new IdentityHashMap<>();

    public <V extends T> V register(String path, V value) {
        keys.put(value, ResourceLocation.fromNamespaceAndPath("minecraft", path));
        return value;
    }

    public ResourceLocation getKey(T value) {
        // Unknown values give null, unlike Minecraft's defaulted registries.
        return keys.get(value);
    }
}
