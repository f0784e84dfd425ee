// Stand-in for Minecraft's net.minecraft.client.renderer.state.level.CameraRenderState (the real game cannot be had here).
package net.minecraft.client.renderer.state.level;

/** The camera as extracted for a frame's drawing; the renderers here do not read it. */
public class CameraRenderState {
}
