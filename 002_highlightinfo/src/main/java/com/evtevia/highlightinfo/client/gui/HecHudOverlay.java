/*
 * Draws an item/entity info panel onto the HUD from whatever HecInfoCollector reports. render
 * applies the visibility gates, collects one result and hands it to renderPanel along with the
 * layout values from config. renderPanel can also be called with explicit layout values, for
 * example by a preview. It first measures all text to size the panel, then places it by anchor,
 * offset and scale, and draws inside a pushed pose so that every drawing coordinate is unscaled
 * and panel-local.
 */
package com.evtevia.highlightinfo.client.gui;

import com.evtevia.highlightinfo.HecConfig;
import com.evtevia.highlightinfo.client.HecInfoCollector;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.DeltaTracker;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.LayeredDraw;
import net.minecraft.network.chat.Component;
import net.minecraft.util.Mth;

/**
 * 把信息面板直接画到 HUD 上（位置/缩放/透明度按配置）。也可被设置窗口预览复用。
 */
public class HecHudOverlay implements LayeredDraw.Layer {

    private static final int LINE_H = 10;
    private static final int PAD = 4;
    private static final int ICON_SIZE = 18;
    private static final int ACCENT = 0xFF4C8BF5;

    @Override
    public void render(GuiGraphics gg, DeltaTracker deltaTracker) {
        Minecraft mc = Minecraft.getInstance();
        // Hidden while the GUI is toggled off or any screen is open.
        if (mc.options.hideGui || mc.screen != null) return;
        if (!HecConfig.MASTER_ENABLE.get()) return;
        // In sneak-only mode, a missing player also hides the panel.
        if (HecConfig.ONLY_WHEN_SNEAKING.get() && (mc.player == null || !mc.player.isShiftKeyDown())) return;

        HecInfoCollector.Result r = HecInfoCollector.collect();
        // A null title means there is nothing to show this frame.
        if (r == null || r.title == null) return;

        renderPanel(gg, mc, r, gg.guiWidth(), gg.guiHeight(),
                HecConfig.ANCHOR.get(), HecConfig.OFFSET_X.get(), HecConfig.OFFSET_Y.get(),
                HecConfig.SCALE.get(), HecConfig.BG_OPACITY.get());
    }

