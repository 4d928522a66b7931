package net.minecraftforge.fml.config;

/** 替身: 配置类型。 */
public class ModConfig {
    public enum Type { COMMON, CLIENT, SERVER }
}
