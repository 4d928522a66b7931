package net.minecraft.client.gui.components;

import net.minecraft.network.chat.Component;

/** 替身: 按钮, 点击即调用 onPress。 */
public class Button extends AbstractWidget {
    private final OnPress onPress;

    private Button(int x, int y, int w, int h, Component message, OnPress onPress) {
        super(x, y, w, h, message);
        this.onPress = onPress;
    }

    public static Builder builder(Component message, OnPress onPress) {
        return new Builder(message, onPress);
    }

    @Override
    public void onClick(double mx, double my) { onPress.onPress(this); }

    public interface OnPress {
        void onPress(Button button);
    }

    /**
     * Only bounds can be set here; Minecraft's builder also offers pos, size, width and tooltip.
     */
    public static class Builder {
        private final Component message;
        private final OnPress onPress;
        private int x, y, w = 150, h = 20;

        Builder(Component message, OnPress onPress) {
            this.message = message;
            this.onPress = onPress;
        }

        public Builder bounds(int x, int y, int w, int h) {
            this.x = x;
            this.y = y;
            this.w = w;
            this.h = h;
            return this;
        }

        public Button build() { return new Button(x, y, w, h, message, onPress); }
    }
}
