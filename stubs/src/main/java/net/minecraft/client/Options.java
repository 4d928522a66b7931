package net.minecraft.client;

import java.util.ArrayList;
import java.util.List;

/** 替身: 客户端选项 (隐藏界面, 已注册的按键)。 */
public class Options {
    public boolean hideGui;
    /**
     * This is a list here; the real keyMappings field is an array.
     */
    public final List<KeyMapping> keyMappings = new ArrayList<>();
}
