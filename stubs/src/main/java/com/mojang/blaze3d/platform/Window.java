package com.mojang.blaze3d.platform;

/** 替身: 游戏窗口 (界面坐标宽高, 界面缩放)。 */
public class Window {
    private final int guiWidth, guiHeight, guiScale;

    public Window(int guiWidth, int guiHeight, int guiScale) {
        this.guiWidth = guiWidth;
        this.guiHeight = guiHeight;
        this.guiScale = guiScale;
    }

    public long getWindow() { return 1L; }
    public int getGuiScaledWidth() { return guiWidth; }
    public int getGuiScaledHeight() { return guiHeight; }
    public int getGuiScale() { return guiScale; }
}
