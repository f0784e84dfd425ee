// Stand-in for Farmer's Delight's vectorwing.farmersdelight.common.crafting.CookingPotRecipe (the real mod cannot be had here).
package vectorwing.farmersdelight.common.crafting;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.Recipe;

/** A meal cooked in the pot from one of each ingredient, served in its container. */
public final class CookingPotRecipe implements Recipe<List<ItemStack>> {
    private final List<Ingredient> ingredients;
    private final ItemStack result;
    private final Item container;
    /**
     * This stub carries no experience for the meal, unlike Farmer's Delight's recipe, which has an
     * experience value.
     */
    private final int cookTime;

    public CookingPotRecipe(List<Ingredient> ingredients, ItemStack result, Item container, int cookTime) {
        this.ingredients = List.copyOf(ingredients);
        this.result = result;
        this.container = container;
        this.cookTime = cookTime;
    }

    /** Reads {@code cooking ID RESULT CONTAINER TICKS INGREDIENT...}. */
    public static CookingPotRecipe fromLine(String line) {
        String[] f = line.trim().split("\\s+");
        if (f.length < 6 || !f[0].equals("cooking")) throw new IllegalArgumentException("bad cooking recipe: " + line);
        List<Ingredient> in = new ArrayList<>();
        for (int i = 5; i < f.length; i++) in.add(Ingredient.of(item(f[i])));
        return new CookingPotRecipe(in, new ItemStack(item(f[2])), item(f[3]), Integer.parseInt(f[4]));
    }

    private static Item item(String id) {
        Item item = Item.byId(id);
        if (item == null) throw new IllegalArgumentException("unknown item " + id);
        return item;
    }

    /** Whether the non-empty stacks are exactly the ingredients, one stack for each, in any order. */
    public boolean matches(List<ItemStack> stacks) {
        List<ItemStack> present = stacks.stream().filter(s -> !s.isEmpty()).toList();
        return present.size() == ingredients.size() && assign(present, 0, new boolean[present.size()]);
    }

    private boolean assign(List<ItemStack> stacks, int ingredient, boolean[] used) {
        if (ingredient == ingredients.size()) return true;
        for (int i = 0; i < stacks.size(); i++) {
            if (used[i] || !ingredients.get(ingredient).test(stacks.get(i))) continue;
            used[i] = true;
            if (assign(stacks, ingredient + 1, used)) return true;
            used[i] = false;
        }
        return false;
    }

    public ItemStack getResultItem() {
        return result.copy();
    }

    public ItemStack getOutputContainer() {
        return new ItemStack(container);
    }

    public int getCookTime() {
        return cookTime;
    }
}
