// Stand-in for Minecraft's net.minecraft.world.entity.player.Inventory (the real game cannot be had here).
package net.minecraft.world.entity.player;

import java.util.Arrays;

import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;

/** A player's 36 slots: 0-8 the hotbar (one of them selected), 9-35 the rest. */
public class Inventory implements Container {
    public static final int SIZE = 36;
    public static final int HOTBAR = 9;

    private final ItemStack[] items = new ItemStack[SIZE];
    private int selected;

    public Inventory() {
        Arrays.fill(items, ItemStack.EMPTY);
    }

    @Override
    public ItemStack getItem(int slot) {
        return items[slot];
    }

    @Override
    public void setItem(int slot, ItemStack stack) {
        items[slot] = stack;
    }

    public int getSelectedSlot() {
        return selected;
    }

    public void setSelectedSlot(int slot) {
        if (slot < 0 || slot >= HOTBAR) throw new IllegalArgumentException("not a hotbar slot: " + slot);
        selected = slot;
    }

    public ItemStack getSelectedItem() {
        return items[selected];
    }

    /**
     * Puts the stack away, taking items off it: first onto stacks of the same item (the selected
     * slot first), then into empty slots, hotbar first. True when all of it found room.
     */
    public boolean add(ItemStack stack) {
        if (stack.isEmpty()) return false;
        for (int k = -1; k < SIZE && !stack.isEmpty(); k++) {
            int i = k < 0 ? selected : k;
            ItemStack there = items[i];
            int room = Math.min(there.getMaxStackSize(), getMaxStackSize()) - there.getCount();
            if (!there.isEmpty() && ItemStack.isSameItem(there, stack) && room > 0) {
                int n = Math.min(room, stack.getCount());
                there.grow(n);
                stack.shrink(n);
            }
        }
        for (int i = 0; i < SIZE && !stack.isEmpty(); i++) {
            if (items[i].isEmpty()) items[i] = stack.split(Math.min(stack.getCount(), stack.getMaxStackSize()));
        }
        return stack.isEmpty();
    }
}
