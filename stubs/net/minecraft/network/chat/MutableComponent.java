// Stand-in for Minecraft 1.20.1 (not the real game): literal or translated text with one style.
package net.minecraft.network.chat;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.Scanner;

import net.minecraft.ChatFormatting;

/**
 * Holds one format and no siblings, and takes translations only from each mod's en_us.json on the
 * classpath, read once, unlike the game's full language manager.
 */
public class MutableComponent implements Component {
    private static Map<String, String> language;
    private final String text, key;
    private final Object[] args;
    private ChatFormatting style;

    MutableComponent(String text, String key, Object... args) {
        this.text = text;
        this.key = key;
        this.args = args;
    }

    /**
     * Replaces the held format, unlike the game, which merges formats, such as a colour with bold.
     */
    public MutableComponent m_130940_(ChatFormatting format) { style = format; return this; }

    public ChatFormatting getStyle() { return style; }

    @Override public MutableComponent m_6881_() { return new MutableComponent(text, key, args).m_130940_(style); }

    @Override
    public String getString() {
        if (key == null) return text;
        Object[] shown = new Object[args.length];
        for (int i = 0; i < args.length; i++) shown[i] = args[i] instanceof Component c ? c.getString() : args[i];
        return String.format(language().getOrDefault(key, key), shown);
    }

    @Override public String toString() { return getString(); }

    /** Like the game's language manager, reads assets/<modid>/lang/en_us.json of every loaded mod. */
    private static synchronized Map<String, String> language() {
        if (language == null) {
            language = new HashMap<>();
            try {
                ClassLoader loader = MutableComponent.class.getClassLoader();
                for (var mods = loader.getResources("META-INF/mods.toml"); mods.hasMoreElements(); ) {
                    for (String line : new Scanner(mods.nextElement().openStream(), StandardCharsets.UTF_8).useDelimiter("\\A").next().split("\n")) {
                        if (!line.trim().startsWith("modId")) continue;
                        var lang = loader.getResourceAsStream("assets/" + line.split("\"")[1] + "/lang/en_us.json");
                        if (lang != null) language.putAll(new Gson().<Map<String, String>>fromJson(
                                new InputStreamReader(lang, StandardCharsets.UTF_8), new TypeToken<Map<String, String>>() {}.getType()));
                    }
                }
            } catch (java.io.IOException e) {
                throw new IllegalStateException(e);
            }
        }
        return language;
    }
}
