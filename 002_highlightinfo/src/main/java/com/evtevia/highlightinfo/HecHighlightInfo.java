/*
 * Mod entry point: its constructor registers the mod's client-side config spec with the mod
 * loading context and then logs that initialization finished.
 */
package com.evtevia.highlightinfo;

import com.mojang.logging.LogUtils;

import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;

import org.slf4j.Logger;

/**
 * 高亮信息显示 - 客户端模组
 * 准星指向方块或实体时, 在屏幕上显示识别信息
 * (模组来源、注册ID、状态、工具需求、硬度、光照、坐标等)
 * 长按定位键可打开屏幕定位界面选择显示位置。
 */
@Mod(HecHighlightInfo.MOD_ID)
public class HecHighlightInfo {

    /**
     * Also used as the namespace of the HUD layer's resource location.
     */
    public static final String MOD_ID = "hec_highlightinfo";
    public static final Logger LOGGER = LogUtils.getLogger();

    public HecHighlightInfo() {
        ModLoadingContext.get().registerConfig(ModConfig.Type.CLIENT, HecConfig.SPEC);
        LOGGER.info("[HEC-高亮信息显示] 初始化完成");
    }
}
