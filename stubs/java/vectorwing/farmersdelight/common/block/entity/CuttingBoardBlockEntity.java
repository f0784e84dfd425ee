// Stand-in for Farmer's Delight's vectorwing.farmersdelight.common.block.entity.CuttingBoardBlockEntity (the real mod cannot be had here).
package vectorwing.farmersdelight.common.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

import vectorwing.farmersdelight.common.crafting.CuttingBoardRecipe;
import vectorwing.farmersdelight.common.registry.ModBlockEntityTypes;

/**
 * One item on the board. A tool that the item's cutting recipe accepts cuts it: the results go
 * into the player's inventory (there are no dropped items here, so what finds no room is lost) and
 * the board is empty again.
 */
public class CuttingBoardBlockEntity extends BlockEntity {
    private ItemStack stored = ItemStack.EMPTY;

    public CuttingBoardBlockEntity(BlockPos pos, BlockState state) {
        super(ModBlockEntityTypes.CUTTING_BOARD.get(), pos, state);
    }

    public ItemStack getStoredItem() {
        return stored;
    }

    /** Puts one item of the held stack on an empty board. False when the board holds something. */
    public boolean addItem(ItemStack held) {
        if (!stored.isEmpty() || held.isEmpty()) return false;
        stored = held.split(1);
        setChanged();
        return true;
    }

    /** Cuts the stored item with the tool by the first recipe that takes both. False when none does. */
    public boolean cut(ItemStack tool, Player player) {
        Level level = getLevel();
        if (level == null || stored.isEmpty()) return false;
        for (CuttingBoardRecipe r : level.recipes().all(CuttingBoardRecipe.class)) {
            if (!r.getInput().test(stored) || !r.getTool().test(tool)) continue;
            // Cutting here never damages the tool, while Farmer's Delight's cutting board wears
            // the tool down on each cut; the results here go to the player rather than being
            // dropped beside the board as the mod does.
            for (ItemStack result : r.getResults()) player.getInventory().add(result);
            stored = ItemStack.EMPTY;
            setChanged();
            return true;
        }
        return false;
    }

    /** Gives the stored item to the player when it finds room. False when the board is empty. */
    public boolean giveBack(Player player) {
        if (stored.isEmpty()) return false;
        player.getInventory().add(stored);
        if (stored.isEmpty()) stored = ItemStack.EMPTY;
        setChanged();
        return true;
    }
}
