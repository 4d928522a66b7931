package net.minecraft.client.gui.components;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.minecraft.util.Mth;

/** 替身: 滑条, 点击或拖动按鼠标横坐标设 value (0~1)。 */
public abstract class AbstractSliderButton extends AbstractWidget {
    protected double value;

    protected AbstractSliderButton(int x, int y, int w, int h, Component message, double value) {
        super(x, y, w, h, message);
        this.value = value;
    }

    protected abstract void updateMessage();

    protected abstract void applyValue();

    private void setValueFromMouse(double mx) {
        value = Mth.clamp((mx - (x + 4)) / (width - 8), 0.0, 1.0);
        applyValue();
        updateMessage();
    }

    @Override
    public void onClick(double mx, double my) { setValueFromMouse(mx); }

    @Override
    public void onDrag(double mx, double my) { setValueFromMouse(mx); }

    @Override
    public void render(GuiGraphics g, int mouseX, int mouseY, float partialTick) {
        super.render(g, mouseX, mouseY, partialTick);
        int kx = x + (int) (value * (width - 8));
        // This draws a flat grey knob, not the real textured slider sprite.
        g.fill(kx, y, kx + 8, y + height, 0xFFC0C0C0);
    }
}
