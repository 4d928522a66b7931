package com.mojang.blaze3d.platform;

import java.util.HashSet;
import java.util.Set;

/** 替身: 按键常量与物理按键状态 (由启动器的输入设置)。 */
public final class InputConstants {
    public static final int KEY_V = 86;
    public static final int KEY_H = 72;
    public static final Key UNKNOWN = Type.KEYSYM.getOrCreate(-1);
    private static final Set<Integer> DOWN = new HashSet<>();

    private InputConstants() {}

    public static boolean isKeyDown(long window, int key) {
        // The window handle is ignored. The real method polls GLFW, while this one reads only the
        // keys marked down through setKeyDown.
        return DOWN.contains(key);
    }

    /** 启动器的键盘输入。 */
    public static void setKeyDown(int key, boolean down) {
        if (down) DOWN.add(key); else DOWN.remove(key);
    }

    public enum Type {
        KEYSYM, MOUSE;

        public Key getOrCreate(int value) {
            return new Key(this, value);
        }
    }

    public static final class Key {
        private final Type type;
        private final int value;

        private Key(Type type, int value) {
            this.type = type;
            this.value = value;
        }

        public Type getType() { return type; }
        public int getValue() { return value; }

        @Override
        public boolean equals(Object o) {
            return o instanceof Key k && k.type == type && k.value == value;
        }

        @Override
        public int hashCode() { return type.hashCode() * 31 + value; }
    }
}
