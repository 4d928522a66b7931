package net.minecraft.client;

import com.mojang.blaze3d.platform.Window;

import java.nio.file.Path;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.server.MinecraftServer;
import net.minecraftforge.client.gui.overlay.ForgeLayeredDraw;

/** 替身: 客户端单例 (玩家、世界、当前界面、选项、字体、窗口、HUD 图层、单机服务端)。 */
public class Minecraft {
    private static Minecraft instance;

    public final Path gameDirectory;
    public final Options options = new Options();
    public final Font font = new Font();
    public final ForgeLayeredDraw layers = new ForgeLayeredDraw();
    private final Window window;
    public LocalPlayer player;
    public ClientLevel level;
    public Screen screen;
    private MinecraftServer singleplayerServer;

    public Minecraft(Path gameDirectory, Window window) {
        this.gameDirectory = gameDirectory;
        this.window = window;
        instance = this;
    }

    public static Minecraft getInstance() { return instance; }

    public Window getWindow() { return window; }

    public MinecraftServer getSingleplayerServer() { return singleplayerServer; }

    public void setSingleplayerServer(MinecraftServer server) { this.singleplayerServer = server; }

    /**
     * Unlike the real method, the old screen gets no removed() call; only the new screen is
     * initialised, at the window's GUI size.
     */
    public void setScreen(Screen screen) {
        if (screen != null) screen.init(this, window.getGuiScaledWidth(), window.getGuiScaledHeight());
        this.screen = screen;
    }
}
