package net.minecraft.server.level;

import net.minecraft.world.level.Level;

/** 替身: 服务端世界。 */
public class ServerLevel extends Level {
    public ServerLevel(String biome, int skyLight) {
        // Dimension is always overworld.
        super(OVERWORLD, biome, skyLight);
    }
}
