package net.minecraft.tags;

import net.minecraft.resources.ResourceLocation;

/** 替身: 标签键。 */
public record TagKey<T>(ResourceLocation location) {
}
