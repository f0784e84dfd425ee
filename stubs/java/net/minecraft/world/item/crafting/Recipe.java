// Stand-in for Minecraft's net.minecraft.world.item.crafting.Recipe (the real game cannot be had here).
package net.minecraft.world.item.crafting;

/** Marker for recipe kinds; I is what the recipe reads. */
public interface Recipe<I> {}
