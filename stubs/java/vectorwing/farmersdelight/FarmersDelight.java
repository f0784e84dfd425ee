// Stand-in for Farmer's Delight's vectorwing.farmersdelight.FarmersDelight (the real mod cannot be had here).
package vectorwing.farmersdelight;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

import net.minecraft.world.item.crafting.RecipeHolder;
import net.minecraft.world.item.crafting.RecipeManager;

import vectorwing.farmersdelight.common.crafting.CookingPotRecipe;
import vectorwing.farmersdelight.common.crafting.CuttingBoardRecipe;
import vectorwing.farmersdelight.common.registry.ModBlocks;
import vectorwing.farmersdelight.common.registry.ModItems;

/** The mod's start: registers its blocks and items and adds its recipes from data. */
public final class FarmersDelight {
    private static final String DATA = "data/farmersdelight/recipes.txt";

    private FarmersDelight() {}

    /**
     * Called once per run by the launcher. Each line of the data is {@code TYPE ID ...} ('#' starts
     * a comment); {@code cooking} lines become CookingPotRecipes, {@code cutting} lines CuttingBoardRecipes.
     */
    public static void bootstrap(RecipeManager recipes) {
        ModBlocks.bootstrap();
        ModItems.bootstrap();
        // The real mod takes its recipes from JSON recipe files through the game's data packs, not
        // from one text file read here.
        InputStream in = FarmersDelight.class.getClassLoader().getResourceAsStream(DATA);
        if (in == null) throw new IllegalStateException("missing " + DATA);
        try (BufferedReader r = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8))) {
            for (String line; (line = r.readLine()) != null; ) {
                line = line.replaceAll("#.*", "").trim();
                if (line.isEmpty()) continue;
                String[] f = line.split("\\s+");
                Object recipe = switch (f[0]) {
                    case "cooking" -> CookingPotRecipe.fromLine(line);
                    case "cutting" -> CuttingBoardRecipe.fromLine(line);
                    default -> throw new IllegalStateException(DATA + ": bad line: " + line);
                };
                recipes.add(new RecipeHolder<>(f[1], recipe));
            }
        } catch (IOException e) {
            throw new IllegalStateException("cannot read " + DATA, e);
        }
    }
}
