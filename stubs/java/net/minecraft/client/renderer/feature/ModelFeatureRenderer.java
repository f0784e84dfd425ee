// Stand-in for Minecraft's net.minecraft.client.renderer.feature.ModelFeatureRenderer (the real game cannot be had here).
package net.minecraft.client.renderer.feature;

/** Model drawing; only its break-progress overlay type is used. */
public class ModelFeatureRenderer {
    /** The cracks drawn over a block being broken; nothing is broken here, so it is always absent (null). */
    public static final class CrumblingOverlay {
    }
}
