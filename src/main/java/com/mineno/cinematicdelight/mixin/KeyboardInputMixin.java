/*
 * Hooks the end of KeyboardInput.tick so the cooking scene has the last word on movement input and
 * on the player's facing each tick.
 */
package com.mineno.cinematicdelight.mixin;

import com.mineno.cinematicdelight.CookScene;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.KeyboardInput;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(KeyboardInput.class)
public abstract class KeyboardInputMixin {

    // After the keys are read, the scene replaces the movement and turns the player toward the station.
    @Inject(method = "tick", at = @At("TAIL"))
    private void delight$sceneInput(CallbackInfo ci) {
        // Injected at TAIL, so the scene's values overwrite what tick just read from the keys.
        CookScene.movementInput(this);
        CookScene.steer(Minecraft.getInstance().player);
    }
}
