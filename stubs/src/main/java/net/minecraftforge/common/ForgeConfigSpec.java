package net.minecraftforge.common;

import com.electronwill.nightconfig.core.file.CommentedFileConfig;
import com.electronwill.nightconfig.toml.TomlFormat;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

/** 替身: 配置规格; 保存值, 绑定文件后读入并以 TOML 写回 (night-config), 每次 set 都写回。 */
public class ForgeConfigSpec {
    private final List<ConfigValue<?>> values;
    private Path file;

    private ForgeConfigSpec(List<ConfigValue<?>> values) {
        this.values = values;
        for (ConfigValue<?> v : values) v.spec = this;
    }

    /** 绑定配置文件: 读入文件中的值, 缺少或超出范围的用默认值, 然后写出。 */
    public void setConfigFile(Path file) {
        this.file = file;
        try (CommentedFileConfig cfg = CommentedFileConfig.builder(file, TomlFormat.instance()).sync().build()) {
            if (Files.exists(file)) cfg.load();
            for (ConfigValue<?> v : values) v.load(cfg.get(v.path));
        }
        save();
    }

    public void save() {
        if (file == null) return;
        try {
            Files.createDirectories(file.toAbsolutePath().getParent());
        } catch (java.io.IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
        try (CommentedFileConfig cfg = CommentedFileConfig.builder(file, TomlFormat.instance()).sync().preserveInsertionOrder().build()) {
            for (ConfigValue<?> v : values) {
                cfg.set(v.path, v.value);
                if (v.comment != null) cfg.setComment(v.path, " " + v.comment);
            }
            cfg.save();
        }
    }

    public static class Builder {
        private final Deque<String> path = new ArrayDeque<>();
        private final List<ConfigValue<?>> values = new ArrayList<>();
        private String comment;

        public Builder push(String name) { path.addLast(name); return this; }
        public Builder pop() { path.removeLast(); return this; }
        public Builder comment(String comment) { this.comment = comment; return this; }

        private <V extends ConfigValue<?>> V add(String name, V v) {
            v.path = String.join(".", path) + (path.isEmpty() ? "" : ".") + name;
            v.comment = comment;
            comment = null;
            values.add(v);
            return v;
        }

        public BooleanValue define(String name, boolean def) { return add(name, new BooleanValue(def)); }
        public IntValue defineInRange(String name, int def, int min, int max) { return add(name, new IntValue(def, min, max)); }
        public DoubleValue defineInRange(String name, double def, double min, double max) {
            return add(name, new DoubleValue(def, min, max));
        }

        public ForgeConfigSpec build() { return new ForgeConfigSpec(values); }
    }

    public abstract static class ConfigValue<T> {
        String path;
        String comment;
        ForgeConfigSpec spec;
        final T def;
        T value;

        ConfigValue(T def) {
            this.def = def;
            this.value = def;
        }

        /**
         * Returns the default before any file is bound; Forge throws until the config is loaded.
         */
        public T get() { return value; }
        /** 改值并写入绑定的文件 (未绑定时只改内存中的值)。 */
        public void set(T value) {
            this.value = value;
            // Every set writes the file here; Forge's set only changes the loaded config until
            // save is called.
            if (spec != null) spec.save();
        }

        /** 从文件读入; 类型或范围不对时用默认值。 */
        abstract void load(Object raw);
    }

    public static class BooleanValue extends ConfigValue<Boolean> {
        BooleanValue(boolean def) { super(def); }

        @Override
        void load(Object raw) { value = raw instanceof Boolean b ? b : def; }
    }

    public static class IntValue extends ConfigValue<Integer> {
        private final int min, max;

        IntValue(int def, int min, int max) {
            super(def);
            this.min = min;
            this.max = max;
        }

        @Override
        void load(Object raw) {
            value = raw instanceof Number n && n.intValue() >= min && n.intValue() <= max ? n.intValue() : def;
        }
    }

    public static class DoubleValue extends ConfigValue<Double> {
        private final double min, max;

        DoubleValue(double def, double min, double max) {
            super(def);
            this.min = min;
            this.max = max;
        }

        @Override
        void load(Object raw) {
            value = raw instanceof Number n && n.doubleValue() >= min && n.doubleValue() <= max ? n.doubleValue() : def;
        }
    }
}
