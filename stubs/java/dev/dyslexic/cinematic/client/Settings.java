// Stand-in for the optional Cinematic mod's dev.dyslexic.cinematic.client.Settings (that mod cannot be had here).
package dev.dyslexic.cinematic.client;

/** The Cinematic mod's letterbox setting (on by default); the launcher's {@code cinematic letterbox} sets it. */
public final class Settings {
    private static boolean letterbox = true;

    private Settings() {}

    public static boolean letterbox() {
        return letterbox;
    }

    public static void setLetterbox(boolean on) {
        letterbox = on;
    }
}
