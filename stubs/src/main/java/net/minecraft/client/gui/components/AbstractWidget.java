package net.minecraft.client.gui.components;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

/** 替身: 控件 (位置、大小、文字)。 */
public abstract class AbstractWidget {
    protected final int x, y, width, height;
    private Component message;

    protected AbstractWidget(int x, int y, int width, int height, Component message) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.message = message;
    }

    public Component getMessage() { return message; }
    public void setMessage(Component message) { this.message = message; }
    public int getX() { return x; }
    public int getY() { return y; }
    public int getWidth() { return width; }
    public int getHeight() { return height; }

    public boolean isMouseOver(double mx, double my) {
        // Unlike the real widget, active and visible are not checked, because this stub has
        // neither.
        return mx >= x && my >= y && mx < x + width && my < y + height;
    }

    public void onClick(double mx, double my) {}

    public void onDrag(double mx, double my) {}

    public void render(GuiGraphics g, int mouseX, int mouseY, float partialTick) {
        g.fill(x, y, x + width, y + height, 0xFF555555);
        g.fill(x + 1, y + 1, x + width - 1, y + height - 1, 0xFF2B2B2B);
        g.drawCenteredString(Minecraft.getInstance().font, message, x + width / 2, y + (height - 8) / 2, 0xFFFFFF);
    }
}
