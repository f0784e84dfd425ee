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

/**
 * A text: literal, or a translation key with arguments resolved through every
 * assets/NAMESPACE/lang/en_us.json on the class path.
 */
public final class Component {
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

    /** The resolved text; a key without a translation reads as the key itself. */
    public String getString() {
        if (key == null) return text;
        String pattern = language().get(key);
        return pattern == null ? key : format(pattern, args);
    }

    @Override
    public String toString() {
        return getString();
    }

    /** Fills %s (in turn) and %N$s (by number); %% is a percent sign. */
    private static String format(String pattern, Object[] args) {
        StringBuilder out = new StringBuilder();
        int next = 0;
        for (int i = 0; i < pattern.length(); i++) {
            char c = pattern.charAt(i);
            if (c != '%' || i + 1 >= pattern.length()) {
                out.append(c);
                continue;
            }
            int j = i + 1;
            while (j < pattern.length() && Character.isDigit(pattern.charAt(j))) j++;
            if (pattern.charAt(i + 1) == '%') {
                out.append('%');
                i++;
            } else if (j == i + 1 && pattern.charAt(j) == 's') {
                out.append(arg(args, next++));
                i = j;
            } else if (j > i + 1 && pattern.startsWith("$s", j)) {
                out.append(arg(args, Integer.parseInt(pattern.substring(i + 1, j)) - 1));
                i = j + 1;
            } else {
                out.append(c);
            }
        }
        return out.toString();
    }

    private static String arg(Object[] args, int index) {
        if (index < 0 || index >= args.length) return "";
        Object a = args[index];
        return a instanceof Component c ? c.getString() : String.valueOf(a);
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
        if (!root.getProtocol().equals("file")) return;
        try (DirectoryStream<Path> spaces = Files.newDirectoryStream(Path.of(root.toURI()))) {
            for (Path space : spaces) {
                Path file = space.resolve("lang/en_us.json");
                if (Files.isRegularFile(file)) readJson(Files.readString(file, StandardCharsets.UTF_8));
            }
        }
    }

    /** Reads a flat JSON object of string values into the language map. */
    private static void readJson(String json) {
        int[] at = {skip(json, 0)};
        expect(json, at, '{');
        at[0] = skip(json, at[0]);
        if (json.charAt(at[0]) == '}') return;
        while (true) {
            String k = string(json, at);
            expect(json, at, ':');
            language.put(k, string(json, at));
            at[0] = skip(json, at[0]);
            char c = json.charAt(at[0]++);
            if (c == '}') return;
            if (c != ',') throw new IllegalArgumentException("bad language file near " + at[0]);
        }
    }

    private static int skip(String s, int i) {
        while (i < s.length() && Character.isWhitespace(s.charAt(i))) i++;
        return i;
    }

    private static void expect(String s, int[] at, char c) {
        at[0] = skip(s, at[0]);
        if (s.charAt(at[0]) != c) throw new IllegalArgumentException("expected " + c + " at " + at[0]);
        at[0]++;
    }

    private static String string(String s, int[] at) {
        expect(s, at, '"');
        StringBuilder out = new StringBuilder();
        int i = at[0];
        for (char c = s.charAt(i++); c != '"'; c = s.charAt(i++)) {
            if (c != '\\') {
                out.append(c);
                continue;
            }
            char e = s.charAt(i++);
            switch (e) {
                case 'n' -> out.append('\n');
                case 't' -> out.append('\t');
                case 'r' -> out.append('\r');
                case 'b' -> out.append('\b');
                case 'f' -> out.append('\f');
                case 'u' -> {
                    out.append((char) Integer.parseInt(s.substring(i, i + 4), 16));
                    i += 4;
                }
                default -> out.append(e);
            }
        }
        at[0] = i;
        return out.toString();
    }
}
