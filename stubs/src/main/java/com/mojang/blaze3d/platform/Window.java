package com.mojang.blaze3d.platform;

/** 替身: 游戏窗口 (界面坐标宽高)。 */
public class Window {
    private final int guiWidth, guiHeight;

    public Window(int guiWidth, int guiHeight) {
        this.guiWidth = guiWidth;
        this.guiHeight = guiHeight;
    }

    /**
     * This is a fixed 1, not a GLFW window handle as in the real class.
     */
    public long getWindow() { return 1L; }
    public int getGuiScaledWidth() { return guiWidth; }
    public int getGuiScaledHeight() { return guiHeight; }
}
