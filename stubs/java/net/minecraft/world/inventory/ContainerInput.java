// Stand-in for Minecraft's net.minecraft.world.inventory.ContainerInput (the real game cannot be had here).
package net.minecraft.world.inventory;

/** The kinds of container click. */
public enum ContainerInput { PICKUP, QUICK_MOVE, SWAP }
