/*
 * Intercepts client block use so that a main-hand right click on a block can start a cooking scene
 * instead of the normal interaction.
 */
package com.mineno.cinematicdelight.mixin;

import com.mineno.cinematicdelight.CookScene;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.MultiPlayerGameMode;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.phys.BlockHitResult;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(MultiPlayerGameMode.class)
public abstract class MultiPlayerGameModeMixin {

    // Starts a cooking scene on main-hand block use; the normal interaction is cancelled if it begins.
    @Inject(method = "useItemOn", at = @At("HEAD"), cancellable = true)
    private void delight$beginScene(LocalPlayer player, InteractionHand hand, BlockHitResult hit,
                            CallbackInfoReturnable<InteractionResult> cir) {
        // Off-hand uses, and any use made while CookScene.internalUse() is true, fall through to
        // vanilla.
        if (hand != InteractionHand.MAIN_HAND || CookScene.internalUse()) return;
        Minecraft mc = Minecraft.getInstance();
        // Only the local client player, in a loaded level, can begin a scene.
        if (player != mc.player || mc.level == null) return;
        // Setting FAIL at HEAD skips the vanilla useItemOn body, so the block is not used when a
        // scene starts.
        if (CookScene.tryBegin(mc.level, hit.getBlockPos(), player)) cir.setReturnValue(InteractionResult.FAIL);
    }
}
