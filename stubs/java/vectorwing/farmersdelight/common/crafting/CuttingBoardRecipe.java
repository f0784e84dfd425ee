// Stand-in for Farmer's Delight's vectorwing.farmersdelight.common.crafting.CuttingBoardRecipe (the real mod cannot be had here).
package vectorwing.farmersdelight.common.crafting;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.Recipe;

/** One item on the cutting board, cut with one of the tools, gives the results. */
public final class CuttingBoardRecipe implements Recipe<ItemStack> {
    private final Ingredient input;
    private final Ingredient tool;
    /**
     * Every result is always given in this stub, while Farmer's Delight's results can each carry a
     * chance of being given.
     */
    private final List<ItemStack> results;

    public CuttingBoardRecipe(Ingredient input, Ingredient tool, List<ItemStack> results) {
        this.input = input;
        this.tool = tool;
        this.results = List.copyOf(results);
    }

    /** Reads {@code cutting ID INPUT TOOL RESULT[*COUNT]...}. */
    public static CuttingBoardRecipe fromLine(String line) {
        String[] f = line.trim().split("\\s+");
        if (f.length < 5 || !f[0].equals("cutting")) throw new IllegalArgumentException("bad cutting recipe: " + line);
        List<ItemStack> out = new ArrayList<>();
        for (int i = 4; i < f.length; i++) {
            String[] r = f[i].split("\\*");
            out.add(new ItemStack(item(r[0]), r.length > 1 ? Integer.parseInt(r[1]) : 1));
        }
        return new CuttingBoardRecipe(Ingredient.of(item(f[2])), Ingredient.of(item(f[3])), out);
    }

    private static Item item(String id) {
        Item item = Item.byId(id);
        if (item == null) throw new IllegalArgumentException("unknown item " + id);
        return item;
    }

    public Ingredient getInput() {
        return input;
    }

    public Ingredient getTool() {
        return tool;
    }

    /** Fresh copies of the results. */
    public List<ItemStack> getResults() {
        return results.stream().map(ItemStack::copy).toList();
    }
}
