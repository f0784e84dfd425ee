// Stand-in for Minecraft's net.minecraft.world.item.crafting.RecipeHolder (the real game cannot be had here).
package net.minecraft.world.item.crafting;

/** A recipe with its id. */
public record RecipeHolder<T>(String id, T value) {}
