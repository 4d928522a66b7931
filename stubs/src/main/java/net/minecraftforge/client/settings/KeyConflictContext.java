package net.minecraftforge.client.settings;

/** 替身: 按键冲突范围。 */
public enum KeyConflictContext { UNIVERSAL, GUI, IN_GAME }
