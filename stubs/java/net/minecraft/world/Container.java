// Stand-in for Minecraft's net.minecraft.world.Container (the real game cannot be had here).
package net.minecraft.world;

import net.minecraft.world.item.ItemStack;

/** Numbered item slots. */
public interface Container {
    ItemStack getItem(int slot);

    void setItem(int slot, ItemStack stack);

    /** Takes up to count items out of the slot. */
    default ItemStack removeItem(int slot, int count) {
        ItemStack there = getItem(slot);
        ItemStack out = there.split(count);
        setItem(slot, there.isEmpty() ? ItemStack.EMPTY : there);
        return out;
    }

    /** The most items one slot holds, whatever the item. */
    default int getMaxStackSize() {
        return 99;
    }
}
