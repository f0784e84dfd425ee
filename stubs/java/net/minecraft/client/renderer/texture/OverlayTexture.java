// Stand-in for Minecraft's net.minecraft.client.renderer.texture.OverlayTexture (the real game cannot be had here).
package net.minecraft.client.renderer.texture;

/** The hurt/flash overlay coordinates; nothing is overlaid here. */
public final class OverlayTexture {
    /**
     * Zero here; the game's constant is not zero.
     */
    public static final int NO_OVERLAY = 0;

    private OverlayTexture() {}
}
