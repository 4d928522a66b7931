/*
 * Draws an on-screen information panel for whatever HecInfoCollector reports, sized to its text
 * and positioned by configuration. render checks the client state and config gates, then hands the
 * collected result to renderPanel, which lays out lines, draws background, border, icon, text and
 * health bar, and returns the panel's screen bounds. An optional typewriter mode reveals the text
 * a character at a time. Its progress lives in static fields shared by every method here, so all
 * panels drawn through this class share one animation. The animation restarts when the panel's
 * title or registry id changes, or when resetAnimation is called.
 */
package com.evtevia.highlightinfo.client.gui;

import com.evtevia.highlightinfo.HecConfig;
import com.evtevia.highlightinfo.client.HecInfoCollector;
import com.mojang.blaze3d.vertex.PoseStack;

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
 * HUD overlay: multi-line panel with optional item icon, health bar
 * and per-line text control for the typewriter animation.
 */
public class HecHudOverlay implements LayeredDraw.Layer {

    /**
     * Vertical step per text line in unscaled panel pixels; layout, cursor placement and the
     * animation's line indices all assume this fixed height.
     */
    private static final int LINE_H = 12;
    private static final int PAD = 4;
    private static final int ICON_SIZE = 16;

    // Animation state
    private static long animStartTime = 0;
    /**
     * Number of characters revealed on the current typewriter line, counted within that line
     * rather than across the whole panel.
     */
    private static int animCharIndex = 0;
    /**
     * Index of the line being typed, counted over the title, the optional mod line, then the
     * content lines in the order renderPanel draws them.
     */
    private static int animLineIndex = 0;
    private static boolean animComplete = false;
    /**
     * Title plus registry id of the last panel drawn; a different key means a different target and
     * restarts the animation.
     */
    private static String lastPanelKey = "";
    /**
     * Border reveal progress from 0 to 100; renderAnimatedBorder splits it into four 25-point
     * quarters, one per side.
     */
    private static int borderAnimProgress = 0;

    // Border styling
    private static final int ACCENT = 0xFF5C8AFF;

    // Expand/collapse
    private static boolean expanded = false;
    private static long cursorBlinkTime = 0;

    @Override
    public void render(GuiGraphics g, DeltaTracker delta) {
        Minecraft mc = Minecraft.getInstance();
        // Nothing is drawn while any screen is open or before a player exists.
        if (mc.player == null || mc.screen != null) return;
        if (!HecConfig.MASTER_ENABLE.get()) return;
        if (HecConfig.ONLY_WHEN_SNEAKING.get()) {
            if (!mc.player.isShiftKeyDown()) return;
        }

        HecInfoCollector.Result r = HecInfoCollector.collect();
        if (r == null) return;

        // The registry id is part of the key, so two targets with the same title but different ids
        // still restart the typewriter.
        String panelKey = r.title.getString() + "|" + (r.registryId != null ? r.registryId.getString() : "");
        if (!panelKey.equals(lastPanelKey)) {
            lastPanelKey = panelKey;
            animStartTime = 0;
            animCharIndex = 0;
            animLineIndex = 0;
            animComplete = false;
            borderAnimProgress = 0;
        }

        double scale = HecConfig.SCALE.get();
        int offX = HecConfig.OFFSET_X.get();
        int offY = HecConfig.OFFSET_Y.get();
        int anchor = HecConfig.ANCHOR.get();
        int opacity = HecConfig.BG_OPACITY.get();

        renderPanel(g, mc, r, g.guiWidth(), g.guiHeight(), anchor, offX, offY, scale, opacity);
    }

