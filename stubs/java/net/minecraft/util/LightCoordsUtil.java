// Stand-in for Minecraft's net.minecraft.util.LightCoordsUtil (the real game cannot be had here).
package net.minecraft.util;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;

/** Packed light values (block light in bits 4-7, sky light in bits 20-23). */
public final class LightCoordsUtil {
    /** The stand-in world has no light engine: every place is lit by sky and blocks at full strength. */
    private static final int FULL = 15;

    private LightCoordsUtil() {}

    public static int pack(int block, int sky) {
        return block << 4 | sky << 20;
    }

    public static int getLightCoords(Level level, BlockPos pos) {
        // Level and pos are ignored here, while the game reads both light levels at that position.
        return pack(FULL, FULL);
    }
}
