// Stand-in for Farmer's Delight's vectorwing.farmersdelight.common.registry.ModBlockEntityTypes (the real mod cannot be had here).
package vectorwing.farmersdelight.common.registry;

import java.util.function.Supplier;

import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;

import vectorwing.farmersdelight.common.block.entity.CookingPotBlockEntity;
import vectorwing.farmersdelight.common.block.entity.CuttingBoardBlockEntity;
import vectorwing.farmersdelight.common.block.entity.SkilletBlockEntity;

/** The kinds of the mod's block entities. */
public final class ModBlockEntityTypes {
    public static final Supplier<BlockEntityType<CookingPotBlockEntity>> COOKING_POT = of("cooking_pot");
    public static final Supplier<BlockEntityType<SkilletBlockEntity>> SKILLET = of("skillet");
    public static final Supplier<BlockEntityType<CuttingBoardBlockEntity>> CUTTING_BOARD = of("cutting_board");

    private ModBlockEntityTypes() {}

    private static <T extends BlockEntity> Supplier<BlockEntityType<T>> of(String id) {
        // Built at once here, while Farmer's Delight registers its types through a deferred
        // register.
        BlockEntityType<T> type = new BlockEntityType<>(id);
        return () -> type;
    }
}
