package net.minecraft.world.entity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.level.Level;

/** 替身: 有生命的实体 (生命、护甲、幼年、效果)。 */
public class LivingEntity extends Entity {
    private final float maxHealth;
    private float health;
    private int armor;
    private boolean baby;
    private final List<MobEffectInstance> effects = new ArrayList<>();

    public LivingEntity(EntityType<?> type, Level level, float maxHealth) {
        super(type, level);
        this.maxHealth = maxHealth;
        this.health = maxHealth;
    }

    public float getHealth() { return health; }
    /**
     * Unclamped here; Minecraft clamps health to 0 through the maximum.
     */
    public void setHealth(float health) { this.health = health; }
    public float getMaxHealth() { return maxHealth; }
    public int getArmorValue() { return armor; }
    public void setArmorValue(int armor) { this.armor = armor; }
    public boolean isBaby() { return baby; }
    public void setBaby(boolean baby) { this.baby = baby; }
    public Collection<MobEffectInstance> getActiveEffects() { return effects; }
    /**
     * Adds duplicates; Minecraft keeps one per effect.
     */
    public void addEffect(MobEffectInstance e) { effects.add(e); }
}
