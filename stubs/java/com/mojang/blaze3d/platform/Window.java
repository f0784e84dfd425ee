// Stand-in for Mojang's com.mojang.blaze3d.platform.Window (the real game cannot be had here).
package com.mojang.blaze3d.platform;

/** The game window, known only by its GUI-scaled size. */
public class Window {
    private final int guiWidth;
    private final int guiHeight;

    /**
     * Size fixed here; the real one follows resizes and scale.
     */
    public Window(int guiWidth, int guiHeight) {
        this.guiWidth = guiWidth;
        this.guiHeight = guiHeight;
    }

    public int getGuiScaledWidth() { return guiWidth; }

    public int getGuiScaledHeight() { return guiHeight; }
}
