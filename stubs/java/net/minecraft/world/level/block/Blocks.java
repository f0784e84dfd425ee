// Stand-in for Minecraft's net.minecraft.world.level.block.Blocks (the real game cannot be had here).
package net.minecraft.world.level.block;

/** The vanilla blocks of the stand-in world. */
public final class Blocks {
    public static final Block AIR = new Block("air", 0);
    public static final Block STONE = new Block("stone", 1);
    public static final Block CAMPFIRE = new Block("campfire", 7 / 16.0);

    private Blocks() {}

    /** Loads this class, so that every block above is registered. */
    static void bootstrap() {}
}
