package net.minecraft.server;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;

/** 替身: 单机内置服务端 (按维度持有服务端世界)。 */
public class MinecraftServer {
    private final Map<ResourceKey<Level>, ServerLevel> levels = new HashMap<>();

    public void addLevel(ServerLevel level) { levels.put(level.dimension(), level); }

    public ServerLevel getLevel(ResourceKey<Level> dimension) { return levels.get(dimension); }
}
