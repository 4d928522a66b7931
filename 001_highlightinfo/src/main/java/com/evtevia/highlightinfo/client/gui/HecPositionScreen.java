/*
 * An in-game settings screen with a control panel on the right that toggles and tunes HUD config
 * values, beside a live preview of the info panel that the player can drag to a new position. On
 * each frame, render draws a sample through HecHudOverlay.renderPanel using the current config and
 * keeps the returned rectangle in lastRect. The mouse handlers read that rectangle to start a
 * drag, write absolute offsets while dragging, and on release snap the panel to one of nine
 * anchors and save. Widget callbacks write config directly and call rebuildWidgets whenever a
 * label or the layout depends on the new value.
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
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.util.Mth;
import net.minecraftforge.common.ForgeConfigSpec;

public class HecPositionScreen extends Screen {

    /**
     * Set only by a left click inside the preview rectangle and cleared on left-button release.
     */
    private boolean dragging;
    /**
     * Cursor offset from the preview's top-left corner at press time, so the panel moves with the
     * cursor instead of jumping its corner to it.
     */
    private double dragDX, dragDY;
    /**
     * Preview bounds as {x, y, width, height} from the last render; null until a sample has been
     * drawn, and kept as is on frames where no sample is available.
     */
    private int[] lastRect;

    // 简单的展开状态（展开时展示备选模式及打字机子选项）
    private boolean modeExpanded = false;

    public HecPositionScreen() {
        super(Component.translatable("hec_highlightinfo.screen.title"));
    }

    @Override
    protected void init() {
        // 在屏幕右侧放置控件，避免遮挡预览
        int margin = 8;
        int panelRight = this.width - margin;
        // renderBackground hardcodes the same 8 px margin and 154 px width (plus a 4 px gap), so
        // both places must change together.
        int panelWidth = 154; // 双列步进：每列 (154-4)/2 = 75，间距 4
        int panelLeft = panelRight - panelWidth;

        // (154 - 4) / 2 = 75 px per column, with a 4 px gap between the two columns.
        int colW = (panelWidth - 4) / 2;
        int y = 10;

        // 模式下拉（简洁版：两个按钮）
        int mode = HecConfig.DISPLAY_MODE.get();
        // mode is read once per init, so both mode buttons and the expanded options reflect the
        // value at the last rebuild. Any value other than 1 shows the original label.
        MutableComponent label = mode == 1
                ? Component.translatable("hec_highlightinfo.mode.typewriter")
                : Component.translatable("hec_highlightinfo.mode.original");
        addRenderableWidget(Button.builder(label, b -> {
            // Flips between 0 and 1; any current value other than 0 becomes 0. rebuildWidgets
            // reruns init so the labels and sub-options follow the new mode.
            HecConfig.DISPLAY_MODE.set(mode == 0 ? 1 : 0);
            HecHudOverlay.resetAnimation();
            rebuildWidgets();
        }).bounds(panelLeft, y, 100, 20).build());

        // 展开/收起子项 - 旋转箭头指示
        addRenderableWidget(Button.builder(Component.literal(modeExpanded ? "▼" : "▶"), b -> {
            // Rebuilding is required because expanding inserts rows that push every later widget
            // down.
            modeExpanded = !modeExpanded; rebuildWidgets();
        }).bounds(panelLeft + 104, y - 1, 20, 22).build());

        y += 24;
        // Each expanded row advances y by 22 (20 px button plus 2 px gap).
        if (modeExpanded) {
            // 备选模式
            MutableComponent other = mode == 1
                    ? Component.translatable("hec_highlightinfo.mode.original")
                    : Component.translatable("hec_highlightinfo.mode.typewriter");
            addRenderableWidget(Button.builder(other, b -> {
                HecConfig.DISPLAY_MODE.set(mode == 0 ? 1 : 0);
                HecHudOverlay.resetAnimation();
                rebuildWidgets();
            }).bounds(panelLeft, y, panelWidth, 20).build());
            y += 22;

            // Typewriter speed, border and cursor controls exist only in mode 1.
            if (mode == 1) {
                // 打字机速度
                addRenderableWidget(new CfgSlider(panelLeft, y, panelWidth, 20,
                        Component.translatable("hec_highlightinfo.screen.tw_speed"), 5, 200, HecConfig.TYPEWRITER_SPEED.get(), true, v -> {
                    // applyValue already rounds when asInt is true, so the cast drops nothing.
                    HecConfig.TYPEWRITER_SPEED.set((int) v); HecHudOverlay.resetAnimation();
                }));
                y += 22;

                // 打字机边框
                addRenderableWidget(Button.builder(toggleLabel("hec_highlightinfo.screen.tw_border", HecConfig.TYPEWRITER_BORDER, true), b -> {
                    HecConfig.TYPEWRITER_BORDER.set(!HecConfig.TYPEWRITER_BORDER.get());
                    HecHudOverlay.resetAnimation(); rebuildWidgets();
                }).bounds(panelLeft, y, panelWidth, 20).build());
                y += 22;

                // 打字机游标
                addRenderableWidget(Button.builder(toggleLabel("hec_highlightinfo.screen.tw_cursor", HecConfig.TYPEWRITER_CURSOR, true), b -> {
                    HecConfig.TYPEWRITER_CURSOR.set(!HecConfig.TYPEWRITER_CURSOR.get());
                    // Unlike the border toggle, this one does not restart the animation.
                    rebuildWidgets();
                }).bounds(panelLeft, y, panelWidth, 20).build());
                y += 22;
            }
        }

        // 信息开关：两列按钮
        Object[][] toggles = new Object[][]{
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
        // Lays the toggles out in two columns, filling row by row. For example, i = 5 gives col 1
        // and row 2, which places the button at panelLeft + 79, y + 40.
        for (int i = 0; i < toggles.length; i++) {
            String name = (String) toggles[i][0];
            ForgeConfigSpec.BooleanValue v = (ForgeConfigSpec.BooleanValue) toggles[i][1];
            int col = i % 2; int row = i / 2;
            int bx = panelLeft + col * (colW + 4);
            int by = y + 4 + row * 18;
            // The layout stays the same, so only this button's label is refreshed instead of
            // rebuilding. Each click saves the config immediately.
            addRenderableWidget(Button.builder(toggleLabel(name, v), b -> {
                v.set(!v.get()); HecConfig.save();
                b.setMessage(toggleLabel(name, v));
            }).bounds(bx, by, colW, 16).build());
        }

        // Fifteen toggles need (15 + 1) / 2 = 8 rows of 18 px, giving 144 px plus 4 px of padding
        // above and below.
        y += 4 + ((toggles.length + 1) / 2) * 18 + 4;

        // 缩放 & 透明度
        addRenderableWidget(new CfgSlider(panelLeft, y, panelWidth, 20,
                Component.literal("缩放"), 0.5, 2.0, HecConfig.SCALE.get(), false, v -> HecConfig.SCALE.set(v)));
        y += 22;
        addRenderableWidget(new CfgSlider(panelLeft, y, panelWidth, 20,
                Component.literal("背景不透明度"), 0, 255, HecConfig.BG_OPACITY.get(), true, v -> HecConfig.BG_OPACITY.set((int) Math.round(v))));
        y += 22;

        // 简单控制：重置位置、完成
        addRenderableWidget(Button.builder(Component.literal("重置位置"), b -> {
            // Anchor 1 is top row, centre column in snapAnchor's row * 3 + col numbering, with a 4
            // px downward offset.
            HecConfig.ANCHOR.set(1); HecConfig.OFFSET_X.set(0); HecConfig.OFFSET_Y.set(4);
            HecConfig.save();
        }).bounds(panelLeft, y, colW, 20).build());
        addRenderableWidget(Button.builder(Component.literal("完成"), b -> onClose())
                .bounds(panelLeft + colW + 4, y, colW, 20).build());
    }

    /**
     * Plain-text label used by the info toggle grid, showing the current value as a Chinese on/off
     * word.
     */
    private Component toggleLabel(String key, ForgeConfigSpec.BooleanValue v) {
        return Component.literal(key + ": " + (v.get() ? "开" : "关"));
    }

    /**
     * With translate set, key is a language key; otherwise it is shown literally. The value text
     * is always ON or OFF.
     */
    private Component toggleLabel(String key, ForgeConfigSpec.BooleanValue v, boolean translate) {
        String val = v.get() ? "ON" : "OFF";
        if (translate) return Component.translatable(key).append(": ").append(val);
        return Component.literal(key + ": " + val);
    }

    @Override
    public void renderBackground(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        // 右侧控制面板区阴影及分隔线
        int panelX = this.width - 8 - 154 - 4;
        graphics.fill(panelX, 0, this.width, this.height, 0xB0000000);
        graphics.fill(panelX - 1, 0, panelX, this.height, 0xFFDDDDDD);
    }

    @Override
    public void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        // Drawn first so the preview, highlights and widgets all paint over the shaded panel.
        renderBackground(graphics, mouseX, mouseY, partialTick);

        // 预览：用当前或示例样本绘制
        HecInfoCollector.Result sample = HecInfoCollector.sample();
        if (sample != null) {
            // 动态使用当前配置实时渲染，无需保存文件
            lastRect = HecHudOverlay.renderPanel(graphics, this.minecraft, sample, this.width, this.height,
                    HecConfig.ANCHOR.get(), HecConfig.OFFSET_X.get(), HecConfig.OFFSET_Y.get(),
                    HecConfig.SCALE.get(), HecConfig.BG_OPACITY.get());
        }

        // 拖动提示
        if (dragging && lastRect != null) {
            int rx = lastRect[0], ry = lastRect[1], rw = lastRect[2], rh = lastRect[3];
            // 半透明遮罩（上中下左右）
            int dim = 0x99000000;
            graphics.fill(0, 0, this.width, ry, dim);
            graphics.fill(0, ry + rh, this.width, this.height, dim);
            graphics.fill(0, ry, rx, ry + rh, dim);
            graphics.fill(rx + rw, ry, this.width, ry + rh, dim);
        }
        // 边框
        if (lastRect != null) {
            // Outline drawn 1 px outside the rectangle: yellow while dragging, grey otherwise.
            int border = dragging ? 0xFFFFFF00 : 0x88888888;
            int rx = lastRect[0], ry = lastRect[1], rw = lastRect[2], rh = lastRect[3];
            graphics.fill(rx, ry - 1, rx + rw, ry, border);
            graphics.fill(rx, ry + rh, rx + rw, ry + rh + 1, border);
            graphics.fill(rx - 1, ry, rx, ry + rh, border);
            graphics.fill(rx + rw, ry, rx + rw + 1, ry + rh, border);
        }

        // Widgets are drawn after the preview so the controls stay on top of it.
        super.render(graphics, mouseX, mouseY, partialTick);

        // 标题与提示
        graphics.drawCenteredString(this.font, this.title, this.width / 2 - 83, 6, 0xFFFFFF);
        if (dragging) {
            graphics.drawCenteredString(this.font, Component.translatable("hec_highlightinfo.screen.drag_tip"),
                    lastRect[0] + lastRect[2] / 2, lastRect[1] + lastRect[3] + 4, 0xFFFFFF);
        }
        graphics.drawString(this.font, Component.translatable("hec_highlightinfo.screen.tip").withStyle(ChatFormatting.GRAY), 8, 6, 0xAAAAAA, false);
    }

    @Override
    public boolean mouseClicked(double mouseX, double mouseY, int button) {
        // Checked before super, so a click on the preview starts a drag even where it overlaps a
        // widget, and the click is consumed.
        if (button == 0 && lastRect != null && inRect(mouseX, mouseY, lastRect)) {
            dragging = true;
            dragDX = mouseX - lastRect[0];
            dragDY = mouseY - lastRect[1];
            return true;
        }
        return super.mouseClicked(mouseX, mouseY, button);
    }

    @Override
    public boolean mouseDragged(double mouseX, double mouseY, int button, double dragX, double dragY) {
        if (dragging && lastRect != null) {
            int rw = lastRect[2], rh = lastRect[3];
            // Keeps the panel fully on screen. For example, with width 400 and rw 120, x is held
            // within 0 to 280. Math.max stops the bound going negative if the panel is wider than
            // the screen.
            int newX = (int) Mth.clamp(mouseX - dragDX, 0.0, Math.max(0, this.width - rw));
            int newY = (int) Mth.clamp(mouseY - dragDY, 0.0, Math.max(0, this.height - rh));
            // 拖动中转换为自定义坐标，松开时再吸附到锚点
            HecConfig.ANCHOR.set(0); // CUSTOM
            HecConfig.OFFSET_X.set(newX);
            HecConfig.OFFSET_Y.set(newY);
            return true;
        }
        return super.mouseDragged(mouseX, mouseY, button, dragX, dragY);
    }

    @Override
    public boolean mouseReleased(double mouseX, double mouseY, int button) {
        if (dragging && button == 0) {
            dragging = false;
            // 吸附到9格
            snapAnchor();
            HecConfig.save();
            return true;
        }
        return super.mouseReleased(mouseX, mouseY, button);
    }

    private void snapAnchor() {
        if (lastRect == null) return;
        int x = lastRect[0], y = lastRect[1], w = lastRect[2], h = lastRect[3];
        // 计算所属格子
        int col = (x < (this.width - w) / 2.0 - w / 4.0) ? 0 : (x > (this.width - w) / 2.0 + w / 4.0) ? 2 : 1;
        int row = (y < (this.height - h) / 2.0 - h / 3.0) ? 0 : (y > (this.height - h) / 2.0 + h / 3.0) ? 2 : 1;
        // 锚点坐标
        double anchorX = col == 0 ? 0 : col == 1 ? (this.width - w) / 2.0 : (this.width - w);
        double anchorY = row == 0 ? 0 : row == 1 ? (this.height - h) / 2.0 : (this.height - h);
        // Index 0 to 8 in row-major order. Top-left (0) is the same value written during a drag,
        // and there the offsets are absolute coordinates in both cases.
        HecConfig.ANCHOR.set(row * 3 + col);
        // The offset is kept relative to the anchor. For example, x = 200 in col 2 with anchorX
        // 280 stores -80, so the panel keeps its place on screen.
        HecConfig.OFFSET_X.set((int) Math.round(x - anchorX));
        HecConfig.OFFSET_Y.set((int) Math.round(y - anchorY));
    }

    private static boolean inRect(double mx, double my, int[] rect) {
        int x = rect[0], y = rect[1], w = rect[2], h = rect[3];
        // Edges are inclusive on all four sides.
        return mx >= x && mx <= x + w && my >= y && my <= y + h;
    }

    @Override
    public boolean isPauseScreen() { return false; }

    /**
     * A slider whose internal position 0 to 1 maps linearly onto [min, max]. It shows the name and
     * the value, and passes each change to setter.
     */
    static class CfgSlider extends AbstractSliderButton {
        private final double min, max; private final boolean asInt; private final Component name;
        private final DoubleConsumer setter;
        CfgSlider(int x, int y, int w, int h, Component name, double min, double max, double value, boolean asInt, DoubleConsumer setter) {
            super(x, y, w, h, Component.empty(), value);
            this.min = min; this.max = max; this.asInt = asInt; this.name = name; this.setter = setter;
            // 将实际数值映射到滑块的 0~1 区间
            this.value = Mth.clamp((value - min) / (max - min), 0.0, 1.0);
            updateMessage();
        }
        @Override protected void updateMessage() {
            double v = min + this.value * (max - min);
            // Integer sliders show the rounded value; others show two decimals.
            String val = asInt ? String.valueOf((int) Math.round(v)) : String.format("%.2f", v);
            setMessage(Component.literal(name.getString() + ": " + val));
        }
        @Override protected void applyValue() {
            double v = min + this.value * (max - min);
            // For integer sliders the rounded long is widened back to double, so the setter only
            // ever receives whole numbers.
            setter.accept(asInt ? Math.round(v) : v);
        }
    }
}
