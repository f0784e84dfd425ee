// Stand-in for Minecraft's net.minecraft.client.model.geom.ModelPart (the real game cannot be had here).
package net.minecraft.client.model.geom;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import java.util.Set;

import net.minecraft.core.Direction;

import org.joml.Matrix4f;
import org.joml.Vector3f;

/** A model part; only its cubes are used here. */
public class ModelPart {
    /** A box in pixel units (16 to a block), drawn as the corners of its chosen faces. */
    public static final class Cube {
        private final float minX, minY, minZ, maxX, maxY, maxZ;
        private final Set<Direction> faces;

        /** Texture placement (u, v, mirror, texture size) is not kept: nothing is textured here. */
        public Cube(int u, int v, float x, float y, float z, float w, float h, float d,
                    float growX, float growY, float growZ, boolean mirror, float texW, float texH,
                    Set<Direction> faces) {
            minX = x - growX;
            minY = y - growY;
            minZ = z - growZ;
            maxX = x + w + growX;
            maxY = y + h + growY;
            maxZ = z + d + growZ;
            this.faces = faces;
        }

        /** Adds the four corners of each face, in blocks and transformed by the pose. */
        public void compile(PoseStack.Pose pose, VertexConsumer consumer, int light, int overlay, int argb) {
            // Light, overlay and argb are ignored and only positions are added; the game's Cube
            // also writes each vertex's colour, texture coordinates, overlay, light and normal.
            float x0 = minX / 16, y0 = minY / 16, z0 = minZ / 16, x1 = maxX / 16, y1 = maxY / 16, z1 = maxZ / 16;
            Matrix4f m = pose.pose();
            for (Direction face : faces) {
                float[][] corners = switch (face) {
                    case DOWN -> new float[][] {{x0, y0, z0}, {x1, y0, z0}, {x1, y0, z1}, {x0, y0, z1}};
                    case UP -> new float[][] {{x0, y1, z0}, {x0, y1, z1}, {x1, y1, z1}, {x1, y1, z0}};
                    case NORTH -> new float[][] {{x0, y0, z0}, {x0, y1, z0}, {x1, y1, z0}, {x1, y0, z0}};
                    case SOUTH -> new float[][] {{x0, y0, z1}, {x1, y0, z1}, {x1, y1, z1}, {x0, y1, z1}};
                    case WEST -> new float[][] {{x0, y0, z0}, {x0, y0, z1}, {x0, y1, z1}, {x0, y1, z0}};
                    case EAST -> new float[][] {{x1, y0, z0}, {x1, y1, z0}, {x1, y1, z1}, {x1, y0, z1}};
                };
                for (float[] c : corners) {
                    Vector3f p = m.transformPosition(new Vector3f(c[0], c[1], c[2]));
                    consumer.addVertex(p.x, p.y, p.z);
                }
            }
        }
    }
}