    /**
     * Renders the HUD panel with all features (icon, health bar, truncation, animation).
     * Returns {x, y, width, height} of the panel.
     */
    public static int[] renderPanel(GuiGraphics g, Minecraft mc, HecInfoCollector.Result r,
                                     int screenW, int screenH, int anchor, int offX, int offY,
                                     double scale, int opacity) {
        Font font = mc.font;
        int mode = HecConfig.DISPLAY_MODE.get();
        int maxW = HecConfig.MAX_WIDTH.get();
        // The icon slot is reserved only when an icon stack is present and non-empty, so width and
        // text offset do not include an empty gap.
        boolean showIcon = HecConfig.SHOW_ICON.get() && r.icon != null && !r.icon.isEmpty();
        boolean showMod = HecConfig.SHOW_MOD_NAME.get() && r.modName != null;
        int wTitle = font.width(r.title);
        int wMod = showMod ? font.width(r.modName) : 0;
        int iconW = showIcon ? ICON_SIZE + 4 : 0;
        int iconGap = showMod ? 4 : 0;
        // The mod name sits on its own line under the title, so the text column must fit the wider
        // of the two.
        int contentW = showMod ? Math.max(wTitle, wMod) : wTitle;

        // Collect all content lines
        List<Component> lines = new ArrayList<>();
        // Extra height added below the health line so the 6 px bar drawn by renderHealthBar has
        // room without overlapping the next line.
        int barExtra = 0;
        if (HecConfig.SHOW_REGISTRY_ID.get() && r.registryId != null) {
            lines.add(r.registryId);
        }
        if (r.chainLine != null) lines.add(r.chainLine);
        if (r.healthText != null && r.healthPct >= 0 && HecConfig.SHOW_HEALTH_BAR.get()) {
            lines.add(r.healthText);
            barExtra = 6; // 血条占位
        }
        // Order here fixes the draw order and the animation's line numbering: registry id, chain
        // line, health text, then the collector's own lines.
        lines.addAll(r.lines);

        // Calculate width
        for (Component c : lines) {
            contentW = Math.max(contentW, font.width(c));
        }

        // Example: a 20 px icon slot, a 4 px gap and 100 px of text give 20 + 4 + 100 + 8 = 132 px
        // before the max-width clamp.
        int panelW = iconW + iconGap + contentW + PAD * 2;
        int lineCount = 1; // title
        if (showMod) lineCount++;
        lineCount += lines.size();
        // Example: title, mod line and three content lines including health give 8 + 12 * 5 + 6 =
        // 74 px.
        int panelH = PAD * 2 + LINE_H * lineCount + barExtra;

        // Typewriter border adds 1px each side
        if (mode == 1 && HecConfig.TYPEWRITER_BORDER.get()) {
            panelH += 2;
        }

        // Clamping only the width leaves overlong lines to truncateForMode, which cuts them to the
        // remaining text width.
        panelW = Math.min(panelW, maxW);

        int scaledW = (int) Math.round(panelW * scale);
        int scaledH = (int) Math.round(panelH * scale);

        int x, y;
        // Anchors 0 to 8 form a 3x3 grid read row by row: columns left, centre, right and rows
        // top, middle, bottom, using the scaled size so a scaled panel stays aligned. Example:
        // screen width 400, scaled width 100, anchor 1 gives x = 200 - 50 + offX = 150 + offX.
        switch (anchor) {
            case 0: x = offX; y = offY; break;
            case 1: x = screenW / 2 - scaledW / 2 + offX; y = offY; break;
            case 2: x = screenW - scaledW + offX; y = offY; break;
            case 3: x = offX; y = screenH / 2 - scaledH / 2 + offY; break;
            case 4: x = screenW / 2 - scaledW / 2 + offX; y = screenH / 2 - scaledH / 2 + offY; break;
            case 5: x = screenW - scaledW + offX; y = screenH / 2 - scaledH / 2 + offY; break;
            case 6: x = offX; y = screenH - scaledH + offY; break;
            case 7: x = screenW / 2 - scaledW / 2 + offX; y = screenH - scaledH + offY; break;
            case 8: x = screenW - scaledW + offX; y = screenH - scaledH + offY; break;
            default: x = offX; y = offY; break;
        }

        // Update typewriter animation
        if (mode == 1) {
            animateTypewriter(lines, r);
        } else {
            // In non-typewriter modes the cursor stays hidden because animComplete is forced true
            // every frame.
            animComplete = true;
        }

        PoseStack pose = g.pose();
        pose.pushPose();
        // Translating before scaling keeps the anchor point in screen pixels while every later
        // draw call uses unscaled panel coordinates.
        pose.translate(x, y, 0.0);
        pose.scale((float) scale, (float) scale, 1.0F);

        // Opacity is clamped to one byte and shifted into the alpha channel above a fixed RGB
        // value.
        int bgColor = Mth.clamp(opacity, 0, 255) << 24 | 0x921106;

        // Draw background and border
        if (mode == 1 && HecConfig.TYPEWRITER_BORDER.get()) {
            renderAnimatedBorder(g, panelW, panelH, ACCENT);
            // The background is drawn after the animated border and inset by one pixel, so only
            // the outer ring of the border stays visible.
            g.fill(1, 1, panelW - 1, panelH - 1, bgColor);
        } else {
            g.fill(0, 0, panelW, panelH, bgColor);
            g.fill(0, 0, panelW, 2, ACCENT);                 // top
            g.fill(0, panelH - 2, panelW, panelH, ACCENT);   // bottom
            g.fill(0, 0, 2, panelH, ACCENT);                 // left
            g.fill(panelW - 2, 0, panelW, panelH, ACCENT);   // right
        }

        // Render content
        int cx = PAD;
        int ly = PAD;
        if (showIcon) {
            g.renderItem(r.icon, cx, ly);
            cx += iconW;
        }
        // Text width shrinks by the icon slot, so truncation and the health bar both fit beside
        // the icon.
        int textW = panelW - cx - PAD;

        int lineIdx = 0;
        if (shouldShowLine(lineIdx, mode)) {
            g.drawString(font, truncateForMode(r.title, mode, lineIdx, font, textW), cx, ly, 0xFFFFFF, false);
        }
        ly += LINE_H;
        lineIdx++;

        if (showMod) {
            if (shouldShowLine(lineIdx, mode)) {
                g.drawString(font, truncateForMode(r.modName, mode, lineIdx, font, textW), cx, ly, 0xCCCCCC, false);
            }
            ly += LINE_H;
            lineIdx++;
        }

        // Panel line index of the first content line; the cursor uses it to tell whether it sits
        // below the health bar gap.
        int healthIdx = lineIdx;
        for (int i = 0; i < lines.size(); i++) {
            if (shouldShowLine(lineIdx, mode)) {
                Component text = truncateForMode(lines.get(i), mode, lineIdx, font, textW);
                int textColor = 0xFFFFFF;
                // If this is the health line, maybe change color
                if (lines.get(i) == r.healthText && r.healthPct >= 0) {
                    textColor = healthColor(r.healthPct);
                }
                g.drawString(font, text, cx, ly, textColor, false);

                // Draw health bar below health text
                if (lines.get(i) == r.healthText && r.healthPct >= 0 && HecConfig.SHOW_HEALTH_BAR.get()) {
                    renderHealthBar(g, cx, ly + LINE_H - 2, r.healthPct, textW);
                }
            }
            ly += LINE_H;
            // The bar's extra height is added even when the line is hidden by the animation, so
            // later lines keep fixed positions.
            if (lines.get(i) == r.healthText) ly += barExtra;
            lineIdx++;
        }

        // Typewriter cursor
        if (mode == 1 && HecConfig.TYPEWRITER_CURSOR.get() && !animComplete) {
            // The cursor row comes from animLineIndex, plus the bar gap once the cursor is past
            // the health line; with no health line indexOf returns -1 and barExtra is 0, so
            // nothing is added.
            renderCursor(g, font, cx, PAD + animLineIndex * LINE_H
                    + (animLineIndex > healthIdx + lines.indexOf(r.healthText) ? barExtra : 0), lines, r, textW);
        }

        // Pops the transform pushed above, so later HUD layers are not translated or scaled.
        pose.popPose();

        // Return scaled dimensions
        return new int[]{x, y, scaledW, scaledH};
    }

