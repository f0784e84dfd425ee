// Stand-in for NeoForge's net.neoforged.neoforge.client.event.RenderLevelStageEvent (the real loader cannot be had here).
package net.neoforged.neoforge.client.event;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.Camera;
import net.neoforged.bus.api.Event;

/** Game bus: one stage of the world drawing is done. */
public class RenderLevelStageEvent extends Event {
    /** The stages the stand-in game posts. */
    public enum Stage { AFTER_ENTITIES }

    private final Stage stage;
    private final PoseStack poseStack;
    private final Camera camera;

    public RenderLevelStageEvent(Stage stage, PoseStack poseStack, Camera camera) {
        this.stage = stage;
        this.poseStack = poseStack;
        this.camera = camera;
    }

    public Stage getStage() {
        return stage;
    }

    public PoseStack getPoseStack() {
        return poseStack;
    }

    public Camera getCamera() {
        return camera;
    }
}
