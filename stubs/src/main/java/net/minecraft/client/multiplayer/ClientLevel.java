package net.minecraft.client.multiplayer;

import net.minecraft.world.level.Level;

/** 替身: 客户端世界。 */
public class ClientLevel extends Level {
    public ClientLevel(String biome, int skyLight) {
        // Only a biome and a sky light are passed here; the real constructor takes a connection,
        // dimension data and more.
        super(OVERWORLD, biome, skyLight);
    }
}