    /**
     * Turns wall-clock time since the first frame into a line index and character offset; speed is
     * milliseconds per character.
     */
    private static void animateTypewriter(List<Component> lines, HecInfoCollector.Result r) {
        long now = System.currentTimeMillis();
        int speed = HecConfig.TYPEWRITER_SPEED.get();

        // The first call only records the start time, so typing begins on the following frame.
        if (animStartTime == 0) {
            animStartTime = now;
            animCharIndex = 0;
            animLineIndex = 0;
            animComplete = false;
            borderAnimProgress = 0;
            return;
        }

        if (animComplete) return;

        long elapsed = now - animStartTime;
        int totalChars = countTotalChars(lines, r);
        int totalAnimTicks = totalChars * speed;

        // Border fill progress
        if (HecConfig.TYPEWRITER_BORDER.get()) {
            // The border finishes in half the typing time but never faster than 500 ms. Example:
            // 40 characters at 50 ms gives 2000, half is 1000, so at 500 ms the border is at 50.
            borderAnimProgress = Math.min(100, (int) (elapsed * 100 / Math.max(500, totalAnimTicks / 2)));
        }

        int charsDone = (int) (elapsed / speed);

        // Find which line and char we're on
        int charCount = 0;
        animLineIndex = 0;
        animCharIndex = 0;

        // Title line
        int titleLen = r.title.getString().length();
        // Using <= keeps a finished line current, with its full text, until the next character is
        // due.
        if (charsDone <= titleLen) {
            animLineIndex = 0;
            animCharIndex = charsDone;
            return;
        }
        charCount += titleLen;
        animLineIndex = 1;

        // Mod name line
        if (HecConfig.SHOW_MOD_NAME.get() && r.modName != null) {
            int modLen = r.modName.getString().length();
            if (charsDone <= charCount + modLen) {
                animCharIndex = charsDone - charCount;
                return;
            }
            charCount += modLen;
            animLineIndex++;
        }

        // Content lines
        for (Component c : lines) {
            int lineLen = c.getString().length();
            if (charsDone <= charCount + lineLen) {
                animCharIndex = charsDone - charCount;
                return;
            }
            charCount += lineLen;
            animLineIndex++;
        }

        // Reached only after every line is fully typed, which stops further updates until the
        // animation is reset.
        animComplete = true;
        animCharIndex = totalChars;
        borderAnimProgress = 100;
    }

