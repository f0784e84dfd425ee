package com.mineno.cinematicdelight.mixin;

import com.mineno.cinematicdelight.CookScene;

import net.minecraft.client.gui.Hud;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * With require = 0, a target name that is not found does not fail loading. That element just stays
 * visible.
 */
@Mixin(Hud.class)
public abstract class HudMixin {

    // Hides the crosshair, selected item name and hotbar while the scene hides the HUD.
    @Inject(method = {"extractCrosshair", "extractSelectedItemName", "extractHotbarAndDecorations"}, at = @At("HEAD"), cancellable = true, require = 0)
    private void cookery$hide(CallbackInfo ci) {
        if (CookScene.hudHidden()) ci.cancel();
    }
}
