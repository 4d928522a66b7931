/*
 * Declares the mod's client settings as a Forge config spec, built once in a static initializer.
 * The value holders are defined under three sections, general, appearance and lines, and SPEC is
 * built only after all of them are defined. Other code reads the holders, and save() writes the
 * current values back through the spec.
 */
package com.evtevia.highlightinfo;

import net.minecraftforge.common.ForgeConfigSpec;

/**
 * 配置管理 - 所有可调项均经由 Forge Config API 暴露
 */
public class HecConfig {
    /**
     * One shared builder; every define call goes through it, so the order of push, define and pop
     * here decides each key's section path.
     */
    public static final ForgeConfigSpec.Builder BUILDER = new ForgeConfigSpec.Builder();

    // === 常规 ===
    public static final ForgeConfigSpec SPEC;

    /**
     * The general section holds three switches: the master switch, whether entities are also
     * shown, and whether the panel needs sneaking.
     */
    public static final ForgeConfigSpec.BooleanValue  MASTER_ENABLE;
    public static final ForgeConfigSpec.BooleanValue  SHOW_FOR_ENTITIES;
    public static final ForgeConfigSpec.BooleanValue  ONLY_WHEN_SNEAKING;

    // 显示外观
    public static final ForgeConfigSpec.IntValue      ANCHOR;            // 0=左上 1=顶部居中 2=右上 3=左中 ... 8=右下
    /**
     * The offsets are bounded to -4096..4096 pixels and are measured from the anchor point chosen
     * by ANCHOR.
     */
    public static final ForgeConfigSpec.IntValue      OFFSET_X;          // 像素偏移
    public static final ForgeConfigSpec.IntValue      OFFSET_Y;
    /**
     * The spec only accepts 0.5..2.0; the default is 1.0.
     */
    public static final ForgeConfigSpec.DoubleValue   SCALE;             // 0.5 ~ 2.0
    /**
     * This is an alpha-style byte: the default 170 out of 255 is about two thirds opaque.
     */
    public static final ForgeConfigSpec.IntValue      BG_OPACITY;        // 0~255
    public static final ForgeConfigSpec.IntValue      MAX_WIDTH;         // 像素最大宽度(超出自动截断)
    /**
     * This is measured in blocks, with a default of 8.0 and a range of 1.0..64.0.
     */
    public static final ForgeConfigSpec.DoubleValue   REACH_DISTANCE;
    /**
     * This is a hold time in milliseconds, 150..2000, with a default of 350.
     */
    public static final ForgeConfigSpec.IntValue      LONG_PRESS_MS;

    // 显示模式
    public static final ForgeConfigSpec.IntValue      DISPLAY_MODE;     // 0=原版(直接显示) 1=打字机(逐字动画)
    /**
     * Per its description, this is milliseconds per character, so the default 30 makes a
     * 20-character line take about 600 ms.
     */
    public static final ForgeConfigSpec.IntValue      TYPEWRITER_SPEED; // 每个字毫秒数 (越小越快)
    public static final ForgeConfigSpec.BooleanValue  TYPEWRITER_BORDER; // 打字机模式下边框也逐步绘制
    public static final ForgeConfigSpec.BooleanValue  TYPEWRITER_CURSOR; // 显示闪烁光标

    // 内容开关
    public static final ForgeConfigSpec.BooleanValue  SHOW_ICON;
    public static final ForgeConfigSpec.BooleanValue  SHOW_MOD_NAME;
    public static final ForgeConfigSpec.BooleanValue  SHOW_REGISTRY_ID;
    public static final ForgeConfigSpec.BooleanValue  SHOW_STATES;
    public static final ForgeConfigSpec.BooleanValue  SHOW_TOOL;
    public static final ForgeConfigSpec.BooleanValue  SHOW_HARDNESS;
    public static final ForgeConfigSpec.BooleanValue  SHOW_LIGHT;
    public static final ForgeConfigSpec.BooleanValue  SHOW_COORDS;
    public static final ForgeConfigSpec.BooleanValue  SHOW_BIOME;
    public static final ForgeConfigSpec.BooleanValue  SHOW_CONTAINER;
    public static final ForgeConfigSpec.BooleanValue  SHOW_REDSTONE;
    public static final ForgeConfigSpec.BooleanValue  SHOW_CROP;
    public static final ForgeConfigSpec.BooleanValue  SHOW_HEALTH_BAR;

