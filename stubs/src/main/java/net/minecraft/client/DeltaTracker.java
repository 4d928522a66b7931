package net.minecraft.client;

/** 替身: 帧间时间。 */
public interface DeltaTracker {
}
