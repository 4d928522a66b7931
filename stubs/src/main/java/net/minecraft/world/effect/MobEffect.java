package net.minecraft.world.effect;

import net.minecraft.network.chat.Component;

/** 替身: 状态效果。 */
public class MobEffect {
    private final String id;

    public MobEffect(String id) {
        this.id = id;
    }

    public Component getDisplayName() { return Component.translatable("effect.minecraft." + id); }
}
