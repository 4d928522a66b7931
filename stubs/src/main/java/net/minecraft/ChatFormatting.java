package net.minecraft;

/** 替身: 文字颜色与格式。 */
public enum ChatFormatting {
    /**
     * Holds fewer codes than Minecraft's ChatFormatting enum.
     */
    WHITE(0xFFFFFF), BLUE(0x5555FF), DARK_GRAY(0x555555), GRAY(0xAAAAAA), GREEN(0x55FF55), RED(0xFF5555),
    AQUA(0x55FFFF), YELLOW(0xFFFF55), DARK_AQUA(0x00AAAA), LIGHT_PURPLE(0xFF55FF), GOLD(0xFFAA00), ITALIC(null);

    private final Integer color;

    ChatFormatting(Integer color) {
        this.color = color;
    }

    public Integer getColor() { return color; }
}
