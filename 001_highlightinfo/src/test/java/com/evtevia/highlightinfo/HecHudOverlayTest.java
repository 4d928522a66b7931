/*
 * Exercises the HUD layer registered as hec_highlightinfo:hec_info_hud in two ways: by rendering
 * the layer into a fresh GuiGraphics, and by calling HecHudOverlay.renderPanel directly with
 * explicit screen size, anchor, offsets, scale and opacity. Each test boots a new client and world
 * with the player aimed at the block near (-4.5, 65.5, 5). It also clears the typewriter animation
 * so timing starts from zero. The typewriter tests rely on real sleeps, so they check how much
 * text, border and cursor has appeared after elapsed wall-clock time.
 */
package com.evtevia.highlightinfo;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.evtevia.highlightinfo.client.HecInfoCollector;
import com.evtevia.highlightinfo.client.gui.HecHudOverlay;
import com.evtevia.highlightinfo.client.gui.HecPositionScreen;

import java.nio.file.Path;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.main.Main;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.phys.Vec3;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** 001 的 HUD 面板: 隐藏规则、锚点摆放、血条位置、窄面板截断、打字机动画 (逐字、重来、边框、光标)。 */
class HecHudOverlayTest {

    @TempDir
    Path dir;
    Minecraft mc;
    /**
     * Holds the canvas from the latest hud() call, so pixel checks made right after hud() read the
     * frame just drawn.
     */
    GuiGraphics g;

    @BeforeEach
    void boot() throws Exception {
        mc = Main.start(dir);
        Main.buildWorld(mc);
        mc.player.lookAt(new Vec3(-4.5, 65.5, 5));
        // Animation state is reached statically through HecHudOverlay, so clearing it here gives
        // each test typing that starts from nothing.
        HecHudOverlay.resetAnimation();
    }

    private List<String> hud() {
        // Draws one frame into a new canvas of the launcher's GUI size; the test passes null as
        // the layer's delta argument.
        g = new GuiGraphics(Main.GUI_WIDTH, Main.GUI_HEIGHT, 1);
        mc.layers.get(ResourceLocation.fromNamespaceAndPath("hec_highlightinfo", "hec_info_hud")).render(g, null);
        return g.texts().stream().map(GuiGraphics.Text::text).toList();
    }

    private int typed() {
        // Counts typed characters as the summed length of every drawn string, so 0 means nothing
        // has been typed yet.
        return hud().stream().mapToInt(String::length).sum();
    }

    @Test
    void hidingRules() {
        assertEquals("Diamond Ore", hud().get(0));
        HecConfig.MASTER_ENABLE.set(false);
        assertTrue(hud().isEmpty());
        HecConfig.MASTER_ENABLE.set(true);
        HecConfig.ONLY_WHEN_SNEAKING.set(true);
        assertTrue(hud().isEmpty());
        // Sneaking now satisfies ONLY_WHEN_SNEAKING, yet an open settings screen still hides the
        // panel until it is closed.
        mc.player.setShiftKeyDown(true);
        mc.setScreen(new HecPositionScreen());
        assertTrue(hud().isEmpty());
        mc.setScreen(null);
        assertEquals("Diamond Ore", hud().get(0));
        // This aim hits nothing, and with no target the layer draws no text.
        mc.player.lookAt(new Vec3(0.5, 90, 0.6));
        assertTrue(hud().isEmpty());
    }

    @Test
    void anchorPlacement() {
        HecInfoCollector.Result r = HecInfoCollector.sample();
        GuiGraphics gg = new GuiGraphics(480, 270, 1);
        // renderPanel returns {x, y, width, height}; anchor 0 puts the panel at the offsets
        // themselves, and x = -10 shows it is not clamped to the screen.
        int[] rect = HecHudOverlay.renderPanel(gg, mc, r, 480, 270, 0, -10, 3, 1.0, 170);
        int w = rect[2], h = rect[3];
        assertArrayEquals(new int[]{-10, 3, w, h}, rect);
        // Anchor 4 centres the panel and then adds the offsets (3, -4): for w = 100, x = 240 - 50
        // + 3 = 193.
        assertArrayEquals(new int[]{240 - w / 2 + 3, 135 - h / 2 - 4, w, h},
                HecHudOverlay.renderPanel(gg, mc, r, 480, 270, 4, 3, -4, 1.0, 170));
        // Anchor 8 pins the bottom-right corner, and the negative offsets move the panel inward: x
        // = 480 - w - 5.
        assertArrayEquals(new int[]{480 - w - 5, 270 - h - 6, w, h},
                HecHudOverlay.renderPanel(gg, mc, r, 480, 270, 8, -5, -6, 1.0, 170));
        // Scale 2.0 doubles both the reported width and the reported height.
        assertArrayEquals(new int[]{0, 0, 2 * w, 2 * h}, HecHudOverlay.renderPanel(gg, mc, r, 480, 270, 0, 0, 0, 2.0, 170));
        HecConfig.MAX_WIDTH.set(80);
        assertEquals(80, HecHudOverlay.renderPanel(gg, mc, r, 480, 270, 0, 0, 0, 1.0, 170)[2]);
    }

