// Stand-in for Minecraft's Component (the game can't be had here): text from assets/<namespace>/lang/en_us.json.
package net.minecraft.network.chat;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public final class Component {
    private static final Map<String, Map<String, String>> LANGS = new HashMap<>();

    private final String key;
    private final Object[] args;

    private Component(String key, Object[] args) {
        this.key = key;
        this.args = args;
    }

    public static Component translatable(String key, Object... args) {
        return new Component(key, args);
    }

    public static Component literal(String text) {
        return new Component(text, null);
    }

    public String getString() {
        if (args == null) return key;
        // The lang file is the one named by the key's text before its first dot, and the args fill
        // the text through String.format; the game reads its loaded language files and fills only
        // its own %s-style places.
        String text = LANGS.computeIfAbsent(key.split("\\.")[0], Component::loadLang).getOrDefault(key, key);
        return String.format(text, args);
    }

    private static Map<String, String> loadLang(String namespace) {
        InputStream in = Component.class.getResourceAsStream("/assets/" + namespace + "/lang/en_us.json");
        if (in == null) return Map.of();
        return new Gson().fromJson(new InputStreamReader(in, StandardCharsets.UTF_8),
                new TypeToken<Map<String, String>>() {}.getType());
    }
}
