/*
 * Answers, through reflection, whether a block state is one the vein-mining mod allows to chain,
 * giving null when that cannot be determined. isChainable first checks the mod-loaded flag from
 * isLoaded, then resolve looks up the static isAllowed(BlockState) method, which is then invoked
 * on each call. Both lookups are cached in static fields and are not retried.
 */
package com.evtevia.highlightinfo.compat;

import java.lang.reflect.Method;

import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.fml.ModList;

/**
 * 衡创连锁模组（com.example.veinmining.VeinMiningRules）的兼容层。
 *
 * <p>使用反射：若连锁模组未安装，VeinMiningRules 类不存在，相关判断直接返回 null（未知）。</p>
 */
public final class VeinMiningCompat {

    private static final String VEIN_MOD_ID = "hengchuang_veinmining";
    private static final String RULES_CLASS = "com.example.veinmining.VeinMiningRules";

    /**
     * Null means the mod check has not run yet; after the first call it holds the cached answer.
     */
    private static Boolean loaded = null;
    private static boolean resolved = false;
    private static Method isAllowedMethod = null;

    private VeinMiningCompat() {
    }

    public static boolean isLoaded() {
        if (loaded == null) {
            try {
                loaded = ModList.get() != null && ModList.get().isLoaded(VEIN_MOD_ID);
            } catch (Throwable t) {
                loaded = false;
            }
        }
        return loaded;
    }

    private static void resolve() {
        if (resolved) {
            return;
        }
        // Set before the lookup so a failed lookup is not repeated, leaving isAllowedMethod null.
        resolved = true;
        try {
            Class<?> rules = Class.forName(RULES_CLASS);
            isAllowedMethod = rules.getMethod("isAllowed", BlockState.class);
        } catch (Throwable t) {
            isAllowedMethod = null;
        }
    }

    /**
     * 判断指定方块状态是否属于连锁模组允许连锁的目标。
     * 连锁模组未安装、反射调用失败或返回值不是 Boolean 时返回 null。
     */
    public static Boolean isChainable(BlockState state) {
        if (!isLoaded()) {
            return null;
        }
        resolve();
        if (isAllowedMethod == null) {
            return null;
        }
        try {
            // Null receiver because isAllowed is called as a static method; any exception it
            // throws becomes null.
            Object r = isAllowedMethod.invoke(null, state);
            if (!(r instanceof Boolean)) {
                return null;
            }
            return (Boolean) r;
        } catch (Throwable e) {
            return null;
        }
    }
}
