/*
 * On the client only, this listens on the mod event bus. When Forge collects GUI overlay layers,
 * it adds one HUD overlay instance under an id namespaced by the mod id.
 */
package com.evtevia.highlightinfo.client;

import com.evtevia.highlightinfo.HecHighlightInfo;
import com.evtevia.highlightinfo.client.gui.HecHudOverlay;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.AddGuiOverlayLayersEvent;
import net.minecraftforge.client.gui.overlay.ForgeLayeredDraw;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Mod 总线客户端事件 - 注册 HUD Overlay。
 */
@Mod.EventBusSubscriber(modid = HecHighlightInfo.MOD_ID, value = Dist.CLIENT,
        bus = Mod.EventBusSubscriber.Bus.MOD)
public class HecClientModBusEvents {

    @SubscribeEvent
    public static void onAddOverlayLayers(AddGuiOverlayLayersEvent event) {
        ForgeLayeredDraw draw = event.getLayeredDraw();
        // Pairing the mod id namespace with a fixed path keeps this layer's id distinct from
        // layers added by other mods.
        ResourceLocation id = ResourceLocation.fromNamespaceAndPath(HecHighlightInfo.MOD_ID, "hec_info_hud");
        draw.add(id, new HecHudOverlay());
    }
}
