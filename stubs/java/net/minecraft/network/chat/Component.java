// Stand-in for Minecraft's net.minecraft.network.chat.Component (the real game cannot be had here).
package net.minecraft.network.chat;

import java.io.IOException;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

/**
 * A text: literal, or a translation key with arguments resolved through every
 * assets/NAMESPACE/lang/en_us.json on the class path.
 */
public final class Component {
    private static final TypeToken<Map<String, String>> LANGUAGE = new TypeToken<>() {};
    private static Map<String, String> language;

    private final String key;
    private final String text;
    private final Object[] args;

    private Component(String key, String text, Object[] args) {
        this.key = key;
        this.text = text;
        this.args = args;
    }

    public static Component translatable(String key) {
        return new Component(key, null, new Object[0]);
    }

    public static Component translatable(String key, Object... args) {
        return new Component(key, null, args);
    }

    public static Component literal(String text) {
        return new Component(null, text, new Object[0]);
    }

    public static Component empty() {
        return literal("");
    }

    /** The resolved text (%s and %N$s take the arguments); a key without a translation reads as the key itself. */
    public String getString() {
        if (key == null) return text;
        String pattern = language().get(key);
        // String.format throws on a malformed pattern or a missing argument; the game's
        // translation shows the raw text instead.
        return pattern == null ? key : String.format(pattern, args);
    }

    @Override
    public String toString() {
        return getString();
    }

    private static synchronized Map<String, String> language() {
        if (language == null) {
            language = new HashMap<>();
            try {
                Enumeration<URL> roots = Component.class.getClassLoader().getResources("assets");
                while (roots.hasMoreElements()) loadRoot(roots.nextElement());
            } catch (IOException | URISyntaxException e) {
                throw new IllegalStateException("cannot read the language files", e);
            }
        }
        return language;
    }

    /** Reads the en_us.json files under one "assets" root, a class-path folder. */
    private static void loadRoot(URL root) throws IOException, URISyntaxException {
        // Only class-path folders are read, so language files inside jars are skipped; the game
        // loads every pack's file for the chosen language.
        if (!root.getProtocol().equals("file")) return;
        try (DirectoryStream<Path> spaces = Files.newDirectoryStream(Path.of(root.toURI()))) {
            for (Path space : spaces) {
                Path file = space.resolve("lang/en_us.json");
                if (Files.isRegularFile(file))
                    language.putAll(new Gson().fromJson(Files.readString(file, StandardCharsets.UTF_8), LANGUAGE));
            }
        }
    }
}
