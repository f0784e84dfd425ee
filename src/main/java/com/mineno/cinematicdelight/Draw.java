/*
 * Queues the mod's world drawing on the game's submit node collector: item stacks, the spoon model
 * and vertex buffers for raw textured geometry. The static world method builds a Draw on the game
 * renderer's current collector on each call. It then passes it, with the camera position from
 * Compat, first to the flying items and then to the 3D arms.
 */
package com.mineno.cinematicdelight;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.Camera;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

/** World drawing over the game's submit collector: items, the spoon model and raw geometry. */
public final class Draw {
    private final SubmitNodeCollector collector;

    public Draw(SubmitNodeCollector collector) {
        this.collector = collector;
    }

    public void item(PoseStack pose, ItemStack stack, ItemDisplayContext context, int light, int seed) {
        // Items get no overlay tint; the seed goes straight to the collector.
        collector.submitItem(pose, stack, context, light, OverlayTexture.NO_OVERLAY, seed);
    }

    /** The pot's resting spoon, in the pot's block space. */
    public void spoon(PoseStack pose, BlockState state, int light, int overlay) {
        collector.submitModel(pose, Platform.SPOON, light, overlay);
    }

    /** Vertices for geometry drawn with the given texture. */
    public VertexConsumer buffer(Identifier texture) {
        return collector.buffer(texture);
    }

    /** Everything the mod draws in the world after entities: items in flight, then the 3D arms. */
    public static void world(PoseStack pose, Camera camera) {
        Draw draw = new Draw(Minecraft.getInstance().gameRenderer.getSubmitNodeCollector());
        // Both renderers get the same camera position, so items and arms are placed in the same
        // camera-relative space.
        Vec3 camPos = Compat.camPos(camera);
        PotFx.render(pose, draw, camPos, Compat.camRot(camera));
        Hand3D.render(pose, draw, camPos);
    }
}
