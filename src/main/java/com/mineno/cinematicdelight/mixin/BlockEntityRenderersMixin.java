/*
 * Hooks block entity renderer creation so that the mod's own renderer registrations run each time
 * the game builds its renderer map.
 */
package com.mineno.cinematicdelight.mixin;

import com.mineno.cinematicdelight.DelightClient;

import java.util.Map;

import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderers;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

// Registers our block entity renderers right before the renderers are created.
@Mixin(BlockEntityRenderers.class)
public abstract class BlockEntityRenderersMixin {

    /**
     * Injecting at HEAD puts the registrations in place before createEntityRenderers builds its
     * map; the context and the return value are left untouched.
     */
    @Inject(method = "createEntityRenderers", at = @At("HEAD"))
    private static void delight$ourRenderersLast(BlockEntityRendererProvider.Context context,
            CallbackInfoReturnable<Map<?, ?>> cir) {
        DelightClient.registerRenderers();
    }
}
