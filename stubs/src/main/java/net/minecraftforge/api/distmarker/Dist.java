package net.minecraftforge.api.distmarker;

/** 替身: 运行端。 */
public enum Dist { CLIENT, DEDICATED_SERVER }
