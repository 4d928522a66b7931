package net.minecraftforge.fml;

import java.nio.file.Path;
import java.util.Locale;

import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.fml.config.ModConfig;

/** 替身: 正在加载的模组; 注册配置即绑定 config/<modid>-<type>.toml。 */
public class ModLoadingContext {
    private static final ModLoadingContext INSTANCE = new ModLoadingContext();
    private String activeModId;
    private Path configDir = Path.of("config");

    public static ModLoadingContext get() { return INSTANCE; }

    /** 加载器在构造模组前设置。 */
    public void setActive(String modId, Path configDir) {
        this.activeModId = modId;
        this.configDir = configDir;
    }

    public void registerConfig(ModConfig.Type type, ForgeConfigSpec spec) {
        String name = activeModId + "-" + type.name().toLowerCase(Locale.ROOT) + ".toml";
        // Loaded at once here; Forge loads registered configs later in mod loading.
        spec.setConfigFile(configDir.resolve(name));
    }
}
