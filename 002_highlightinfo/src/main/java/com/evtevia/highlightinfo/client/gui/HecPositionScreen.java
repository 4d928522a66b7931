/*
 * Settings screen for the info panel, with a control column on the right and a live, draggable
 * preview of the panel. Toggle buttons flip boolean config entries and the two sliders write scale
 * and opacity, each saving at once. Each frame, render draws the preview through
 * HecHudOverlay.renderPanel and caches its rectangle in lastRect. The mouse handlers read that
 * cached rectangle, so dragging only works after one frame has been drawn. While dragging, the
 * screen stores an absolute position under anchor 0. On release, snapAnchor turns it into one of
 * nine anchors plus an offset, and the config is saved.
 */
package com.evtevia.highlightinfo.client.gui;

import com.evtevia.highlightinfo.HecConfig;
import com.evtevia.highlightinfo.client.HecInfoCollector;

import java.util.function.DoubleConsumer;

import net.minecraft.ChatFormatting;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractSliderButton;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.util.Mth;
import net.minecraftforge.common.ForgeConfigSpec;

/**
 * HEC 设置窗口：右侧为「开关 + 滑条」控制（改动立即保存）；屏幕上显示信息面板的预览，可拖拽至任意位置
 * （松手后自动吸附到最近的九宫格锚点）。
 */
public class HecPositionScreen extends Screen {

    /**
     * Holds the preview's {x, y, w, h} from the last frame, or null when renderPanel drew nothing;
     * null disables both the outline and dragging.
     */
    private int[] lastRect;
    private boolean dragging = false;
    /**
     * Distance from the grab point to the preview's top-left corner, so the panel does not jump to
     * put its corner under the cursor.
     */
    private double dragDX, dragDY;

    public HecPositionScreen() {
        super(Component.translatable("hec_highlightinfo.screen.title"));
    }

    @Override
    protected void init() {
        // The control column is 154 px wide, starting 162 px from the right edge; its two button
        // columns are (154 - 4) / 2 = 75 px wide with a 4 px gap.
        int rx = width - 162;   // 控制面板 X
        int rw = 154;
        int colW = (rw - 4) / 2;
        int y = 24;

        Object[][] toggles = {
                {"图标", HecConfig.SHOW_ICON},
                {"模组来源", HecConfig.SHOW_MOD_NAME},
                {"注册ID", HecConfig.SHOW_REGISTRY_ID},
                {"方块状态", HecConfig.SHOW_STATES},
                {"工具需求", HecConfig.SHOW_TOOL},
                {"硬度", HecConfig.SHOW_HARDNESS},
                {"光照", HecConfig.SHOW_LIGHT},
                {"坐标", HecConfig.SHOW_COORDS},
                {"群系", HecConfig.SHOW_BIOME},
                {"容器", HecConfig.SHOW_CONTAINER},
                {"红石", HecConfig.SHOW_REDSTONE},
                {"作物", HecConfig.SHOW_CROP},
                {"实体血条", HecConfig.SHOW_HEALTH_BAR},
                {"实体信息", HecConfig.SHOW_FOR_ENTITIES},
                {"仅潜行显示", HecConfig.ONLY_WHEN_SNEAKING},
        };
        for (int i = 0; i < toggles.length; i++) {
            String name = (String) toggles[i][0];
            ForgeConfigSpec.BooleanValue val = (ForgeConfigSpec.BooleanValue) toggles[i][1];
            // Fills a two-column grid row by row: i = 5 gives col 1, row 2, so bx = rx + 79 and by
            // = 24 + 36 = 60.
            int col = i % 2, row = i / 2;
            int bx = rx + col * (colW + 4);
            int by = y + row * 18;
            // The click handler flips the value, saves it, then rebuilds the label from the new
            // value so the text and colour match the stored state.
            addRenderableWidget(Button.builder(toggleLabel(name, val), b -> {
                val.set(!val.get());
                HecConfig.save();
                b.setMessage(toggleLabel(name, val));
            }).bounds(bx, by, colW, 16).build());
        }

        // Rounds up for an odd count: 15 toggles give 8 rows, so the sliders start at 24 + 144 + 4
        // = 172.
        int rows = (toggles.length + 1) / 2;
        int sy = y + rows * 18 + 4;
        addRenderableWidget(new CfgSlider(rx, sy, rw, "缩放", 0.5, 2.0, HecConfig.SCALE.get(), false,
                v -> HecConfig.SCALE.set(v)));
        // Opacity is rounded to an int before it is stored; the scale value is passed through
        // unrounded.
        addRenderableWidget(new CfgSlider(rx, sy + 18, rw, "背景不透明度", 0, 255, HecConfig.BG_OPACITY.get(), true,
                v -> HecConfig.BG_OPACITY.set((int) Math.round(v))));

        int by = sy + 40;
        addRenderableWidget(Button.builder(Component.literal("重置位置"), b -> {
            // Anchor 1 maps to the top row, middle column under the vIdx * 3 + hIdx scheme used by
            // snapAnchor.
            HecConfig.ANCHOR.set(1);
            HecConfig.OFFSET_X.set(0);
            HecConfig.OFFSET_Y.set(4);
            HecConfig.save();
        }).bounds(rx, by, colW, 20).build());
        addRenderableWidget(Button.builder(Component.literal("完成"), b -> onClose())
                .bounds(rx + colW + 4, by, colW, 20).build());
    }