    static {
        // === 常规 ===
        BUILDER.push("general");
            // Each key sits under the section opened by the nearest preceding push, so this key's
            // path is general.masterEnable.
            MASTER_ENABLE      = BUILDER.comment("模组总开关").define("masterEnable", true);
            SHOW_FOR_ENTITIES  = BUILDER.comment("对实体(生物/物品等)也显示信息")
                .define("showForEntities", true);
            ONLY_WHEN_SNEAKING  = BUILDER.comment("潜行(蹲下)时显示信息面板")
                .define("onlyWhenSneaking", false);
        // Each push must be matched by a pop before the next section, or the following keys would
        // nest inside general.
        BUILDER.pop();

        // === 显示外观 ===
        BUILDER.push("appearance");
            // The spec only accepts 0..8. The indices run row by row over a 3×3 grid, so 4 is the
            // centre and 7 is bottom centre.
            ANCHOR   = BUILDER.comment("面板锚点: 0=左上 1=顶部居中 2=右上 3=左中 4=正中 5=右中 6=左下 7=底部居中 8=右下")
                .defineInRange("anchor", 1, 0, 8);
            OFFSET_X = BUILDER.comment("相对锚点的横向像素偏移")
                .defineInRange("offsetX", 0, -4096, 4096);
            OFFSET_Y = BUILDER.comment("相对锚点的纵向像素偏移")
                .defineInRange("offsetY", 4, -4096, 4096);
            SCALE    = BUILDER.comment("面板缩放比例")
                .defineInRange("scale", 1.0, 0.5, 2.0);
            BG_OPACITY = BUILDER.comment("背景不透明度 (0=全透明, 255=不透明)")
                .defineInRange("bgOpacity", 170, 0, 255);
            // The default is 220 pixels, within a range of 80..600.
            MAX_WIDTH  = BUILDER.comment("面板最大宽度(像素), 超出自动截断")
                .defineInRange("maxWidth", 220, 80, 600);
            REACH_DISTANCE = BUILDER.comment("检测距离(格), 准星可探测的最远方块/实体")
                .defineInRange("reachDistance", 8.0, 1.0, 64.0);
            LONG_PRESS_MS  = BUILDER.comment("长按打开定位界面所需毫秒数")
                .defineInRange("longPressMs", 350, 150, 2000);
            // Only 0 and 1 are accepted, so this is a two-way choice stored as an int.
            DISPLAY_MODE   = BUILDER.comment("显示模式: 0=原版(直接显示), 1=打字机(逐字动画)")
                .defineInRange("displayMode", 0, 0, 1);
            TYPEWRITER_SPEED  = BUILDER.comment("打字机每个字出现的毫秒数 (越小越快)")
                .defineInRange("typewriterSpeed", 30, 5, 200);
            TYPEWRITER_BORDER = BUILDER.comment("打字机模式下边框也做动画 (外壳一圈逐步绘制)")
                .define("typewriterBorder", true);
            TYPEWRITER_CURSOR = BUILDER.comment("打字机模式下显示闪烁光标")
                .define("typewriterCursor", true);
        BUILDER.pop();

        // === 行内容 ===
        BUILDER.push("lines");
            // The lines section holds one boolean per panel row, and every row defaults to shown.
            SHOW_ICON      = BUILDER.comment("显示方块/实体图标").define("showIcon", true);
            SHOW_MOD_NAME  = BUILDER.comment("显示模组来源").define("showModName", true);
            SHOW_REGISTRY_ID = BUILDER.comment("显示注册ID").define("showRegistryId", true);
            SHOW_STATES    = BUILDER.comment("显示方块状态(朝向/含水等)").define("showStates", true);
            SHOW_TOOL      = BUILDER.comment("显示工具需求与可否挖掘").define("showTool", true);
            SHOW_HARDNESS  = BUILDER.comment("显示硬度与爆炸抗性").define("showHardness", true);
            SHOW_LIGHT     = BUILDER.comment("显示光照与发光等级").define("showLight", true);
            SHOW_COORDS    = BUILDER.comment("显示坐标").define("showCoords", true);
            SHOW_BIOME     = BUILDER.comment("显示生物群系").define("showBiome", true);
            SHOW_CONTAINER = BUILDER.comment("显示容器内容(单机可读箱子/熔炉等)").define("showContainer", true);
            SHOW_REDSTONE  = BUILDER.comment("显示红石信号强度").define("showRedstone", true);
            SHOW_CROP      = BUILDER.comment("显示作物生长进度").define("showCrop", true);
            SHOW_HEALTH_BAR = BUILDER.comment("实体生命值用血条显示").define("showHealthBar", true);
        BUILDER.pop();

        // This must run after the last define and pop, because values defined after build would
        // not belong to SPEC.
        SPEC = BUILDER.build();
    }

    public static void save() {
        // Any Throwable from saving is caught and dropped, so a failed write leaves no trace and
        // does not reach the caller.
        try { SPEC.save(); } catch (Throwable ignored) {}
    }
}
