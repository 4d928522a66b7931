package net.minecraft.world.entity;

import java.util.UUID;

import net.minecraft.world.level.Level;

/** 替身: 可驯服动物 (有主人即已驯服)。 */
public class TamableAnimal extends LivingEntity {
    private UUID owner;

    public TamableAnimal(EntityType<?> type, Level level, float maxHealth) {
        super(type, level, maxHealth);
    }

    /**
     * Owner set means tame; Minecraft stores tameness separately.
     */
    public boolean isTame() { return owner != null; }
    public UUID getOwnerUUID() { return owner; }
    public void setOwnerUUID(UUID owner) { this.owner = owner; }
}
