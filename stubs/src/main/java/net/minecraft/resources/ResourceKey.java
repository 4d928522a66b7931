package net.minecraft.resources;

/** 替身: 注册表中的键。 */
public record ResourceKey<T>(ResourceLocation location) {
}
