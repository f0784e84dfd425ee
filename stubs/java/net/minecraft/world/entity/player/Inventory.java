// Stand-in for Minecraft's net.minecraft.world.entity.player.Inventory (the real game cannot be had here).
package net.minecraft.world.entity.player;

import net.minecraft.world.SimpleContainer;
import net.minecraft.world.item.ItemStack;

/** A player's 36 slots: 0-8 the hotbar (one of them selected), 9-35 the rest. */
public class Inventory extends SimpleContainer {
    public static final int SIZE = 36;
    public static final int HOTBAR = 9;

    private int selected;

    public Inventory() {
        super(SIZE);
    }

    public int getSelectedSlot() {
        return selected;
    }

    public void setSelectedSlot(int slot) {
        if (slot < 0 || slot >= HOTBAR) throw new IllegalArgumentException("not a hotbar slot: " + slot);
        selected = slot;
    }

    public ItemStack getSelectedItem() {
        return getItem(selected);
    }

    /**
     * Puts the stack away, taking items off it: first onto stacks of the same item (the selected
     * slot first), then into empty slots, hotbar first. True when all of it found room.
     */
    public boolean add(ItemStack stack) {
        if (stack.isEmpty()) return false;
        for (int k = -1; k < SIZE && !stack.isEmpty(); k++) {
            int i = k < 0 ? selected : k;
            ItemStack there = getItem(i);
            int room = Math.min(there.getMaxStackSize(), getMaxStackSize()) - there.getCount();
            if (!there.isEmpty() && ItemStack.isSameItem(there, stack) && room > 0) {
                int n = Math.min(room, stack.getCount());
                there.grow(n);
                stack.shrink(n);
            }
        }
        for (int i = 0; i < SIZE && !stack.isEmpty(); i++) {
            if (getItem(i).isEmpty()) setItem(i, stack.split(Math.min(stack.getCount(), stack.getMaxStackSize())));
        }
        return stack.isEmpty();
    }
}