    private Component toggleLabel(String name, ForgeConfigSpec.BooleanValue val) {
        boolean on = val.get();
        return Component.literal(name + ": " + (on ? "开" : "关"))
                .withStyle(on ? ChatFormatting.GREEN : ChatFormatting.GRAY);
    }

    @Override
    public void renderBackground(GuiGraphics gg, int mouseX, int mouseY, float partialTick) {
        // 不调用父类；只在右侧画控制面板的深色底和左边的分隔线。
        int panelLeft = width - 166;
        gg.fill(panelLeft, 0, width, height, 0xB0101010);
        gg.fill(panelLeft - 1, 0, panelLeft, height, 0xFFFFDD55);
    }

    @Override
    public void render(GuiGraphics gg, int mouseX, int mouseY, float partialTick) {
        renderBackground(gg, mouseX, mouseY, partialTick);

        // Sampled every frame, so the preview shows the current target with the current config
        // values.
        HecInfoCollector.Result r = HecInfoCollector.sample();
        lastRect = HecHudOverlay.renderPanel(gg, minecraft, r, width, height,
                HecConfig.ANCHOR.get(), HecConfig.OFFSET_X.get(), HecConfig.OFFSET_Y.get(),
                HecConfig.SCALE.get(), HecConfig.BG_OPACITY.get());

        // Draws four 1-px strips just outside the rectangle as an outline, highlighted while a
        // drag is in progress.
        if (lastRect != null) {
            int c = dragging ? 0xFFFFDD55 : 0x88FFFFFF;
            int x0 = lastRect[0], y0 = lastRect[1], w = lastRect[2], h = lastRect[3];
            gg.fill(x0, y0 - 1, x0 + w, y0, c);
            gg.fill(x0, y0 + h, x0 + w, y0 + h + 1, c);
            gg.fill(x0 - 1, y0, x0, y0 + h, c);
            gg.fill(x0 + w, y0, x0 + w + 1, y0 + h, c);
        }

        // Called after the preview so the buttons and sliders paint on top of it.
        super.render(gg, mouseX, mouseY, partialTick);
        gg.drawCenteredString(this.font, this.title, width / 2, 6, 0xFFFFFF);
        gg.drawString(font, Component.translatable("hec_highlightinfo.screen.tip").withStyle(ChatFormatting.GRAY),
                8, 6, 0xa0a0a0, false);
    }

    @Override
    public boolean mouseClicked(double mx, double my, int button) {
        // Checked before the widgets, so a left click on the preview starts a drag even where it
        // overlaps a button, and the event is consumed.
        if (button == 0 && lastRect != null && inRect(mx, my, lastRect)) {
            dragging = true;
            dragDX = mx - lastRect[0];
            dragDY = my - lastRect[1];
            return true;
        }
        return super.mouseClicked(mx, my, button);
    }

