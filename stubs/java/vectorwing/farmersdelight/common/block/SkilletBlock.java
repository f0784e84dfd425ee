// Stand-in for Farmer's Delight's vectorwing.farmersdelight.common.block.SkilletBlock (the real mod cannot be had here).
package vectorwing.farmersdelight.common.block;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.phys.BlockHitResult;

import vectorwing.farmersdelight.common.block.entity.SkilletBlockEntity;

/**
 * The skillet (1/16 high). A use with food puts one item of it on the pan; a use with an empty
 * hand gives back what is on it.
 */
public class SkilletBlock extends Block {
    public static final Property<Direction> FACING = BlockStateProperties.HORIZONTAL_FACING;

    public SkilletBlock() {
        super("skillet", 1.5 / 16.0, 1 / 16.0);
    }

    @Override
    public List<Property<?>> properties() {
        // Only FACING here; the real skillet also has SUPPORT and WATERLOGGED.
        return List.of(FACING);
    }

    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return new SkilletBlockEntity(pos, state);
    }

    /** An empty hand passes on to useWithoutItem; anything else is either put on the pan or refused. */
    @Override
    public InteractionResult useItemOn(ItemStack held, BlockState state, Level level, BlockPos pos,
                                       Player player, InteractionHand hand, BlockHitResult hit) {
        if (held.isEmpty() || !(level.getBlockEntity(pos) instanceof SkilletBlockEntity pan)) return InteractionResult.PASS;
        return pan.addFood(held, player) ? InteractionResult.SUCCESS : InteractionResult.FAIL;
    }

    @Override
    public InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player,
                                            BlockHitResult hit) {
        return level.getBlockEntity(pos) instanceof SkilletBlockEntity pan && pan.giveBack(player)
                ? InteractionResult.SUCCESS : InteractionResult.PASS;
    }
}
