// Stand-in for Minecraft's net.minecraft.world.item.crafting.RecipePropertySet (the real game cannot be had here).
package net.minecraft.world.item.crafting;

import java.util.List;

import net.minecraft.world.item.ItemStack;

/** The items that some kind of recipe accepts as input. */
public final class RecipePropertySet {
    /** Names a property set. */
    public record Key(String name) {}

    public static final Key CAMPFIRE_INPUT = new Key("campfire_input");

    private final List<Ingredient> inputs;

    public RecipePropertySet(List<Ingredient> inputs) {
        this.inputs = inputs;
    }

    public boolean test(ItemStack stack) {
        for (Ingredient i : inputs) if (i.test(stack)) return true;
        return false;
    }
}
