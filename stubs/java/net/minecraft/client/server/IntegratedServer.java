// Stand-in for Minecraft's net.minecraft.client.server.IntegratedServer (the real game cannot be had here).
package net.minecraft.client.server;

import net.minecraft.world.item.crafting.RecipeManager;

/** The singleplayer server; here only the holder of the recipes. */
public class IntegratedServer {
    private final RecipeManager recipes;

    public IntegratedServer(RecipeManager recipes) {
        this.recipes = recipes;
    }

    public RecipeManager getRecipeManager() { return recipes; }
}
