// Stand-in for Minecraft's net.minecraft.client.renderer.GameRenderer (the real game cannot be had here).
package net.minecraft.client.renderer;

import host.game.Trace;

import net.minecraft.client.Camera;

/** Owns the camera and the collector of world drawing; draws the first-person hand. */
public class GameRenderer {
    private final Camera mainCamera = new Camera();
    private final SubmitNodeCollector collector = new SubmitNodeCollector();

    public Camera getMainCamera() { return mainCamera; }

    public SubmitNodeCollector getSubmitNodeCollector() { return collector; }

    /** The vanilla first-person hand and held item. */
    public void renderItemInHand(float partial) {
        // Nothing is drawn here; the game draws the hand and held item.
        Trace.handDrawn = true;
    }
}
