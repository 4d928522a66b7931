package net.minecraftforge.fml;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;

/** 替身: 已加载模组表 (由加载器从 mods.toml 填入)。 */
public class ModList {
    private static ModList instance = new ModList();
    private final Map<String, ModContainer> mods = new LinkedHashMap<>();

    public static ModList get() { return instance; }

    public static ModList reset() { return instance = new ModList(); }

    public void add(String modId, String displayName) { mods.put(modId, new ModContainer(modId, displayName)); }

    public boolean isLoaded(String modId) { return mods.containsKey(modId); }

    public Optional<ModContainer> getModContainerById(String modId) { return Optional.ofNullable(mods.get(modId)); }

    public Iterable<String> ids() { return mods.keySet(); }

    /** 替身: 模组容器, 其 ModInfo 即自身。 */
    public record ModContainer(String getModId, String getDisplayName) {
        public ModContainer getModInfo() { return this; }
    }
}
