package net.minecraft.world.level.block.entity;

import java.util.Arrays;

import net.minecraft.network.chat.Component;

/** 替身: 告示牌一面的四行文字。 */
public class SignText {
    private final Component[] messages = new Component[4];

    public SignText() {
        Arrays.fill(messages, Component.empty());
    }

    public SignText setMessage(int line, Component text) {
        messages[line] = text;
        return this;
    }

    /**
     * Filtered flag ignored here; Minecraft keeps separate filtered lines.
     */
    public Component getMessage(int line, boolean filtered) { return messages[line]; }
}
