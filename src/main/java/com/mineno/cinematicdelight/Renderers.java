package com.mineno.cinematicdelight;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderers;
import net.minecraft.client.renderer.blockentity.state.BlockEntityRenderState;
import net.minecraft.client.renderer.feature.ModelFeatureRenderer;
import net.minecraft.client.renderer.state.level.CameraRenderState;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.phys.Vec3;

import vectorwing.farmersdelight.common.registry.ModBlockEntityTypes;

/**
 * Registers block entity renderers for the cooking pot and the skillet. The
 * wrapper keeps the live block entity in the render state and hands it to the
 * drawing code at submit time.
 */
final class Renderers {
    private Renderers() {}

    /** What actually gets drawn for a given block entity. */
    interface Body<T extends BlockEntity> {
        void draw(T be, PoseStack pose, Draw draw, int light, int overlay);
    }

    /** Render state that carries the live block entity along. */
    static final class State<T extends BlockEntity> extends BlockEntityRenderState {
        /**
         * Null until extractRenderState has run for this state.
         */
        T be;
    }

    /** Adapts one body to the block entity renderer interface. */
    static final class Wrapper<T extends BlockEntity>
            implements BlockEntityRenderer<T, State<T>> {
        private final Body<T> body;

        Wrapper(Body<T> body) {
            this.body = body;
        }

        @Override
        public State<T> createRenderState() {
            return new State<>();
        }

        @Override
        public void extractRenderState(T be, State<T> state, float partialTick,
                                       Vec3 cameraPosition,
                                       ModelFeatureRenderer.CrumblingOverlay breakProgress) {
            // The default extraction fills lightCoords, which submit passes on as the light.
            BlockEntityRenderer.super.extractRenderState(be, state, partialTick, cameraPosition, breakProgress);
            // This keeps a reference, not a snapshot, so submit draws whatever the entity holds at
            // that moment.
            state.be = be;
        }

        @Override
        public void submit(State<T> state, PoseStack pose, SubmitNodeCollector collector,
                           CameraRenderState camera) {
            T be = state.be;
            // Skips states that were never extracted.
            if (be == null) return;
            Draw draw = new Draw(collector);
            // The overlay is always NO_OVERLAY. Break progress is not drawn by the body.
            body.draw(be, pose, draw, state.lightCoords, OverlayTexture.NO_OVERLAY);
        }
    }

    static void register() {
        // The provider context is not used. Each registration gets a fresh wrapper around a static
        // draw method.
        BlockEntityRendererProvider pot = ctx -> new Wrapper<>(PotRenderer::draw);
        BlockEntityRendererProvider pan = ctx -> new Wrapper<>(SkilletRenderer::draw);
        // Raw casts let the untyped providers fit the generic register signature.
        BlockEntityRenderers.register((BlockEntityType) ModBlockEntityTypes.COOKING_POT.get(), pot);
        BlockEntityRenderers.register((BlockEntityType) ModBlockEntityTypes.SKILLET.get(), pan);
    }
}
