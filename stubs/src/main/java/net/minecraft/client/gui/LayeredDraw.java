package net.minecraft.client.gui;

import net.minecraft.client.DeltaTracker;

/** 替身: HUD 图层。 */
public class LayeredDraw {
    /**
     * Only the Layer interface exists here, without the real class's add and render methods.
     */
    public interface Layer {
        void render(GuiGraphics graphics, DeltaTracker deltaTracker);
    }
}
