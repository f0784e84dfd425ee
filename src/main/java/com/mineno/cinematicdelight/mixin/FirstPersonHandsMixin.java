/*
 * Stops the vanilla first-person held item from rendering whenever a cooking scene is active.
 */
package com.mineno.cinematicdelight.mixin;

import com.mineno.cinematicdelight.CookScene;

import net.minecraft.client.renderer.GameRenderer;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(GameRenderer.class)
public abstract class FirstPersonHandsMixin {

    // Hands are not drawn while a scene is active.
    @Inject(method = "renderItemInHand", at = @At("HEAD"), cancellable = true)
    private void cookery$hideHands(CallbackInfo ci) {
        // Cancelling at HEAD skips the entire vanilla hand pass for that frame.
        if (CookScene.active()) ci.cancel();
    }
}
