/*
 * Simulates key and mouse input through the launcher's Main.key and Main.tick to test the HUD
 * toggle key and the long-press key that opens HecPositionScreen. It then drives the screen's
 * widgets with mouse calls. press() holds a key for a set wall-clock time between ticks, so any
 * timing decision is taken on the tick after the sleep. Config effects are checked both in
 * HecConfig and in the TOML file that config() re-reads.
 */
package com.evtevia.highlightinfo;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.evtevia.highlightinfo.client.HecKeyBindings;
import com.evtevia.highlightinfo.client.gui.HecPositionScreen;
import com.mojang.blaze3d.platform.InputConstants;

import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.main.Main;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** 开关键、长按 V 打开设置界面, 以及设置界面的开关、滑条与拖动吸附。 */
class HecKeysAndScreenTest {

    @TempDir
    Path dir;
    Minecraft mc;

    @BeforeEach
    void boot() throws Exception {
        mc = Main.start(dir);
        Main.buildWorld(mc);
    }

    private String config() throws Exception {
        return Files.readString(dir.resolve("config/hec_highlightinfo-client.toml"));
    }

    private void press(InputConstants.Key key, long holdMs) throws InterruptedException {
        // Ticks after the press, after the hold and after the release, so the key handler sees
        // each state on its own tick.
        Main.key(mc, key, true);
        Main.tick();
        Thread.sleep(holdMs);
        Main.tick();
        Main.key(mc, key, false);
        Main.tick();
    }

    @Test
    void toggleKeyFlipsMasterEnableAndSaves() throws Exception {
        InputConstants.Key h = InputConstants.Type.KEYSYM.getOrCreate(InputConstants.KEY_H);
        // TOGGLE_HUD has no key by default, so the test binds H and unbinds it at the end.
        HecKeyBindings.TOGGLE_HUD.setKey(h);
        press(h, 0);
        assertFalse(HecConfig.MASTER_ENABLE.get());
        assertTrue(config().contains("masterEnable = false"));
        // Each toggle saves the config and reports 已关闭 or 已开启 in the action bar.
        assertEquals("[HEC-高亮信息] 已关闭", mc.player.getActionBar().getString());
        press(h, 0);
        assertTrue(HecConfig.MASTER_ENABLE.get());
        assertEquals("[HEC-高亮信息] 已开启", mc.player.getActionBar().getString());
        HecKeyBindings.TOGGLE_HUD.setKey(InputConstants.UNKNOWN);
    }

    @Test
    void longPressOpensTheScreenOncePerPress() throws Exception {
        HecConfig.LONG_PRESS_MS.set(150);
        InputConstants.Key v = HecKeyBindings.OPEN_POS.getKey();
        // A 60 ms hold is below the 150 ms threshold, so no screen opens.
        press(v, 60);
        assertNull(mc.screen);

        Main.key(mc, v, true);
        Main.tick();
        Thread.sleep(200);
        Main.tick();
        // The screen opens on the first tick after the threshold while the key is still held.
        assertTrue(mc.screen instanceof HecPositionScreen);
        mc.setScreen(null);
        Thread.sleep(200);
        // Holding on after the screen is closed must not reopen it, so it opens once per press.
        Main.tick();
        assertNull(mc.screen);
        Main.key(mc, v, false);
        Main.tick();

        HecPositionScreen other = new HecPositionScreen();
        mc.setScreen(other);
        // A long press while another screen is open leaves that screen in place.
        press(v, 200);
        assertSame(other, mc.screen);
        mc.setScreen(null);

        InputConstants.Key mouse = InputConstants.Type.MOUSE.getOrCreate(3);
        HecKeyBindings.OPEN_POS.setKey(mouse);
        // Binding the action to mouse button 3 also makes the long press work.
        press(mouse, 200);
        HecKeyBindings.OPEN_POS.setKey(v);
        assertTrue(mc.screen instanceof HecPositionScreen);
    }

    @Test
    void screenTogglesSlidersResetAndDragSnap() throws Exception {
        mc.setScreen(new HecPositionScreen());
        assertFalse(mc.screen.isPauseScreen());
        GuiGraphics g = Main.render(mc);
        assertTrue(g.texts().stream().anyMatch(t -> t.text().equals("HEC 高亮信息 - 设置")));
        assertTrue(g.texts().stream().anyMatch(t -> t.text().equals("拖动预览面板可改变位置")));

        Main.click(mc, Main.widget(mc, "图标"), 0.5);
        assertFalse(HecConfig.SHOW_ICON.get());
        assertEquals("图标: 关", Main.widget(mc, "图标").getMessage().getString());
        assertTrue(config().contains("showIcon = false"));

        var scale = Main.widget(mc, "缩放");
        mc.screen.mouseClicked(scale.getX() + 4, scale.getY() + 2, 0);
        // A press 4 px into the slider already gives the minimum value, 0.5.
        assertEquals(0.5, HecConfig.SCALE.get(), 1e-9);
        mc.screen.mouseDragged(scale.getX() + scale.getWidth(), scale.getY() + 2, 0, 100, 0);
        mc.screen.mouseReleased(scale.getX() + scale.getWidth(), scale.getY() + 2, 0);
        assertEquals(2.0, HecConfig.SCALE.get(), 1e-9);
        assertEquals("缩放: 2.00", scale.getMessage().getString());
        // A click at half of the opacity slider gives 0.5 × 255 = 127.5, stored as 128.
        Main.click(mc, Main.widget(mc, "背景不透明度"), 0.5);
        assertEquals(128, HecConfig.BG_OPACITY.get());

        HecConfig.SCALE.set(1.0);
        GuiGraphics.Text title = Main.render(mc).texts().stream().filter(t -> t.text().equals("钻石矿石")).findFirst().orElseThrow();
        mc.screen.mouseClicked(title.x() + 1, title.y() + 1, 0);
        // Dropping near the bottom-right corner at (475, 265) snaps the panel to anchor 8 with
        // zero offsets.
        mc.screen.mouseDragged(475, 265, 0, 250, 250);
        mc.screen.mouseReleased(475, 265, 0);
        assertEquals(8, HecConfig.ANCHOR.get());
        assertEquals(0, HecConfig.OFFSET_X.get());
        assertEquals(0, HecConfig.OFFSET_Y.get());
        assertTrue(config().contains("anchor = 8"));

        // 重置位置 restores anchor 1 with a y offset of 4.
        Main.click(mc, Main.widget(mc, "重置位置"), 0.5);
        assertEquals(1, HecConfig.ANCHOR.get());
        assertEquals(4, HecConfig.OFFSET_Y.get());
        // 完成 closes the screen.
        Main.click(mc, Main.widget(mc, "完成"), 0.5);
        assertNull(mc.screen);
    }
}
