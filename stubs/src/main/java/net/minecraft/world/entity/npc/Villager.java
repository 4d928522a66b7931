package net.minecraft.world.entity.npc;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

/** 替身: 村民。 */
public class Villager extends LivingEntity {
    /**
     * Level only, without Minecraft's villager type and profession.
     */
    private VillagerData data = new VillagerData(1);

    public Villager(Level level) {
        super(EntityType.VILLAGER, level, 20.0F);
    }

    public VillagerData getVillagerData() { return data; }
    public void setVillagerData(VillagerData data) { this.data = data; }
}
