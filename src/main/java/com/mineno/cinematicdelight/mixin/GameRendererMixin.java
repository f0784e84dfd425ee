/*
 * Declares a mixin on GameRenderer that adds no members or injections.
 */
package com.mineno.cinematicdelight.mixin;

import net.minecraft.client.renderer.GameRenderer;

import org.spongepowered.asm.mixin.Mixin;

@Mixin(GameRenderer.class)
public abstract class GameRendererMixin {
}
