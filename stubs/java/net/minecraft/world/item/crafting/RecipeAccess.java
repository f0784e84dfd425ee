// Stand-in for Minecraft's net.minecraft.world.item.crafting.RecipeAccess (the real game cannot be had here).
package net.minecraft.world.item.crafting;

/** A level's view of the recipes. */
public final class RecipeAccess {
    private final RecipeManager recipes;

    public RecipeAccess(RecipeManager recipes) {
        this.recipes = recipes;
    }

    /** The inputs of the recipes the key names, as they are now. */
    public RecipePropertySet propertySet(RecipePropertySet.Key key) {
        // Unknown keys throw here, while the game gives them an empty set.
        if (key != RecipePropertySet.CAMPFIRE_INPUT) throw new IllegalArgumentException("unknown property set " + key);
        return new RecipePropertySet(recipes.all(CampfireCookingRecipe.class).stream()
                .map(CampfireCookingRecipe::input).toList());
    }
}
