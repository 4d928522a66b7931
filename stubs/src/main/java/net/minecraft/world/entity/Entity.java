package net.minecraft.world.entity;

import java.util.UUID;

import net.minecraft.network.chat.Component;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

/** 替身: 实体 (位置、朝向、包围盒)。 */
public class Entity {
    private final EntityType<?> type;
    private final Level level;
    private final UUID uuid = UUID.randomUUID();
    private Vec3 pos = new Vec3(0, 0, 0);
    private float yRot, xRot;
    private boolean shiftKeyDown;

    public Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
    }

    public EntityType<?> getType() { return type; }
    public Level level() { return level; }
    public UUID getUUID() { return uuid; }
    public Vec3 position() { return pos; }
    public void setPos(double x, double y, double z) { pos = new Vec3(x, y, z); }

    public Component getName() { return type.getDescription(); }
    public Component getDisplayName() { return getName(); }

    public boolean isSpectator() { return false; }
    /**
     * Always true here for every entity; Minecraft's base Entity returns false.
     */
    public boolean isPickable() { return true; }
    public boolean isShiftKeyDown() { return shiftKeyDown; }
    public void setShiftKeyDown(boolean down) { shiftKeyDown = down; }

    public AABB getBoundingBox() {
        double hw = type.getWidth() / 2.0;
        return new AABB(pos.x - hw, pos.y, pos.z - hw, pos.x + hw, pos.y + type.getHeight(), pos.z + hw);
    }

    /**
     * Eye height is 0.9 of entity height and partialTick is ignored; Minecraft defaults to 0.85
     * and interpolates.
     */
    public Vec3 getEyePosition(float partialTick) { return pos.add(0, type.getHeight() * 0.9, 0); }

    /** 由偏航/俯仰角 (度) 得到视线方向。 */
    public Vec3 getViewVector(float partialTick) {
        double yaw = Math.toRadians(yRot), pitch = Math.toRadians(xRot);
        return new Vec3(-Math.sin(yaw) * Math.cos(pitch), -Math.sin(pitch), Math.cos(yaw) * Math.cos(pitch));
    }

    /** 把视线转向某一点。 */
    public void lookAt(Vec3 target) {
        Vec3 d = target.subtract(getEyePosition(1.0F));
        yRot = (float) Math.toDegrees(Math.atan2(-d.x, d.z));
        xRot = (float) Math.toDegrees(-Math.atan2(d.y, Math.sqrt(d.x * d.x + d.z * d.z)));
    }
}
