// Stand-in for Farmer's Delight's vectorwing.farmersdelight.common.block.entity.SkilletBlockEntity (the real mod cannot be had here).
package vectorwing.farmersdelight.common.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.CampfireCookingRecipe;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

import vectorwing.farmersdelight.common.registry.ModBlockEntityTypes;

/**
 * One stack of one kind of campfire-cookable food. While a campfire heats the pan from below, the
 * food cooks one item at a time, in its campfire recipe's time; each cooked item goes into the
 * inventory of the player who put the food on, once that player is within reach. There are no
 * dropped items here, so a cooked item waits on the pan while the player is away or has no room.
 */
public class SkilletBlockEntity extends BlockEntity {
    private static final double REACH_SQR = 5 * 5;

    private ItemStack stored = ItemStack.EMPTY;
    private Player cook;
    private int cookTime;

    public SkilletBlockEntity(BlockPos pos, BlockState state) {
        super(ModBlockEntityTypes.SKILLET.get(), pos, state);
    }

    public ItemStack getStoredStack() {
        return stored;
    }

    public boolean isHeated() {
        Level level = getLevel();
        // Only a campfire directly below heats the pan in this stub, while Farmer's Delight's
        // skillet takes any block tagged as a heat source.
        return level != null && level.getBlockState(getBlockPos().below()).is(Blocks.CAMPFIRE);
    }

    private CampfireCookingRecipe recipeFor(ItemStack food) {
        Level level = getLevel();
        if (level == null || food.isEmpty()) return null;
        for (CampfireCookingRecipe r : level.recipes().all(CampfireCookingRecipe.class)) if (r.input().test(food)) return r;
        return null;
    }

    /** Puts one item of the held food on the pan: only cookable food, onto an empty pan or the same food. */
    public boolean addFood(ItemStack held, Player player) {
        if (recipeFor(held) == null) return false;
        if (!stored.isEmpty() && (!ItemStack.isSameItem(stored, held) || stored.getCount() >= stored.getMaxStackSize()))
            return false;
        if (stored.isEmpty()) stored = held.split(1);
        else {
            stored.grow(1);
            held.shrink(1);
        }
        cook = player;
        setChanged();
        return true;
    }

    /** Gives what is on the pan to the player; what finds no room stays. False when the pan is empty. */
    public boolean giveBack(Player player) {
        if (stored.isEmpty()) return false;
        player.getInventory().add(stored);
        if (stored.isEmpty()) {
            stored = ItemStack.EMPTY;
            cookTime = 0;
        }
        setChanged();
        return true;
    }

    @Override
    public void tick() {
        CampfireCookingRecipe r = recipeFor(stored);
        if (r == null || !isHeated()) {
            cookTime = 0;
            return;
        }
        if (++cookTime < r.cookTicks()) return;
        cookTime = r.cookTicks();
        if (cook == null || cook.distanceToSqr(Vec3.atCenterOf(getBlockPos())) > REACH_SQR
                || !cook.getInventory().add(r.result().copy())) return;
        stored.shrink(1);
        if (stored.isEmpty()) stored = ItemStack.EMPTY;
        cookTime = 0;
        setChanged();
    }
}