    /**
     * Must count the same lines, with the same mod-name condition, as animateTypewriter, or the
     * border timing and the final character count disagree with the line walk.
     */
    private static int countTotalChars(List<Component> lines, HecInfoCollector.Result r) {
        int total = r.title.getString().length();
        if (HecConfig.SHOW_MOD_NAME.get() && r.modName != null) {
            total += r.modName.getString().length();
        }
        for (Component c : lines) {
            total += c.getString().length();
        }
        return total;
    }

    private static boolean shouldShowLine(int lineIdx, int mode) {
        if (mode == 0) return true; // mode 0 shows everything instantly
        // Lines after the one being typed are skipped entirely, not drawn empty.
        return lineIdx <= animLineIndex;
    }

    private static Component truncateForMode(Component text, int mode, int lineIdx, Font font, int maxW) {
        // Width truncation happens before the partial reveal, so the animation types out the
        // clipped text rather than the full string.
        if (font.width(text) > maxW) text = Component.literal(font.plainSubstrByWidth(text.getString(), maxW));
        if (mode == 0) return text;
        if (lineIdx < animLineIndex) return text;
        if (lineIdx > animLineIndex) return Component.literal("");
        // Current animating line - show partial text
        String full = text.getString();
        String partial = full.substring(0, Math.min(animCharIndex, full.length()));
        return Component.literal(partial);
    }

    private static void renderCursor(GuiGraphics g, Font font, int x, int y,
                                      List<Component> lines, HecInfoCollector.Result r, int maxW) {
        // Blinking cursor at the end of the current animating line
        long now = System.currentTimeMillis();
        // Toggles every 500 ms, so the cursor is shown on half-second intervals only.
        if ((now / 500) % 2 == 0) {
            int cx = x;
            int cy = y;
            if (animLineIndex == 0) {
                // The cursor offset is measured on the revealed prefix clipped to the same width
                // as the drawn text, so it lands at the end of what is visible.
                cx += font.width(Component.literal(font.plainSubstrByWidth(r.title.getString().substring(0,
                        Math.min(animCharIndex, r.title.getString().length())), maxW)));
            } else {
                // Find line position
                int lineNum = 1;
                if (HecConfig.SHOW_MOD_NAME.get() && r.modName != null) {
                    if (animLineIndex == lineNum) {
                        String partial = font.plainSubstrByWidth(r.modName.getString().substring(0,
                                Math.min(animCharIndex, r.modName.getString().length())), maxW);
                        cx += font.width(Component.literal(partial));
                        g.fill(cx + 1, cy, cx + 2, cy + LINE_H, 0xFFFFFFFF);
                        return;
                    }
                    lineNum++;
                }
                for (int i = 0; i < lines.size(); i++) {
                    String lineStr = lines.get(i).getString();
                    if (animLineIndex == lineNum) {
                        String partial = font.plainSubstrByWidth(
                                lineStr.substring(0, Math.min(animCharIndex, lineStr.length())), maxW);
                        cx += font.width(Component.literal(partial));
                        cy += (lineNum - animLineIndex) * LINE_H;
                        g.fill(cx + 1, cy, cx + 2, cy + LINE_H, 0xFFFFFFFF);
                        return;
                    }
                    lineNum++;
                }
            }
            g.fill(cx + 1, cy, cx + 2, cy + LINE_H, 0xFFFFFFFF);
        }
    }

