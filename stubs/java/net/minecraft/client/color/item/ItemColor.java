// Stand-in for Minecraft's net.minecraft.client.color.item.ItemColor (the real game cannot be had here).
package net.minecraft.client.color.item;

import net.minecraft.world.item.ItemStack;

/** The ARGB tint of an item's layer with the given tint index. */
public interface ItemColor {
    int getColor(ItemStack stack, int tintIndex);
}
