// Stand-in for Minecraft's net.minecraft.world.item.crafting.CampfireCookingRecipe (the real game cannot be had here).
package net.minecraft.world.item.crafting;

import net.minecraft.world.item.ItemStack;

/** Cooks one input item into the result over a campfire in cookTicks game ticks. */
public record CampfireCookingRecipe(Ingredient input, ItemStack result, int cookTicks) implements Recipe<ItemStack> {}