    /**
     * Top grows rightward over 0 to 25, right side downward over 25 to 50, bottom leftward from
     * the right over 50 to 75, left side upward over 75 to 100. Example: width 100 and progress 10
     * give 1 + (int)(0.4 * 98) = 40 px of top edge.
     */
    private static void renderAnimatedBorder(GuiGraphics g, int w, int h, int color) {
        // Draw the border side by side as progress advances
        int progress = borderAnimProgress;
        if (progress <= 0) return;
        // Top
        if (progress > 0) {
            int topPx = 1 + Math.min(w - 2, (int) (progress / 25.0 * (w - 2)));
            g.fill(0, 0, topPx, 2, color);
        }
        // Right
        if (progress > 25) {
            int rightPx = 1 + Math.min(h - 2, (int) ((progress - 25) / 25.0 * (h - 2)));
            g.fill(w - 1, 0, w, rightPx, color);
        }
        // Bottom
        if (progress > 50) {
            int bottomPx = Math.min(w - 2, (int) ((progress - 50) / 25.0 * (w - 2)));
            g.fill(w - 1 - bottomPx, h - 2, w, h, color);
        }
        // Left
        if (progress > 75) {
            int leftPx = Math.min(h - 2, (int) ((progress - 75) / 25.0 * (h - 2)));
            g.fill(0, h - 1 - leftPx, 1, h, color);
        }
    }

    private static void renderHealthBar(GuiGraphics g, int x, int y, float healthPct, int maxW) {
        // The bar is at most 60 px wide, narrower when the text column is smaller.
        int barW = Math.min(60, maxW);
        int barH = 6;
        // Background
        g.fill(x, y, x + barW, y + barH, 0xFF333333);
        // Fill
        int fillW = (int) (barW * healthPct);
        if (fillW > 0) {
            g.fill(x, y, x + fillW, y + barH, healthColor(healthPct));
        }
    }

    /**
     * Draws a 16 px square to the right of the bounds array returned by renderPanel, vertically
     * centred on it, with an arrow shape chosen by the expanded flag.
     */
    private static void renderExpandArrow(GuiGraphics g, int[] panelBounds, int screenW) {
        // Simple triangle indicator — just a small arrow icon
        int ax = panelBounds[0] + panelBounds[2] + 4;
        int ay = panelBounds[1] + panelBounds[3] / 2 - 8;
        g.fill(ax, ay, ax + 16, ay + 16, 0xCC1A1A2E);
        if (expanded) {
            // Down arrow
            g.fill(ax + 4, ay + 5, ax + 12, ay + 6, 0xFFFFFF);
            g.fill(ax + 6, ay + 7, ax + 10, ay + 8, 0xFFFFFF);
            g.fill(ax + 7, ay + 9, ax + 9, ay + 11, 0xFFFFFF);
            g.fill(ax + 7, ay + 12, ax + 9, ay + 13, 0xFFFFFF);
        } else {
            // Right arrow
            g.fill(ax + 5, ay + 4, ax + 6, ay + 12, 0xFFFFFF);
            g.fill(ax + 7, ay + 6, ax + 8, ay + 10, 0xFFFFFF);
            g.fill(ax + 9, ay + 7, ax + 11, ay + 9, 0xFFFFFF);
        }
    }

    public static void toggleExpanded() {
        expanded = !expanded;
    }

    /**
     * Zeroing animStartTime makes the next animateTypewriter call start over; lastPanelKey is
     * kept, so the same target simply replays.
     */
    public static void resetAnimation() {
        animStartTime = 0;
        animCharIndex = 0;
        animLineIndex = 0;
        animComplete = false;
        borderAnimProgress = 0;
    }

    /**
     * Three bands: above one half, above one quarter, and the rest, shared by the health text
     * colour and the bar fill.
     */
    private static int healthColor(float pct) {
        if (pct > 0.5f) return 0xFF55FF55;
        if (pct > 0.25f) return 0xFFFFFF55;
        return 0xFFFF5555;
    }
}
