// Stand-in for Minecraft's net.minecraft.client.Camera (the real game cannot be had here).
package net.minecraft.client;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

import org.joml.Quaternionf;

/** The view: placed each frame at the camera entity's eyes and turned to its view. */
public class Camera {
    private Vec3 position = Vec3.ZERO;
    private float yRot;
    private float xRot;
    private final Quaternionf rotation = new Quaternionf();

    public void alignWithEntity(float partial) {
        Entity entity = Minecraft.getInstance().getCameraEntity();
        if (entity == null) return;
        setPosition(entity.getEyePosition(partial));
        setRotation(entity.getViewYRot(partial), entity.getViewXRot(partial));
    }

    /** The field of view in degrees, from the options. */
    public float calculateFov(float partial) {
        return Minecraft.getInstance().options.fov().get();
    }

    protected void setPosition(Vec3 pos) {
        position = pos;
    }

    /** Yaw 0 looks toward +Z and pitch 90 straight down; the quaternion turns the view's -Z onto that look. */
    protected void setRotation(float yaw, float pitch) {
        yRot = yaw;
        xRot = pitch;
        rotation.rotationYXZ((float) Math.PI - (float) Math.toRadians(yaw), -(float) Math.toRadians(pitch), 0f);
    }

    /**
     * Always false in this stub, unlike Minecraft, where the camera is detached in the
     * third-person views.
     */
    public boolean isDetached() { return false; }

    public Vec3 position() { return position; }

    public Quaternionf rotation() { return rotation; }

    public float getYRot() { return yRot; }

    public float getXRot() { return xRot; }
}
