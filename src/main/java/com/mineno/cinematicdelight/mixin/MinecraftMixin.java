/*
 * Cancels the game's keybind handling at its start whenever the cooking scene locks actions.
 */
package com.mineno.cinematicdelight.mixin;

import com.mineno.cinematicdelight.CookScene;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(Minecraft.class)
public abstract class MinecraftMixin {

    // While the scene locks actions, no key acts, held or pressed (hotbar, inventory, use, attack);
    // queued presses are used up, so none of them fires late, once the scene is over.
    @Inject(method = "handleKeybinds", at = @At("HEAD"), cancellable = true)
    private void delight$lockActions(CallbackInfo ci) {
        if (!CookScene.lockActions()) return;
        for (KeyMapping key : ((Minecraft) (Object) this).options.keyMappings) {
            // consumeClick returns true while presses remain queued, so this loop empties each
            // mapping's queue.
            while (key.consumeClick()) { }
        }
        // Cancelling at HEAD skips all of the vanilla keybind handling for this tick, held keys
        // included.
        ci.cancel();
    }
}
