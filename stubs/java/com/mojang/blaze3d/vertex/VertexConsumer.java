// Stand-in for Mojang's com.mojang.blaze3d.vertex.VertexConsumer (the real game cannot be had here).
package com.mojang.blaze3d.vertex;

/** Takes the vertices of drawn geometry, already transformed (camera-relative). */
public interface VertexConsumer {
    /**
     * Returns nothing in this stub, unlike Minecraft's, which returns the consumer so that colour,
     * UV and normal calls can chain; this stub takes positions only.
     */
    void addVertex(float x, float y, float z);
}
