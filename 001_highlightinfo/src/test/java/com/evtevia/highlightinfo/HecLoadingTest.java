/*
 * Boots the client through the launcher and checks what the mod registered: the client TOML config
 * under config/ with a displayMode entry, two key mappings, and an HecHudOverlay under
 * hec_highlightinfo:hec_info_hud.
 */
package com.evtevia.highlightinfo;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.evtevia.highlightinfo.client.HecKeyBindings;
import com.evtevia.highlightinfo.client.gui.HecHudOverlay;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.main.Main;
import net.minecraft.resources.ResourceLocation;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** 001 构建经启动器加载: 带显示模式的配置注册并可保存, 按键与 HUD 图层已注册。 */
class HecLoadingTest {

    @TempDir
    Path dir;

    @Test
    void loaderRegistersConfigKeysAndLayer() throws Exception {
        Minecraft mc = Main.start(dir);
        Path file = dir.resolve("config/hec_highlightinfo-client.toml");
        assertTrue(Files.readString(file).contains("displayMode = 0"));
        // Order matters here: OPEN_POS must come before TOGGLE_HUD.
        assertEquals(List.of(HecKeyBindings.OPEN_POS, HecKeyBindings.TOGGLE_HUD), mc.options.keyMappings);
        ResourceLocation id = ResourceLocation.fromNamespaceAndPath("hec_highlightinfo", "hec_info_hud");
        assertTrue(mc.layers.get(id) instanceof HecHudOverlay);

        HecConfig.MASTER_ENABLE.set(false);
        // save() writes the changed value back into the same file that is re-read below.
        HecConfig.save();
        assertTrue(Files.readString(file).contains("masterEnable = false"));
    }
}
