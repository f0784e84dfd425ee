// Stand-in for the optional Cinematic mod's dev.dyslexic.cinematic.client.Scene (that mod cannot be had here).
package dev.dyslexic.cinematic.client;

/** Whether one of the Cinematic mod's own scenes is playing; the launcher's {@code cinematic scene} sets it. */
public final class Scene {
    private static boolean active;

    private Scene() {}

    public static boolean active() {
        return active;
    }

    public static void setActive(boolean on) {
        active = on;
    }
}
