/*
 * Redirects the player turn inside MouseHandler.turnPlayer so that the cooking scene can freeze
 * the camera.
 */
package com.mineno.cinematicdelight.mixin;

import com.mineno.cinematicdelight.CookScene;

import net.minecraft.client.MouseHandler;
import net.minecraft.client.player.LocalPlayer;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

@Mixin(MouseHandler.class)
public abstract class MouseHandlerMixin {

    // The mouse movement is still used up, but it does not turn the player while the scene locks the look.
    @Redirect(method = "turnPlayer", at = @At(value = "INVOKE", target = "Lnet/minecraft/client/player/LocalPlayer;turn(DD)V"))
    private void delight$lockLook(LocalPlayer player, double yaw, double pitch) {
        // Only the turn call is replaced, so the rest of turnPlayer still runs and the movement
        // read during the lock is dropped rather than applied.
        if (!CookScene.lockLook()) player.turn(yaw, pitch);
    }
}
