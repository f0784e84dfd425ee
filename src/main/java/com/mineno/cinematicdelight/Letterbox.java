/*
 * Draws the two black cinematic bars, sized from the scene's bar progress, unless the config or
 * the cinematic bridge turns them off.
 */
package com.mineno.cinematicdelight;

/** Cinematic bars at the top and bottom of the screen, eased in and out with the scene. */
public final class Letterbox {
    /** Full bar height as a share of the screen height. */
    private static final double HEIGHT = 0.12;

    private Letterbox() {}

    public static void render(Canvas g) {
        if (!Config.letterbox() || !CinematicBridge.letterboxAllowed()) return;
        // For example, bars 0.5 on a GUI 240 high gives round(14.4) = 14 pixels per bar.
        int h = (int) Math.round(CookScene.bars() * HEIGHT * g.height());
        if (h <= 0) return;
        g.fill(0, 0, g.width(), h, 0xFF000000);
        g.fill(0, g.height() - h, g.width(), g.height(), 0xFF000000);
    }
}
