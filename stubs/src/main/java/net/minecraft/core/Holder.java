package net.minecraft.core;

import java.util.Optional;

import net.minecraft.resources.ResourceKey;

/** 替身: 注册项的持有者 (键可为空)。 */
public record Holder<T>(ResourceKey<T> key, T value) {
    public Optional<ResourceKey<T>> unwrapKey() {
        return Optional.ofNullable(key);
    }
}
