package net.minecraft.world.entity.npc;

/** 替身: 村民数据 (等级)。 */
public class VillagerData {
    private final int level;

    public VillagerData(int level) {
        this.level = level;
    }

    public int getLevel() { return level; }
}
