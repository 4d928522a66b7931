package net.minecraft.client.gui;

import net.minecraft.network.chat.Component;

/** 替身: 字体, 每个字符固定宽度。 */
public class Font {
    public static final int CHAR_WIDTH = 6;

    /**
     * Every character counts six pixels, unlike Minecraft's fonts.
     */
    public int width(Component text) { return text.getString().length() * CHAR_WIDTH; }

    /** 从头取放得进 maxWidth 的最长前缀。 */
    public String plainSubstrByWidth(String text, int maxWidth) {
        return text.substring(0, Math.max(0, Math.min(text.length(), maxWidth / CHAR_WIDTH)));
    }
}
