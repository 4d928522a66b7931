package net.minecraft.locale;

import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/** 替身: en_us 语言表, 合并类路径上各命名空间的 assets/<ns>/lang/en_us.json。 */
public class Language {
    private static Language instance = new Language();
    private final Map<String, String> table = new HashMap<>();

    public static Language getInstance() { return instance; }

    public String getOrDefault(String key) { return table.getOrDefault(key, key); }

    public static void load(ClassLoader cl, Collection<String> namespaces) throws IOException {
        Language lang = new Language();
        for (String ns : namespaces) {
            for (URL url : Collections.list(cl.getResources("assets/" + ns + "/lang/en_us.json"))) {
                try (Reader r = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
                    // Values go in as written; Minecraft's loader also rewrites unsupported format
                    // specifiers such as %d.
                    JsonParser.parseReader(r).getAsJsonObject().entrySet()
                            .forEach(e -> lang.table.put(e.getKey(), e.getValue().getAsString()));
                }
            }
        }
        instance = lang;
    }
}
