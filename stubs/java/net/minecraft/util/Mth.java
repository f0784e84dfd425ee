// Stand-in for Minecraft's net.minecraft.util.Mth (the real game cannot be had here).
package net.minecraft.util;

/** Small math helpers. */
public final class Mth {
    private Mth() {}

    public static float clamp(float v, float min, float max) {
        return v < min ? min : Math.min(v, max);
    }

    public static double clamp(double v, double min, double max) {
        return v < min ? min : Math.min(v, max);
    }

    public static int clamp(int v, int min, int max) {
        return v < min ? min : Math.min(v, max);
    }

    public static int floor(double v) {
        return (int) Math.floor(v);
    }

    /** The angle in [-180, 180). */
    public static float wrapDegrees(float deg) {
        float d = deg % 360f;
        if (d >= 180f) d -= 360f;
        if (d < -180f) d += 360f;
        return d;
    }

    public static float lerp(float t, float from, float to) {
        return from + t * (to - from);
    }

    /** Interpolates angles the short way round. */
    public static float rotLerp(float t, float from, float to) {
        return from + t * wrapDegrees(to - from);
    }
}
