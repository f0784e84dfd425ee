// Stand-in for Minecraft's net.minecraft.client.renderer.SubmitNodeCollector (the real game cannot be had here).
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import host.game.Trace;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.resources.Identifier;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;

import org.joml.Vector3f;

/**
 * Takes what the world drawing submits. Items and models are recorded at the pose's camera-relative
 * translation; raw geometry is gathered per texture and recorded by {@link #flush}.
 */
public class SubmitNodeCollector {
    private final Map<Identifier, Geometry> buffers = new LinkedHashMap<>();

    public void submitItem(PoseStack pose, ItemStack stack, ItemDisplayContext context, int light, int overlay, int seed) {
        // Light, overlay, seed and display context are ignored, and the item is only recorded, not
        // queued for drawing as in the game.
        if (!stack.isEmpty()) record("item " + stack.getItem().id(), pose);
    }

    public void submitModel(PoseStack pose, Identifier model, int light, int overlay) {
        record("model " + model, pose);
    }

    /** Vertices, already camera-relative, drawn with the texture. */
    public VertexConsumer buffer(Identifier texture) {
        return buffers.computeIfAbsent(texture, t -> new Geometry());
    }

    /** Records each texture's geometry at the center of its vertices, then starts over. */
    public void flush() {
        buffers.forEach((texture, g) -> {
            if (g.count > 0) Trace.world("geometry " + texture + " (" + g.count + " vertices)",
                    g.x / g.count, g.y / g.count, g.z / g.count);
        });
        buffers.clear();
    }

    private static void record(String what, PoseStack pose) {
        Vector3f at = pose.last().pose().getTranslation(new Vector3f());
        Trace.world(what, at.x, at.y, at.z);
    }

    private static final class Geometry implements VertexConsumer {
        private double x, y, z;
        private int count;

        @Override
        public void addVertex(float vx, float vy, float vz) {
            x += vx;
            y += vy;
            z += vz;
            count++;
        }
    }
}
