/*
 * Declares two client-side key mappings under one shared category and gives both to Forge when it
 * fires its key-mapping registration event.
 */
package com.evtevia.highlightinfo.client;

import com.evtevia.highlightinfo.HecHighlightInfo;
import com.mojang.blaze3d.platform.InputConstants;

import net.minecraft.client.KeyMapping;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.client.settings.KeyConflictContext;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * The MOD bus is used because RegisterKeyMappingsEvent is posted there, and Dist.CLIENT keeps the
 * listener from being registered on a dedicated server.
 */
@Mod.EventBusSubscriber(modid = HecHighlightInfo.MOD_ID,
        value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.MOD)
public class HecKeyBindings {

    /**
     * Translation key for the controls-screen heading that both mappings are grouped under.
     */
    public static final String CATEGORY = "key.categories.hec_highlightinfo";

    /** 打开坐标输入面板。默认键 V。 */
    public static final KeyMapping OPEN_POS = new KeyMapping(
            "key.hec_highlightinfo.open_pos",
            KeyConflictContext.IN_GAME,
            InputConstants.Type.KEYSYM,
            InputConstants.KEY_V,
            CATEGORY);

    /** 切换信息显示。默认未绑定，玩家可在控制设置中自行指定。 */
    public static final KeyMapping TOGGLE_HUD = new KeyMapping(
            "key.hec_highlightinfo.toggle_hud",
            KeyConflictContext.IN_GAME,
            InputConstants.Type.KEYSYM,
            InputConstants.UNKNOWN.getValue(),
            CATEGORY);

    @SubscribeEvent
    public static void onRegister(RegisterKeyMappingsEvent event) {
        // Both mappings must be registered here to be usable. TOGGLE_HUD starts unbound but still
        // needs registering so a player can assign it a key.
        event.register(OPEN_POS);
        event.register(TOGGLE_HUD);
    }
}
