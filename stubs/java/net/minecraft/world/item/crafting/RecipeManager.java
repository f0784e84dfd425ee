// Stand-in for Minecraft's net.minecraft.world.item.crafting.RecipeManager (the real game cannot be had here).
package net.minecraft.world.item.crafting;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

/**
 * All recipes. Created with the vanilla campfire recipes of data/minecraft/recipes.txt, one a line:
 * {@code campfire ID INPUT RESULT TICKS} ('#' starts a comment).
 */
public class RecipeManager {
    private static final String DATA = "data/minecraft/recipes.txt";

    private final List<RecipeHolder<?>> recipes = new ArrayList<>();

    /**
     * Reads the recipes from a plain text resource once, at construction, and throws on a missing
     * file, a bad line or an unknown item, while the game loads JSON recipes from data packs on
     * each reload.
     */
    public RecipeManager() {
        InputStream in = RecipeManager.class.getClassLoader().getResourceAsStream(DATA);
        if (in == null) throw new IllegalStateException("missing " + DATA);
        try (BufferedReader r = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8))) {
            for (String line; (line = r.readLine()) != null; ) {
                String[] f = line.replaceAll("#.*", "").trim().split("\\s+");
                if (f.length == 1 && f[0].isEmpty()) continue;
                if (f.length != 5 || !f[0].equals("campfire")) throw new IllegalStateException(DATA + ": bad line: " + line);
                add(new RecipeHolder<>(f[1], new CampfireCookingRecipe(
                        Ingredient.of(item(f[2])), new ItemStack(item(f[3])), Integer.parseInt(f[4]))));
            }
        } catch (IOException e) {
            throw new IllegalStateException("cannot read " + DATA, e);
        }
    }

    private static Item item(String id) {
        Item item = Item.byId(id);
        if (item == null) throw new IllegalStateException(DATA + ": unknown item " + id);
        return item;
    }

    public void add(RecipeHolder<?> recipe) {
        recipes.add(recipe);
    }

    public Iterable<RecipeHolder<?>> getRecipes() {
        return recipes;
    }

    /** Every recipe of that kind, in the order added. */
    public <T> List<T> all(Class<T> kind) {
        List<T> out = new ArrayList<>();
        for (RecipeHolder<?> h : recipes) if (kind.isInstance(h.value())) out.add(kind.cast(h.value()));
        return out;
    }
}
