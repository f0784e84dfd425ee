// Stand-in for Minecraft's net.minecraft.client.renderer.blockentity.state.BlockEntityRenderState (the real game cannot be had here).
package net.minecraft.client.renderer.blockentity.state;

/** What a block entity renderer extracted for one frame. */
public class BlockEntityRenderState {
    /** Packed block and sky light at the block. */
    public int lightCoords;
}
