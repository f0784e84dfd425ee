// Stand-in for Minecraft's net.minecraft.world.level.ItemLike (the real game cannot be had here).
package net.minecraft.world.level;

import net.minecraft.world.item.Item;

/** Anything that has an item form: items and blocks. */
public interface ItemLike {
    Item asItem();
}
