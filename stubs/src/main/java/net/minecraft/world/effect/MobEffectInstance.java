package net.minecraft.world.effect;

import net.minecraft.core.Holder;

/** 替身: 生物身上的一个效果 (等级 = amplifier + 1)。 */
public class MobEffectInstance {
    private final Holder<MobEffect> effect;
    private final int amplifier;

    /**
     * Duration is ignored here; Minecraft stores it.
     */
    public MobEffectInstance(Holder<MobEffect> effect, int duration, int amplifier) {
        this.effect = effect;
        this.amplifier = amplifier;
    }

    public Holder<MobEffect> getEffect() { return effect; }
    public int getAmplifier() { return amplifier; }
}
