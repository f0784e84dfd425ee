// Launcher (the host's part): what the stand-in game drew, played and spawned, read back by `print`.
package host.game;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/** Per-frame drawing record plus the particles and sounds since the last print. */
public final class Trace {
    private Trace() {}

    /** Texts the GUI drew this frame, already resolved. */
    public static final List<String> TEXTS = new ArrayList<>();
    /** Items and models drawn in the world this frame, with their world position. */
    public static final List<String> WORLD = new ArrayList<>();
    /** HUD layers and parts: name -> drawn (true) or hidden (false), this frame. */
    public static final Map<String, Boolean> HUD = new LinkedHashMap<>();
    public static final List<String> PARTICLES = new ArrayList<>();
    public static final List<String> SOUNDS = new ArrayList<>();
    public static int fills;
    public static boolean handDrawn;
    /** Camera position of this frame; world drawing is recorded camera-relative. */
    public static double camX, camY, camZ;

    /** Starts a new frame's record. */
    public static void frame(double x, double y, double z) {
        TEXTS.clear();
        WORLD.clear();
        HUD.clear();
        fills = 0;
        handDrawn = false;
        camX = x;
        camY = y;
        camZ = z;
    }

    public static void text(String s) { TEXTS.add(s); }

    public static void fill() { fills++; }

    public static void hud(String name, boolean drawn) { HUD.put(name, drawn); }

    /** Something drawn at a camera-relative position. */
    public static void world(String what, double x, double y, double z) {
        WORLD.add(String.format(Locale.ROOT, "%s at %.2f %.2f %.2f", what, x + camX, y + camY, z + camZ));
    }

    public static void particle(String s) { PARTICLES.add(s); }

    public static void sound(String s) { SOUNDS.add(s); }
}
