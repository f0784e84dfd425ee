package com.mineno.cinematicdelight.mixin;

import com.mineno.cinematicdelight.CookScene;

import net.minecraft.client.Minecraft;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(Minecraft.class)
public abstract class MinecraftMixin {

    // Key bindings (hotbar, inventory, use) do nothing while the scene locks actions.
    @Inject(method = "handleKeybinds", at = @At("HEAD"), cancellable = true)
    private void delight$lockActions(CallbackInfo ci) {
        if (CookScene.lockActions()) ci.cancel();
    }
}
