/*
 * Filters setScreen calls for container screens. A screen is dropped when the cooking scene hides
 * its menu. A cooking pot screen is also dropped when its menu is not the player's current
 * container menu. Every other screen opens normally.
 */
package com.mineno.cinematicdelight.mixin;

import com.mineno.cinematicdelight.CookScene;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.player.LocalPlayer;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import vectorwing.farmersdelight.common.block.entity.container.CookingPotMenu;

@Mixin(Gui.class)
public abstract class ScreenSuppressMixin {

    // Keeps container screens from opening when the scene hides their menu.
    @Inject(method = "setScreen", at = @At("HEAD"), cancellable = true)
    private void delight$hideStationMenu(Screen screen, CallbackInfo ci) {
        if (screen instanceof AbstractContainerScreen<?> containerScreen) {
            // This check runs first, so a hidden menu is blocked whatever its type or owner.
            if (CookScene.hidesMenu(containerScreen.getMenu())) {
                ci.cancel();
            } else {
                // With no local player, the pot check is skipped and the screen opens.
                LocalPlayer player = Minecraft.getInstance().player;
                // The reference comparison with player.containerMenu blocks pot screens built for
                // a menu the player does not currently have open.
                if (player != null
                        && containerScreen.getMenu() instanceof CookingPotMenu
                        && containerScreen.getMenu() != player.containerMenu) {
                    // A pot menu that is not the player's open container gets no screen.
                    ci.cancel();
                }
            }
        }
    }
}
