package net.minecraft.world.entity.projectile;

import java.util.function.Predicate;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.Vec3;

/** 替身: 线段与实体包围盒求交, 取最近者。 */
public final class ProjectileUtil {
    private ProjectileUtil() {}

    public static EntityHitResult getEntityHitResult(Entity shooter, Vec3 from, Vec3 to, AABB box,
                                                     Predicate<Entity> filter, double maxDistSq) {
        EntityHitResult best = null;
        double bestDist = maxDistSq;
        for (Entity e : shooter.level().getEntities()) {
            if (e == shooter || !filter.test(e) || !e.getBoundingBox().intersects(box)) continue;
            // Unlike Minecraft, boxes get no pick-radius inflation and shared-vehicle riders no
            // special case.
            Vec3 hit = e.getBoundingBox().clip(from, to).orElse(null);
            if (hit != null && hit.distanceToSqr(from) < bestDist) {
                bestDist = hit.distanceToSqr(from);
                best = new EntityHitResult(e, hit);
            }
        }
        return best;
    }
}