    @Test
    void healthBarSitsBetweenTheHealthRowAndTheNext() {
        mc.player.lookAt(new Vec3(-4, 64.4, 2.5));
        int i = hud().indexOf("❤ 6 / 20");
        GuiGraphics.Text health = g.texts().get(i), next = g.texts().get(i + 1);
        int bar = 0;
        // Scans the column at health.x + 55, from 4 px above the health row to 12 px below the
        // next row, for pixels of colour 0xFF333333; every hit must fall strictly between the two
        // rows.
        for (int y = health.y() - 4; y < next.y() + 12; y++) {
            if (g.image().getRGB(health.x() + 55, y) != 0xFF333333) continue;
            assertTrue(y > health.y() + 8 && y < next.y(), "y " + y);
            bar++;
        }
        assertEquals(6, bar);
    }

    @Test
    void narrowPanelCutsTextAndBarAtItsEdge() {
        mc.player.lookAt(new Vec3(-4, 64.4, 2.5));
        HecConfig.MAX_WIDTH.set(80);
        GuiGraphics gg = new GuiGraphics(480, 270, 1);
        assertEquals(80, HecHudOverlay.renderPanel(gg, mc, HecInfoCollector.collect(), 480, 270, 0, 0, 0, 1.0, 170)[2]);
        // Text is cut to whole characters of 6 px each, so the third row keeps only its first 8
        // characters.
        assertEquals("minecraf", gg.texts().get(2).text());
        // No pixel right of x = 80 may have any alpha, so neither text nor bar spills past the
        // panel edge.
        for (int x = 80; x < 480; x++) {
            for (int y = 0; y < 270; y++) assertEquals(0, gg.image().getRGB(x, y) >>> 24, x + "," + y);
        }
    }

    @Test
    void typewriterTypesOverTimeAndRestartsOnANewTarget() throws Exception {
        // Mode 1 is the typewriter; the settings screen labels the speed value as milliseconds per
        // character.
        HecConfig.DISPLAY_MODE.set(1);
        HecConfig.TYPEWRITER_SPEED.set(5);
        assertEquals(0, typed());
        Thread.sleep(40);
        int early = typed();
        // After 40 ms some but not all of the text has appeared; the loose bounds absorb sleep
        // jitter.
        assertTrue(early > 0 && early < 100, "early " + early);
        Thread.sleep(1500);
        assertEquals(List.of("Diamond Ore", "Minecraft", "minecraft:diamond_ore", "⛏ 可连锁: 是"), hud().subList(0, 4));
        // Aiming at a different block restarts typing from zero.
        mc.player.lookAt(new Vec3(-2.5, 65.5, 5));
        assertEquals(0, typed());
    }

    private int accentOnTopRow() {
        hud();
        int n = 0;
        // Counts pixels of colour 0xFF5C8AFF along row y = 4 across the whole screen width.
        for (int x = 0; x < Main.GUI_WIDTH; x++) if (g.image().getRGB(x, 4) == 0xFF5C8AFF) n++;
        return n;
    }

    @Test
    void borderGrowsWithProgress() throws Exception {
        HecConfig.DISPLAY_MODE.set(1);
        HecConfig.TYPEWRITER_SPEED.set(5);
        assertEquals(0, accentOnTopRow());
        Thread.sleep(30);
        int early = accentOnTopRow();
        Thread.sleep(1500);
        int done = accentOnTopRow();
        // The count must go from 0, to a partial value, to a larger final value as typing
        // proceeds.
        assertTrue(0 < early && early < done, early + " < " + done);
    }

    /** 打字机模式下开始看向目标, 一秒后 (光标可见的半秒内) 正在打的第三行。 */
    private GuiGraphics.Text rowTypedAfterOneSecond(int speed) throws Exception {
        HecConfig.DISPLAY_MODE.set(1);
        HecConfig.TYPEWRITER_SPEED.set(speed);
        while (System.currentTimeMillis() % 1000 > 50) Thread.sleep(5);
        // This first frame starts the typing timer on the current target.
        hud();
        Thread.sleep(1000);
        hud();
        return g.texts().get(2);
    }

    @Test
    void cursorBlinksOnTheRowBeingTyped() throws Exception {
        GuiGraphics.Text row = rowTypedAfterOneSecond(35);
        assertTrue(row.text().length() > 0 && row.text().length() < "minecraft:diamond_ore".length(), row.text());
        // The cursor column sits one pixel past the typed text at 6 px per character, and must be
        // solid white over the row's 12 px height.
        int cx = row.x() + row.text().length() * 6 + 1;
        for (int y = row.y(); y < row.y() + 12; y++) assertEquals(0xFFFFFFFF, g.image().getRGB(cx, y), "y " + y);
    }

    @Test
    void cursorStaysAfterTheCutTextInANarrowPanel() throws Exception {
        HecConfig.MAX_WIDTH.set(80);
        // If rows type one after another, 1000 / 30 ≈ 33 characters pass the first two rows (11 +
        // 9) and run into the third, which the width of 80 cuts to 8 characters.
        GuiGraphics.Text row = rowTypedAfterOneSecond(30);
        assertEquals("minecraf", row.text());
        // x + 49 is one pixel past the 8 visible characters (8 × 6 = 48), so the cursor follows
        // the cut text rather than the full typed length.
        for (int y = row.y(); y < row.y() + 12; y++) assertEquals(0xFFFFFFFF, g.image().getRGB(row.x() + 49, y), "y " + y);
    }
}
