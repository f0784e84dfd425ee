// Stand-in for Minecraft's net.minecraft.world.SimpleContainer (the real game cannot be had here).
package net.minecraft.world;

import java.util.Arrays;

import net.minecraft.world.item.ItemStack;

/** A container of a fixed number of slots. */
public class SimpleContainer implements Container {
    private final ItemStack[] items;

    public SimpleContainer(int size) {
        items = new ItemStack[size];
        Arrays.fill(items, ItemStack.EMPTY);
    }

    @Override
    public ItemStack getItem(int slot) {
        // A slot outside the array throws here, where the game gives EMPTY.
        return items[slot];
    }

    @Override
    public void setItem(int slot, ItemStack stack) {
        items[slot] = stack;
    }
}
