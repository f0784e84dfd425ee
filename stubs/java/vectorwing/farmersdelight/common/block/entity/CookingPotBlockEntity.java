// Stand-in for Farmer's Delight's vectorwing.farmersdelight.common.block.entity.CookingPotBlockEntity (the real mod cannot be had here).
package vectorwing.farmersdelight.common.block.entity;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.items.ItemStackHandler;

import vectorwing.farmersdelight.common.crafting.CookingPotRecipe;
import vectorwing.farmersdelight.common.registry.ModBlockEntityTypes;

/**
 * The pot's nine slots: 0-5 ingredients, 6 the meal, 7 containers, 8 the output. While a campfire
 * heats it from below, ingredients that match a recipe cook into the meal slot; meals move to the
 * output slot, one for each container in the container slot.
 */
public class CookingPotBlockEntity extends BlockEntity {
    public static final int INGREDIENTS = 6, MEAL = 6, CONTAINER = 7, OUTPUT = 8;

    private final ItemStackHandler inventory = new ItemStackHandler(9);
    /** The recipe the ingredients match now (null: none), and what the meal in slot 6 is served in. */
    private CookingPotRecipe recipe;
    private ItemStack mealContainer = ItemStack.EMPTY;
    private int cookTime;
    private int cookTimeTotal;

    public CookingPotBlockEntity(BlockPos pos, BlockState state) {
        super(ModBlockEntityTypes.COOKING_POT.get(), pos, state);
    }

    public ItemStackHandler getInventory() {
        return inventory;
    }

    public boolean isHeated() {
        Level level = getLevel();
        // Only a campfire right below counts here; the real pot takes any block of its heat
        // sources tag, also through a heat conductor below it.
        return level != null && level.getBlockState(getBlockPos().below()).is(Blocks.CAMPFIRE);
    }

    public int getCookTime() {
        return cookTime;
    }

    public int getCookTimeTotal() {
        return cookTimeTotal;
    }

    /** What the meal is served in: the meal's own container, else that of the recipe being cooked. */
    public ItemStack getContainer() {
        if (!inventory.getStackInSlot(MEAL).isEmpty()) return mealContainer.copy();
        return recipe == null ? ItemStack.EMPTY : recipe.getOutputContainer();
    }

    public boolean isContainerValid(ItemStack stack) {
        return !stack.isEmpty() && ItemStack.isSameItem(stack, getContainer());
    }

    @Override
    public void tick() {
        Level level = getLevel();
        if (level == null) return;
        recipe = findRecipe(level);
        if (recipe != null && isHeated() && mealFits(recipe)) {
            cookTimeTotal = recipe.getCookTime();
            if (++cookTime >= cookTimeTotal) {
                cook(recipe);
                cookTime = 0;
            }
        } else {
            // Resets at once here; the real pot lowers its cook time by two a tick instead.
            cookTime = 0;
            cookTimeTotal = 0;
        }
        moveMealToOutput();
    }

    private CookingPotRecipe findRecipe(Level level) {
        List<ItemStack> in = new ArrayList<>();
        for (int i = 0; i < INGREDIENTS; i++) in.add(inventory.getStackInSlot(i));
        for (CookingPotRecipe r : level.recipes().all(CookingPotRecipe.class)) if (r.matches(in)) return r;
        return null;
    }

    /** The meal slot is empty, or holds the same meal in the same container with room for one more. */
    private boolean mealFits(CookingPotRecipe r) {
        ItemStack meal = inventory.getStackInSlot(MEAL), result = r.getResultItem();
        if (meal.isEmpty()) return true;
        return ItemStack.isSameItem(meal, result) && ItemStack.isSameItem(mealContainer, r.getOutputContainer())
                && meal.getCount() + result.getCount() <= meal.getMaxStackSize();
    }

    /** One meal: one item of each ingredient goes. */
    private void cook(CookingPotRecipe r) {
        ItemStack meal = inventory.getStackInSlot(MEAL), result = r.getResultItem();
        if (meal.isEmpty()) inventory.setStackInSlot(MEAL, result);
        else meal.grow(result.getCount());
        mealContainer = r.getOutputContainer();
        for (int i = 0; i < INGREDIENTS; i++) {
            ItemStack s = inventory.getStackInSlot(i);
            if (s.isEmpty()) continue;
            // Only shrinks here; the real pot gives back an ingredient's crafting remainder, such
            // as the bucket of a water bucket.
            s.shrink(1);
            if (s.isEmpty()) inventory.setStackInSlot(i, ItemStack.EMPTY);
        }
        setChanged();
    }

    /** One meal a tick moves to the output slot when its container sits in the container slot. */
    private void moveMealToOutput() {
        ItemStack meal = inventory.getStackInSlot(MEAL), container = inventory.getStackInSlot(CONTAINER);
        ItemStack out = inventory.getStackInSlot(OUTPUT);
        if (meal.isEmpty() || container.isEmpty() || !ItemStack.isSameItem(container, mealContainer)) return;
        if (!out.isEmpty() && (!ItemStack.isSameItem(out, meal) || out.getCount() >= out.getMaxStackSize())) return;
        if (out.isEmpty()) inventory.setStackInSlot(OUTPUT, meal.copyWithCount(1));
        else out.grow(1);
        take(MEAL);
        take(CONTAINER);
        setChanged();
    }

    private void take(int slot) {
        ItemStack s = inventory.getStackInSlot(slot);
        s.shrink(1);
        if (s.isEmpty()) inventory.setStackInSlot(slot, ItemStack.EMPTY);
    }

    /**
     * Serves one meal into the held container: the container is used up and the meal goes to the
     * hand when that was the last container, otherwise into the inventory. False when nothing is served.
     */
    public boolean serve(Player player, InteractionHand hand, ItemStack held) {
        if (inventory.getStackInSlot(MEAL).isEmpty() || !isContainerValid(held)) return false;
        ItemStack served = inventory.getStackInSlot(MEAL).copyWithCount(1);
        if (held.getCount() == 1) player.setItemInHand(hand, served);
        else if (player.getInventory().add(served)) held.shrink(1);
        else return false;
        take(MEAL);
        setChanged();
        return true;
    }
}
