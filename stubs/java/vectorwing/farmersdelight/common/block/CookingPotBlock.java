// Stand-in for Farmer's Delight's vectorwing.farmersdelight.common.block.CookingPotBlock (the real mod cannot be had here).
package vectorwing.farmersdelight.common.block;

import java.util.List;

import net.minecraft.client.Minecraft;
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

import vectorwing.farmersdelight.client.gui.CookingPotScreen;
import vectorwing.farmersdelight.common.block.entity.CookingPotBlockEntity;
import vectorwing.farmersdelight.common.block.entity.container.CookingPotMenu;

/**
 * The cooking pot (10/16 high). A use with the meal's container in hand serves one meal; any
 * other use opens the pot's menu and its screen.
 */
public class CookingPotBlock extends Block {
    public static final Property<Direction> FACING = BlockStateProperties.HORIZONTAL_FACING;

    /** Menu ids 1..100 in turn; 0 is the player's own inventory menu. */
    private static int lastMenuId;

    public CookingPotBlock() {
        super("cooking_pot", 2 / 16.0, 10 / 16.0);
    }

    @Override
    public List<Property<?>> properties() {
        // Only FACING here; the real pot also has SUPPORT and WATERLOGGED.
        return List.of(FACING);
    }

    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return new CookingPotBlockEntity(pos, state);
    }

    @Override
    public InteractionResult useItemOn(ItemStack held, BlockState state, Level level, BlockPos pos,
                                       Player player, InteractionHand hand, BlockHitResult hit) {
        return level.getBlockEntity(pos) instanceof CookingPotBlockEntity pot && pot.serve(player, hand, held)
                ? InteractionResult.SUCCESS : InteractionResult.PASS;
    }

    @Override
    public InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player,
                                            BlockHitResult hit) {
        if (!(level.getBlockEntity(pos) instanceof CookingPotBlockEntity pot)) return InteractionResult.PASS;
        // The menu and its screen are set directly here; the real block opens the menu through the
        // server player, which sends it to the client.
        lastMenuId = lastMenuId % 100 + 1;
        CookingPotMenu menu = new CookingPotMenu(lastMenuId, player.getInventory(), pot);
        player.containerMenu = menu;
        Minecraft.getInstance().gui.setScreen(new CookingPotScreen(menu, player.getInventory()));
        return InteractionResult.SUCCESS;
    }
}
