package net.minecraftforge.client.gui.overlay;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.client.DeltaTracker;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.LayeredDraw;
import net.minecraft.resources.ResourceLocation;

/** 替身: 按添加顺序绘制的具名 HUD 图层。 */
public class ForgeLayeredDraw {
    private final Map<ResourceLocation, LayeredDraw.Layer> layers = new LinkedHashMap<>();

    public void add(ResourceLocation id, LayeredDraw.Layer layer) { layers.put(id, layer); }

    public LayeredDraw.Layer get(ResourceLocation id) { return layers.get(id); }

    public void render(GuiGraphics graphics, DeltaTracker deltaTracker) {
        for (LayeredDraw.Layer layer : layers.values()) layer.render(graphics, deltaTracker);
    }
}
