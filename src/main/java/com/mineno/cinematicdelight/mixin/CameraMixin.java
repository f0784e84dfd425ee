/*
 * Overrides the first-person camera during a cooking scene. After the camera aligns with the
 * player, it adds the scene's position and rotation offset to the player's interpolated eye pose.
 * After the FOV is computed, it adds the scene's FOV delta. The final pose and FOV are written
 * back to CookScene, and Hand3D is positioned from that pose and the last FOV CookScene recorded.
 */
package com.mineno.cinematicdelight.mixin;

import com.mineno.cinematicdelight.CookScene;
import com.mineno.cinematicdelight.Hand3D;

import net.minecraft.client.Camera;
import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.util.Mth;
import net.minecraft.world.phys.Vec3;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(value = Camera.class, priority = 2000)
public abstract class CameraMixin {

    @Shadow protected abstract void setPosition(Vec3 pos);

    @Shadow protected abstract void setRotation(float yaw, float pitch);

    @Shadow public abstract boolean isDetached();

    // Applies the scene's camera offset on top of the player's eye position and rotation.
    @Inject(method = "alignWithEntity", at = @At("TAIL"))
    private void cookery$scene(float partial, CallbackInfo ci) {
        LocalPlayer player = Minecraft.getInstance().player;
        // A missing player or a detached third-person camera keeps the vanilla pose.
        if (player == null || isDetached()) return;

        CookScene.Offset offset = CookScene.frame(player, partial);
        // A null offset means there is no scene frame, so the hands are reset instead of
        // positioned.
        if (offset == null) {
            Hand3D.reset();
            return;
        }

        Vec3 base = player.getEyePosition(partial);
        // Yaw uses rotLerp so that a turn across the wrap point interpolates the short way.
        float baseYaw = Mth.rotLerp(partial, player.yRotO, player.getYRot());
        float basePitch = Mth.lerp(partial, player.xRotO, player.getXRot());

        Vec3 finalPos = base.add(offset.pos());
        float finalYaw = baseYaw + offset.yaw();
        // Clamping keeps the view from tilting past straight up or down; for example, a base of 80
        // plus an offset of 20 gives 90, and an offset of 30 would also give 90.
        float finalPitch = Mth.clamp(basePitch + offset.pitch(), -90, 90);
        this.setPosition(finalPos);
        this.setRotation(finalYaw, finalPitch);

        // Remember the final camera for the scene and the 3D hands.
        CookScene.recordCamera(finalPos, finalYaw, finalPitch);
        Hand3D.update(finalPos, finalYaw, finalPitch, CookScene.lastFov());
    }

    // Adds the scene's FOV delta to the computed FOV.
    @Inject(method = "calculateFov", at = @At("RETURN"), cancellable = true)
    private void cookery$fov(float partial, CallbackInfoReturnable<Float> cir) {
        if (!CookScene.active()) return;
        // The result is clamped to the range 30 to 170; for example, a vanilla 70 with a delta of
        // -50 gives 30, not 20.
        float fov = (float) Mth.clamp(cir.getReturnValueF() + CookScene.fovDelta(), 30.0, 170.0);
        cir.setReturnValue(fov);
        CookScene.recordFov(fov);
    }
}
