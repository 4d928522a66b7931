package net.minecraft.world.level;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

/** 替身: 方块射线检测参数 (按轮廓检测, 忽略流体)。 */
public class ClipContext {
    private final Vec3 from, to;

    /**
     * Block, fluid and entity arguments are ignored here.
     */
    public ClipContext(Vec3 from, Vec3 to, Block block, Fluid fluid, Entity entity) {
        this.from = from;
        this.to = to;
    }

    public Vec3 getFrom() { return from; }
    public Vec3 getTo() { return to; }

    public enum Block { OUTLINE }

    public enum Fluid { NONE }
}