    @Override
    public boolean mouseDragged(double mx, double my, int button, double dragX, double dragY) {
        if (dragging && lastRect != null) {
            int w = lastRect[2], h = lastRect[3];
            // Clamping keeps the whole panel on screen; Math.max(0, ...) stops the upper bound
            // going negative when the panel is larger than the screen.
            int px = (int) Mth.clamp(mx - dragDX, 0, Math.max(0, width - w));
            int py = (int) Mth.clamp(my - dragDY, 0, Math.max(0, height - h));
            // Anchor 0 has base (0, 0), so the offsets act as absolute top-left coordinates until
            // release; nothing is saved during the drag.
            HecConfig.ANCHOR.set(0);
            HecConfig.OFFSET_X.set(px);
            HecConfig.OFFSET_Y.set(py);
            return true;
        }
        return super.mouseDragged(mx, my, button, dragX, dragY);
    }

    @Override
    public boolean mouseReleased(double mx, double my, int button) {
        // Only a left-button release ends the drag; other buttons fall through to the default
        // handling.
        if (dragging && button == 0) {
            dragging = false;
            snapAnchor();
            HecConfig.save();
            return true;
        }
        return super.mouseReleased(mx, my, button);
    }

    /** 松手时把当前预览矩形的中心归到最近的九宫格锚点，并换算相对该锚点的偏移。 */
    private void snapAnchor() {
        if (lastRect == null) return;
        int w = lastRect[2], h = lastRect[3];
        int px = HecConfig.OFFSET_X.get();
        int py = HecConfig.OFFSET_Y.get();
        // Worked case: width 300, height 240, w 60, h 40, px 200, py 100 give cx 230 ≥ 200, so
        // hIdx is 2, and cy 120 lies in [80, 160), so vIdx is 1. The base is (240, 100), so the
        // result is anchor 5 with offset (-40, 0).
        int cx = px + w / 2, cy = py + h / 2;
        int hIdx = cx < width / 3 ? 0 : (cx < width * 2 / 3 ? 1 : 2);
        int vIdx = cy < height / 3 ? 0 : (cy < height * 2 / 3 ? 1 : 2);
        double baseX = (hIdx == 0) ? 0 : (hIdx == 1) ? (width - w) / 2.0 : (width - w);
        double baseY = (vIdx == 0) ? 0 : (vIdx == 1) ? (height - h) / 2.0 : (height - h);
        HecConfig.ANCHOR.set(vIdx * 3 + hIdx);
        HecConfig.OFFSET_X.set((int) Math.round(px - baseX));
        HecConfig.OFFSET_Y.set((int) Math.round(py - baseY));
    }

    private static boolean inRect(double mx, double my, int[] r) {
        // Edges count as inside, on all four sides.
        return mx >= r[0] && mx <= r[0] + r[2] && my >= r[1] && my <= r[1] + r[3];
    }

    @Override
    public boolean isPauseScreen() {
        // Returning false keeps the game running behind the screen, so the sampled preview stays
        // live.
        return false;
    }

    /** 自动保存到配置的滑条。 */
    private static class CfgSlider extends AbstractSliderButton {
        private final double min, max;
        private final boolean asInt;
        private final String name;
        private final DoubleConsumer setter;

        CfgSlider(int x, int y, int w, String name, double min, double max, double cur, boolean asInt,
                  DoubleConsumer setter) {
            // The slider's starting position normalises cur into 0..1: a scale of 1.0 gives (1.0 -
            // 0.5) / 1.5 ≈ 0.333.
            super(x, y, w, 16, Component.empty(), (cur - min) / (max - min));
            this.min = min;
            this.max = max;
            this.asInt = asInt;
            this.name = name;
            this.setter = setter;
            updateMessage();
        }

        @Override
        protected void updateMessage() {
            // Maps the 0..1 slider position back into [min, max]; at 0.5 on the 0–255 slider,
            // 127.5 displays as 128.
            double v = min + value * (max - min);
            String s = asInt ? String.valueOf((int) Math.round(v)) : String.format("%.2f", v);
            setMessage(Component.literal(name + ": " + s));
        }

        @Override
        protected void applyValue() {
            // Uses the same mapping as updateMessage, so the stored value matches the label; the
            // config is saved on every change, not only when the mouse is released.
            double v = min + value * (max - min);
            setter.accept(v);
            HecConfig.save();
        }
    }
}
