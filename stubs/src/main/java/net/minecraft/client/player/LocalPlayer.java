package net.minecraft.client.player;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;

/** 替身: 本地玩家; 动作栏消息留到下一帧显示。 */
public class LocalPlayer extends Player {
    private Component actionBar;
    private long actionBarTime;

    public LocalPlayer(ClientLevel level, String name) {
        super(level, name);
    }

    @Override
    public void displayClientMessage(Component message, boolean actionBar) {
        // Chat messages (actionBar false) are dropped here; Minecraft adds them to the chat.
        if (actionBar) {
            this.actionBar = message;
            this.actionBarTime = System.currentTimeMillis();
        }
    }

    /** 动作栏消息显示 3 秒。 */
    public Component getActionBar() {
        return System.currentTimeMillis() - actionBarTime < 3000 ? actionBar : null;
    }
}
