/*
 * Checks when the HUD layer draws nothing and how HecHudOverlay.renderPanel places and sizes the
 * panel, with the player aimed at the chest near (-0.5, 65.5, 5). The placement cases call
 * renderPanel directly on a 480×270 canvas and read back {x, y, width, height}. They then probe
 * pixel alpha to check background opacity and clipping.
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

/** HUD 面板: 何时隐藏, 以及按锚点、偏移、缩放、最大宽度 (超出截断)、背景不透明度摆放。 */
class HecHudOverlayTest {

    @TempDir
    Path dir;
    Minecraft mc;

    @BeforeEach
    void boot() throws Exception {
        mc = Main.start(dir);
        Main.buildWorld(mc);
        mc.player.lookAt(new Vec3(-0.5, 65.5, 5));
    }

    private List<String> hud() {
        GuiGraphics g = new GuiGraphics(Main.GUI_WIDTH, Main.GUI_HEIGHT, 1);
        mc.layers.get(ResourceLocation.fromNamespaceAndPath("hec_highlightinfo", "hec_info_hud")).render(g, null);
        return g.texts().stream().map(GuiGraphics.Text::text).toList();
    }

    @Test
    void hidingRules() {
        assertEquals("Chest", hud().get(0));
        HecConfig.MASTER_ENABLE.set(false);
        assertTrue(hud().isEmpty());
        HecConfig.MASTER_ENABLE.set(true);
        HecConfig.ONLY_WHEN_SNEAKING.set(true);
        assertTrue(hud().isEmpty());
        mc.player.setShiftKeyDown(true);
        assertEquals("Chest", hud().get(0));
        // hideGui hides the panel even while the player is sneaking.
        mc.options.hideGui = true;
        assertTrue(hud().isEmpty());
        mc.options.hideGui = false;
        mc.setScreen(new HecPositionScreen());
        assertTrue(hud().isEmpty());
        mc.setScreen(null);
        mc.player.lookAt(new Vec3(0.5, 90, 0.6));
        assertTrue(hud().isEmpty());
    }

    @Test
    void anchorPlacement() {
        HecInfoCollector.Result r = HecInfoCollector.sample();
        GuiGraphics g = new GuiGraphics(480, 270, 1);
        int[] rect = HecHudOverlay.renderPanel(g, mc, r, 480, 270, 0, 0, 0, 1.0, 255);
        int w = rect[2], h = rect[3];
        // Opacity 255 makes the pixel just inside the panel's bottom-right corner fully opaque.
        assertEquals(0xFF, g.image().getRGB(w - 2, h - 2) >>> 24);
        // Anchor 4 centres with integer division on (480 - w): for w = 101, x = 379 / 2 + 3 = 192.
        assertArrayEquals(new int[]{(480 - w) / 2 + 3, (270 - h) / 2 - 4, w, h},
                HecHudOverlay.renderPanel(g, mc, r, 480, 270, 4, 3, -4, 1.0, 170));
        assertArrayEquals(new int[]{480 - w - 5, 270 - h - 6, w, h},
                HecHudOverlay.renderPanel(g, mc, r, 480, 270, 8, -5, -6, 1.0, 170));
        // Anchor 2 is the top-right corner; offsets (50, -9) would push the panel off-screen, yet
        // it stays at x = 480 - w, y = 0, so this placement is clamped to the screen.
        assertArrayEquals(new int[]{480 - w, 0, w, h}, HecHudOverlay.renderPanel(g, mc, r, 480, 270, 2, 50, -9, 1.0, 170));
        assertArrayEquals(new int[]{0, 0, 2 * w, 2 * h}, HecHudOverlay.renderPanel(g, mc, r, 480, 270, 0, 0, 0, 2.0, 170));

        g = new GuiGraphics(480, 270, 1);
        HecHudOverlay.renderPanel(g, mc, r, 480, 270, 0, 0, 0, 1.0, 0);
        // Opacity 0 leaves that same pixel fully transparent.
        assertEquals(0, g.image().getRGB(w - 2, h - 2) >>> 24);
        HecConfig.MAX_WIDTH.set(80);
        g = new GuiGraphics(480, 270, 1);
        assertEquals(80, HecHudOverlay.renderPanel(g, mc, r, 480, 270, 0, 0, 0, 1.0, 170)[2]);
        // At width 80 the sample's third row keeps its first 11 characters, 66 px at 6 px each.
        assertEquals("minecraft:d", g.texts().get(2).text());
        // Every pixel from x = 80 rightward must have zero alpha.
        for (int x = 80; x < 480; x++) {
            for (int y = 0; y < 270; y++) assertEquals(0, g.image().getRGB(x, y) >>> 24, x + "," + y);
        }
    }
}
