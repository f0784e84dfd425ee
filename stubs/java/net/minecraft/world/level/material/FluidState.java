// Stand-in for Minecraft's net.minecraft.world.level.material.FluidState (the real game cannot be had here).
package net.minecraft.world.level.material;

/** The fluid in a block; the stand-in world has no fluids. */
public final class FluidState {
    public static final FluidState EMPTY = new FluidState();

    private FluidState() {}

    public boolean isEmpty() {
        return true;
    }
}
