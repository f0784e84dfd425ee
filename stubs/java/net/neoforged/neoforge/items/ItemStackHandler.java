// Stand-in for NeoForge's net.neoforged.neoforge.items.ItemStackHandler (the real loader cannot be had here).
package net.neoforged.neoforge.items;

import java.util.Arrays;

import net.minecraft.world.item.ItemStack;

/** A fixed number of item slots, each holding a stack (EMPTY when nothing is in it). */
public class ItemStackHandler {
    private final ItemStack[] stacks;

    public ItemStackHandler(int size) {
        stacks = new ItemStack[size];
        Arrays.fill(stacks, ItemStack.EMPTY);
    }

    public ItemStack getStackInSlot(int slot) {
        return stacks[slot];
    }

    public void setStackInSlot(int slot, ItemStack stack) {
        // No onContentsChanged call here, unlike NeoForge's setStackInSlot.
        stacks[slot] = stack;
    }
}