    /** 按给定配置绘制信息面板，返回绘制矩形 {x,y,w,h}（屏幕像素，宽高已含缩放）。 */
    public static int[] renderPanel(GuiGraphics gg, Minecraft mc, HecInfoCollector.Result r,
                                    int screenW, int screenH,
                                    int anchor, int offX, int offY, double scale, int bgOpacity) {
        Font font = mc.font;
        boolean showIcon = HecConfig.SHOW_ICON.get() && r.icon != null && !r.icon.isEmpty();
        boolean showMod = HecConfig.SHOW_MOD_NAME.get() && r.modName != null;

        int iconSize = showIcon ? ICON_SIZE : 0;
        // Header text starts after the icon and a 4px gap.
        int textX = PAD + (showIcon ? iconSize + 4 : 0);
        int headerW = font.width(r.title);
        if (showMod) headerW = Math.max(headerW, font.width(r.modName));
        int contentW = (showIcon ? iconSize + 4 : 0) + headerW;

        List<Component> body = new ArrayList<>();
        if (HecConfig.SHOW_REGISTRY_ID.get() && r.registryId != null) body.add(r.registryId);
        if (r.chainLine != null) body.add(r.chainLine);
        int healthRowIndex = -1;
        // Remembers which body row holds health, so the bar can be drawn directly under that row.
        if (r.healthText != null) { healthRowIndex = body.size(); body.add(r.healthText); }
        body.addAll(r.lines);

        boolean drawBar = healthRowIndex >= 0 && r.healthPct >= 0 && HecConfig.SHOW_HEALTH_BAR.get();
        int barExtra = drawBar ? 6 : 0;

        int maxTextW = contentW;
        for (Component c : body) maxTextW = Math.max(maxTextW, font.width(c));
        // Width is the widest text plus padding on both sides plus the 2px accent strip, capped by
        // MAX_WIDTH. For example, 100px of text gives 110.
        int panelW = Math.min(HecConfig.MAX_WIDTH.get(), maxTextW + PAD * 2 + 2);
        int textW = panelW - PAD * 2 - 2;
        // The header is at least as tall as the icon (18), or 20 when the mod name adds a second
        // line.
        int headerH = Math.max(iconSize, showMod ? LINE_H * 2 : LINE_H);
        int panelH = PAD + headerH + body.size() * LINE_H + barExtra + PAD;

        double scaledW = panelW * scale, scaledH = panelH * scale;
        // Anchor indexes a 3x3 grid. For example, 5 gives hIdx 2 (right) and vIdx 1 (middle).
        int hIdx = anchor % 3, vIdx = anchor / 3;
        double baseX = (hIdx == 0) ? 0 : (hIdx == 1) ? (screenW - scaledW) / 2 : (screenW - scaledW);
        double baseY = (vIdx == 0) ? 0 : (vIdx == 1) ? (screenH - scaledH) / 2 : (screenH - scaledH);
        baseX += offX; baseY += offY;
        // The clamp keeps the panel on screen. If the panel is wider than the screen, the upper
        // bound becomes 0 and it pins to the left edge.
        baseX = Mth.clamp(baseX, 0, Math.max(0, screenW - scaledW));
        baseY = Mth.clamp(baseY, 0, Math.max(0, screenH - scaledH));

        gg.pose().pushPose();
        gg.pose().translate(baseX, baseY, 0);
        gg.pose().scale((float) scale, (float) scale, 1f);

        int alpha = Mth.clamp(bgOpacity, 0, 255);
        // Opacity becomes the alpha byte over a fixed dark RGB.
        int bg = (alpha << 24) | 0x0E0E12;
        gg.fill(0, 0, panelW, panelH, bg);
        gg.fill(0, 0, 2, panelH, ACCENT);

        if (showIcon)
            gg.renderItem(r.icon, PAD, PAD + (headerH - 16) / 2);

        // textW + PAD - textX is the space from textX to the panel's inner right edge.
        gg.drawString(font, fit(font, r.title, textW + PAD - textX), textX, PAD + 1, 0xFFFFFFFF, true);
        if (showMod)
            gg.drawString(font, fit(font, r.modName, textW + PAD - textX), textX, PAD + LINE_H + 1, 0xFFFFFFFF, true);

        int y = PAD + headerH + 1;
        for (int i = 0; i < body.size(); i++) {
            gg.drawString(font, fit(font, body.get(i), textW), PAD, y, 0xFFFFFFFF, true);
            y += LINE_H;
            // The bar sits one pixel into the row gap. Its 6px advance matches barExtra, so panelH
            // stays correct.
            if (i == healthRowIndex && drawBar) {
                int barW = panelW - PAD * 2;
                int barH = 4;
                gg.fill(PAD, y - 1, PAD + barW, y - 1 + barH, 0xFF333333);
                // For example, barW 102 at 0.5 gives 51px filled.
                int fillW = (int) (barW * r.healthPct);
                if (fillW > 0)
                    gg.fill(PAD, y - 1, PAD + fillW, y - 1 + barH, healthColor(r.healthPct));
                y += 6;
            }
        }
        gg.pose().popPose();
        // Returns the rectangle in screen pixels, truncated to int.
        return new int[]{(int) baseX, (int) baseY, (int) scaledW, (int) scaledH};
    }

    /** 超出面板最大宽度的文字截断。 */
    private static Component fit(Font font, Component text, int maxW) {
        // A truncated line is rebuilt from the plain string, so its styling is dropped.
        return font.width(text) > maxW ? Component.literal(font.plainSubstrByWidth(text.getString(), maxW)) : text;
    }

    private static int healthColor(float pct) {
        // Above 0.5 is green and above 0.25 is yellow; exactly 0.5 is yellow.
        if (pct > 0.5f) return 0xFF55FF55;
        if (pct > 0.25f) return 0xFFFFFF55;
        return 0xFFFF5555;
    }
}
