// Stand-in for Minecraft's net.minecraft.world.item.ItemDisplayContext (the real game cannot be had here).
package net.minecraft.world.item;

/** How an item is drawn. */
public enum ItemDisplayContext { NONE, FIXED }
