// Stand-in for Farmer's Delight's vectorwing.farmersdelight.common.registry.ModBlocks (the real mod cannot be had here).
package vectorwing.farmersdelight.common.registry;

import java.util.function.Supplier;

import net.minecraft.world.level.block.Block;

import vectorwing.farmersdelight.common.block.CookingPotBlock;
import vectorwing.farmersdelight.common.block.CuttingBoardBlock;
import vectorwing.farmersdelight.common.block.SkilletBlock;

/** The mod's blocks; each registers its id when created. */
public final class ModBlocks {
    public static final Supplier<Block> COOKING_POT = of(new CookingPotBlock());
    public static final Supplier<Block> SKILLET = of(new SkilletBlock());
    public static final Supplier<Block> CUTTING_BOARD = of(new CuttingBoardBlock());

    private ModBlocks() {}

    private static Supplier<Block> of(Block block) {
        // Returns the block built at class load, while Farmer's Delight's suppliers come from a
        // deferred register.
        return () -> block;
    }

    /** Loads this class, so that every block above is registered. */
    public static void bootstrap() {}
}
