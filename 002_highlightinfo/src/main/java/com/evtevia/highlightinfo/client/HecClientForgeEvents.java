/*
 * Runs at the end phase of each client tick, and only while a player exists, to do two jobs: open
 * the position screen after the position key is held long enough, and drain toggle-key clicks to
 * flip the master switch. Hold detection keeps its state in two static fields: pressStart records
 * when the hold began, and opened stops the screen from reopening during the same hold. Both are
 * reset once the key is released.
 */
package com.evtevia.highlightinfo.client;

import com.evtevia.highlightinfo.HecConfig;
import com.evtevia.highlightinfo.HecHighlightInfo;
import com.evtevia.highlightinfo.client.gui.HecPositionScreen;
import com.mojang.blaze3d.platform.InputConstants;

import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * 客户端 Forge 总线事件:
 *  - 长按定位键: 打开屏幕定位编辑界面
 *  - 开关键: 总开关切换
 */
@Mod.EventBusSubscriber(modid = HecHighlightInfo.MOD_ID, value = Dist.CLIENT)
public class HecClientForgeEvents {

    /**
     * Zero means no hold is in progress. The first tick with the key down only stores the time;
     * later ticks compare the elapsed time against LONG_PRESS_MS.
     */
    private static long pressStart = 0;
    private static boolean opened = false;

    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent event) {
        if (event.phase != TickEvent.Phase.END) return;
        Minecraft mc = Minecraft.getInstance();
        if (mc.player == null) return;

        // 长按检测: 按物理按键状态计时
        boolean down = isOpenPosPhysicallyDown(mc);
        if (down) {
            if (pressStart == 0) {
                pressStart = System.currentTimeMillis();
            } else if (!opened && mc.screen == null
                    && (System.currentTimeMillis() - pressStart) >= HecConfig.LONG_PRESS_MS.get()) {
                // This opens only when no other screen is showing. For example, with a 500 ms
                // setting, a hold starting at 1000 ms opens the screen at the first tick at or
                // after 1500 ms.
                mc.setScreen(new HecPositionScreen());
                opened = true;
            }
        } else {
            pressStart = 0;
            opened = false;
        }

        // 切换总开关
        while (HecKeyBindings.TOGGLE_HUD.consumeClick()) {
            // Each queued click flips and saves the value, so two clicks in one tick cancel out.
            boolean now = !HecConfig.MASTER_ENABLE.get();
            HecConfig.MASTER_ENABLE.set(now);
            HecConfig.save();
            mc.player.displayClientMessage(
                    Component.literal("[HEC-高亮信息] " + (now ? "已开启" : "已关闭")), true);
        }
    }

    /** 通过原生按键状态判断定位键是否物理按下 (不受屏幕影响) */
    private static boolean isOpenPosPhysicallyDown(Minecraft mc) {
        InputConstants.Key key = HecKeyBindings.OPEN_POS.getKey();
        // The window's raw key state keeps counting while a screen is open. A negative key code,
        // or a non-keyboard binding, falls back to the mapping's own isDown.
        if (key.getType() == InputConstants.Type.KEYSYM && key.getValue() >= 0) {
            return InputConstants.isKeyDown(mc.getWindow().getWindow(), key.getValue());
        }
        // 鼠标键绑定时退化为 KeyMapping 状态
        return HecKeyBindings.OPEN_POS.isDown();
    }
}
