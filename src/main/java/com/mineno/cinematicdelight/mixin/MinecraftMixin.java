package com.mineno.cinematicdelight.mixin;

import com.mineno.cinematicdelight.CookScene;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

@Mixin(Minecraft.class)
public abstract class MinecraftMixin {

    // Key presses (hotbar, inventory, use) are used up but do nothing while the scene locks actions,
    // so none of them fires late, once the scene is over.
    @Redirect(method = "handleKeybinds", at = @At(value = "INVOKE", target = "Lnet/minecraft/client/KeyMapping;consumeClick()Z"))
    private boolean delight$lockActions(KeyMapping key) {
        if (!CookScene.lockActions()) return key.consumeClick();
        while (key.consumeClick()) { }
        return false;
    }
}
