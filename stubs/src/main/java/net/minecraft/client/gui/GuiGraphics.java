package net.minecraft.client.gui;

import com.mojang.blaze3d.vertex.PoseStack;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.geom.AffineTransform;
import java.awt.geom.Point2D;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.world.item.ItemStack;

/** 替身: 把 fill/drawString/renderItem 画进一张图片, 并按顺序记下画过的文字及位置。 */
public class GuiGraphics {
    private final int width, height, guiScale;
    private final BufferedImage image;
    private final Graphics2D g;
    private final PoseStack pose = new PoseStack();
    private final List<Text> texts = new ArrayList<>();

    /** 画过的一段文字, 坐标为界面坐标。 */
    public record Text(int x, int y, String text, int color) {}

    public GuiGraphics(int width, int height, int guiScale) {
        this.width = width;
        this.height = height;
        this.guiScale = guiScale;
        this.image = new BufferedImage(width * guiScale, height * guiScale, BufferedImage.TYPE_INT_ARGB);
        this.g = image.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
        g.setFont(new java.awt.Font(java.awt.Font.SANS_SERIF, java.awt.Font.PLAIN, 8));
    }

    public PoseStack pose() { return pose; }
    public int guiWidth() { return width; }
    public int guiHeight() { return height; }
    public BufferedImage image() { return image; }
    public List<Text> texts() { return texts; }

    private void applyPose() {
        AffineTransform t = AffineTransform.getScaleInstance(guiScale, guiScale);
        t.concatenate(pose.last());
        g.setTransform(t);
    }

    public void fill(int x1, int y1, int x2, int y2, int color) {
        if ((color >>> 24) == 0) return;
        applyPose();
        g.setColor(new Color(color, true));
        g.fillRect(Math.min(x1, x2), Math.min(y1, y2), Math.abs(x2 - x1), Math.abs(y2 - y1));
    }

    /** 无透明度位的颜色按不透明处理; 组件自带颜色优先。 */
    public void drawString(Font font, Component text, int x, int y, int color, boolean shadow) {
        // The shadow flag is ignored and nothing is returned, unlike the real method, which can
        // draw a shadow and returns the end x. Each character advances a fixed Font.CHAR_WIDTH.
        int base = (color & 0xFF000000) == 0 ? color | 0xFF000000 : color;
        Point2D p = pose.last().transform(new Point2D.Double(x, y), null);
        texts.add(new Text((int) Math.round(p.getX()), (int) Math.round(p.getY()), text.getString(), base));
        applyPose();
        int[] cx = {x};
        ((MutableComponent) text).visit(base, (s, c) -> {
            g.setColor(new Color(c | (base & 0xFF000000), true));
            for (char ch : s.toCharArray()) {
                g.drawString(String.valueOf(ch), cx[0], y + 7);
                cx[0] += Font.CHAR_WIDTH;
            }
        });
    }

    public void drawCenteredString(Font font, Component text, int x, int y, int color) {
        drawString(font, text, x - font.width(text) / 2, y, color, true);
    }

    /** 物品图标: 按名字着色的方块, 上写首字母。 */
    public void renderItem(ItemStack stack, int x, int y) {
        String name = stack.getHoverName().getString();
        fill(x, y, x + 16, y + 16, 0xFF000000 | (name.hashCode() & 0x7F7F7F) | 0x404040);
        applyPose();
        g.setColor(Color.WHITE);
        g.drawString(name.isEmpty() ? "?" : name.substring(0, 1), x + 5, y + 12);
    }
}
