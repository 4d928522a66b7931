/*
 * Drives HecPositionScreen with mouse calls after booting a world, and checks that each widget
 * writes through to HecConfig and to the saved TOML. Main.widget finds a widget by its label, and
 * Main.click clicks it at a fraction of its width. labels() lists every child widget's text in
 * screen order, which the mode-button test uses to watch the typewriter sub-options appear and
 * disappear.
 */
package com.evtevia.highlightinfo;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.evtevia.highlightinfo.client.gui.HecPositionScreen;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.main.Main;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** 001 的设置界面: 开关、滑条、拖动吸附, 显示模式按钮与展开的打字机子项。 */
class HecPositionScreenTest {

    @TempDir
    Path dir;
    Minecraft mc;

    @BeforeEach
    void boot() throws Exception {
        mc = Main.start(dir);
        Main.buildWorld(mc);
        mc.setScreen(new HecPositionScreen());
    }

    private List<String> labels() {
        return mc.screen.children().stream().map(w -> w.getMessage().getString()).toList();
    }

    @Test
    void togglesSliderAndDragSnap() throws Exception {
        // Clicking the icon toggle turns SHOW_ICON off and saves at once, as the file check shows.
        Main.click(mc, Main.widget(mc, "图标"), 0.5);
        assertFalse(HecConfig.SHOW_ICON.get());
        assertTrue(labels().contains("图标: 关"));
        assertTrue(Files.readString(dir.resolve("config/hec_highlightinfo-client.toml")).contains("showIcon = false"));

        var scale = Main.widget(mc, "缩放");
        // Presses near the slider's left end, drags to its right edge and releases there; the
        // right end maps to 2.0.
        mc.screen.mouseClicked(scale.getX() + 4, scale.getY() + 2, 0);
        mc.screen.mouseDragged(scale.getX() + scale.getWidth(), scale.getY() + 2, 0, 100, 0);
        mc.screen.mouseReleased(scale.getX() + scale.getWidth(), scale.getY() + 2, 0);
        assertEquals(2.0, HecConfig.SCALE.get(), 1e-9);
        assertEquals("缩放: 2.00", scale.getMessage().getString());

        HecConfig.SCALE.set(1.0);
        // The preview panel draws the title 钻石矿石, and pressing on it starts a panel drag.
        GuiGraphics.Text title = Main.render(mc).texts().stream().filter(t -> t.text().equals("钻石矿石")).findFirst().orElseThrow();
        mc.screen.mouseClicked(title.x() + 1, title.y() + 1, 0);
        // Dropping near the bottom-left corner at (2, 265) snaps the panel to anchor 6 with zero
        // offsets.
        mc.screen.mouseDragged(2, 265, 0, -200, 250);
        Main.render(mc);
        mc.screen.mouseReleased(2, 265, 0);
        assertEquals(6, HecConfig.ANCHOR.get());
        assertEquals(0, HecConfig.OFFSET_X.get());
        assertEquals(0, HecConfig.OFFSET_Y.get());
    }

    @Test
    void modeButtonSwitchesResetsAndExpands() throws Exception {
        HecConfig.DISPLAY_MODE.set(1);
        mc.screen.init(mc, Main.GUI_WIDTH, Main.GUI_HEIGHT);
        Main.render(mc);
        // Waits for the typewriter to finish, so the preview shows the full title.
        Thread.sleep(1500);
        assertEquals("钻石矿石", Main.render(mc).texts().get(0).text());
        // The button's label names the current mode, so clicking 打字机 leaves mode 1 for mode 0, and
        // clicking 原版 returns to mode 1.
        Main.click(mc, Main.widget(mc, "打字机"), 0.5);
        assertEquals(0, HecConfig.DISPLAY_MODE.get());
        Main.click(mc, Main.widget(mc, "原版"), 0.5);
        assertEquals(1, HecConfig.DISPLAY_MODE.get());
        assertTrue(Files.readString(dir.resolve("config/hec_highlightinfo-client.toml")).contains("displayMode = 1"));
        // Switching back to the typewriter restarts the preview, so its first text is empty again.
        assertEquals("", Main.render(mc).texts().get(0).text());

        assertEquals(List.of("打字机", "▶"), labels().subList(0, 2));
        // The ▶ toggle turns into ▼ and inserts the speed slider and two typewriter switches right
        // after the mode button.
        Main.click(mc, Main.widget(mc, "▶"), 0.5);
        assertEquals(List.of("打字机", "▼", "原版", "打字速度 (毫秒/字): 30", "边框动画: ON", "闪烁光标: ON"), labels().subList(0, 6));
        Main.click(mc, Main.widget(mc, "边框动画"), 0.5);
        assertFalse(HecConfig.TYPEWRITER_BORDER.get());
        assertTrue(labels().contains("边框动画: OFF"));
        // A click at the far right of the speed slider sets 200 ms per character.
        Main.click(mc, Main.widget(mc, "打字速度"), 1.0);
        assertEquals(200, HecConfig.TYPEWRITER_SPEED.get());
        Main.click(mc, Main.widget(mc, "原版"), 0.5);
        // Leaving typewriter mode removes the sub-options from the screen again.
        assertFalse(labels().contains("打字速度 (毫秒/字): 200"));
    }
}
