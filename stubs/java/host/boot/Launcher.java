// Launcher (the host's part): runs one game in a fresh transforming class loader and feeds it commands.
package host.boot;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.io.StringReader;
import java.lang.reflect.InvocationTargetException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

public final class Launcher {
    private Launcher() {}

    /** {@code [--game-dir DIR] [--with-cinematic] [SCRIPT]}; commands come from standard input without a script. */
    public static void main(String[] args) throws Exception {
        String script = null;
        for (int i = 0; i < args.length; i++) {
            if (args[i].equals("--game-dir")) i++;
            else if (!args[i].startsWith("--")) script = args[i];
        }
        BufferedReader in = script == null ? new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8))
                : Files.newBufferedReader(Path.of(script));
        play(in, System.out, args);
    }

    /** Runs the script in a fresh game and returns all it printed. */
    public static String run(String script, String... args) throws Exception {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        play(new BufferedReader(new StringReader(script)), new PrintStream(buf, true, StandardCharsets.UTF_8), args);
        return buf.toString(StandardCharsets.UTF_8);
    }

    private static void play(BufferedReader in, PrintStream out, String[] args) throws Exception {
        Path gameDir = Path.of("run");
        boolean cinematic = false;
        for (int i = 0; i < args.length; i++) {
            if (args[i].equals("--game-dir")) gameDir = Path.of(args[++i]);
            else if (args[i].equals("--with-cinematic")) cinematic = true;
        }
        // The bus logs through log4j's API; its plain console logger saves a warning about a missing backend.
        System.getProperties().putIfAbsent("log4j2.loggerContextFactory", "org.apache.logging.log4j.simple.SimpleLoggerContextFactory");
        Class<?> game = Class.forName("host.game.Game", true, new GameLoader(Service.transformer()));
        try {
            game.getMethod("play", BufferedReader.class, PrintStream.class, Path.class, boolean.class)
                    .invoke(null, in, out, gameDir, cinematic);
        } catch (InvocationTargetException e) {
            if (e.getCause() instanceof Error err) throw err;
            throw (Exception) e.getCause();
        }
    }
}
