// Stand-in for Minecraft's net.minecraft.world.inventory.AbstractContainerMenu (the real game cannot be had here).
package net.minecraft.world.inventory;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

/** The slots of an open container plus the stack carried on the cursor, with the click rules. */
public class AbstractContainerMenu {
    public final int containerId;
    public final List<Slot> slots = new ArrayList<>();
    private ItemStack carried = ItemStack.EMPTY;

    public AbstractContainerMenu(int containerId) {
        this.containerId = containerId;
    }

    public Slot addSlot(Slot slot) {
        slot.index = slots.size();
        slots.add(slot);
        return slot;
    }

    /** The inventory's slots 9-35 in three rows, then the hotbar 0-8. */
    protected void addPlayerInventory(Inventory inventory) {
        for (int row = 0; row < 3; row++)
            for (int col = 0; col < 9; col++)
                addSlot(new Slot(inventory, 9 + row * 9 + col, 8 + col * 18, 84 + row * 18));
        for (int col = 0; col < 9; col++) addSlot(new Slot(inventory, col, 8 + col * 18, 142));
    }

    public Slot getSlot(int index) {
        return slots.get(index);
    }

    public ItemStack getCarried() {
        return carried;
    }

    /**
     * A click on a slot. PICKUP: button 0 takes, puts, merges or swaps the whole stack, button 1
     * takes half or puts one. QUICK_MOVE: quickMoveStack. SWAP: with hotbar slot {@code button}.
     */
    public void clicked(int slotId, int button, ContainerInput input, Player player) {
        // Any id outside the list does nothing here, while in the game a PICKUP click at -999,
        // outside the window, throws the carried stack out.
        if (slotId < 0 || slotId >= slots.size()) return;
        Slot slot = slots.get(slotId);
        switch (input) {
            case PICKUP -> pickup(slot, button == 1, player);
            case QUICK_MOVE -> quickMoveStack(player, slotId);
            case SWAP -> swap(slot, button, player);
        }
        if (carried.isEmpty()) carried = ItemStack.EMPTY;
    }

    private void pickup(Slot slot, boolean right, Player player) {
        ItemStack there = slot.getItem();
        if (there.isEmpty()) {
            if (carried.isEmpty() || !slot.mayPlace(carried)) return;
            slot.set(carried.split(Math.min(right ? 1 : carried.getCount(), slot.getMaxStackSize(carried))));
        } else if (carried.isEmpty()) {
            if (slot.mayPickup(player)) carried = slot.remove(right ? (there.getCount() + 1) / 2 : there.getCount());
        } else if (ItemStack.isSameItem(there, carried)) {
            if (slot.mayPlace(carried)) {
                int n = Math.min(right ? 1 : carried.getCount(), slot.getMaxStackSize(carried) - there.getCount());
                if (n <= 0) return;
                slot.set(there.copyWithCount(there.getCount() + n));
                carried.shrink(n);
            } else if (slot.mayPickup(player)) {
                int n = Math.min(there.getCount(), carried.getMaxStackSize() - carried.getCount());
                if (n > 0) carried.grow(slot.remove(n).getCount());
            }
        } else if (slot.mayPlace(carried) && slot.mayPickup(player)
                && carried.getCount() <= slot.getMaxStackSize(carried)) {
            slot.set(carried);
            carried = there;
        }
    }

    private void swap(Slot slot, int hotbar, Player player) {
        Inventory inv = player.getInventory();
        // Button 40 throws here because the inventory has 36 slots, while the game uses it to swap
        // with the offhand.
        ItemStack hot = inv.getItem(hotbar), there = slot.getItem();
        if (hot.isEmpty() && there.isEmpty()) return;
        if (hot.isEmpty()) {
            if (!slot.mayPickup(player)) return;
            inv.setItem(hotbar, there);
            slot.set(ItemStack.EMPTY);
        } else if (there.isEmpty()) {
            if (!slot.mayPlace(hot)) return;
            slot.set(hot.split(Math.min(hot.getCount(), slot.getMaxStackSize(hot))));
            if (hot.isEmpty()) inv.setItem(hotbar, ItemStack.EMPTY);
        } else if (slot.mayPickup(player) && slot.mayPlace(hot) && hot.getCount() <= slot.getMaxStackSize(hot)) {
            slot.set(hot);
            inv.setItem(hotbar, there);
        }
    }

    /**
     * Moves the slot's stack to the other part of the menu: the container's slots come first,
     * the player's inventory slots after. Returns a copy of what was there, or EMPTY if nothing moved.
     */
    public ItemStack quickMoveStack(Player player, int index) {
        // The game leaves this method abstract for each menu to define, so this split at the first
        // Inventory slot exists only in this stub.
        Slot slot = slots.get(index);
        if (!slot.hasItem()) return ItemStack.EMPTY;
        int playerStart = 0;
        while (playerStart < slots.size() && !(slots.get(playerStart).container instanceof Inventory)) playerStart++;
        ItemStack stack = slot.getItem(), before = stack.copy();
        boolean moved = index < playerStart
                ? moveItemStackTo(stack, playerStart, slots.size(), false)
                : moveItemStackTo(stack, 0, playerStart, false);
        if (!moved) return ItemStack.EMPTY;
        slot.set(stack.isEmpty() ? ItemStack.EMPTY : stack);
        return before;
    }

    /** Moves what it can of the stack into slots start..end-1: onto the same item first, then into empty slots. */
    protected boolean moveItemStackTo(ItemStack stack, int start, int end, boolean reverse) {
        boolean moved = false;
        for (int pass = 0; pass < 2; pass++) {
            for (int k = 0; k < end - start && !stack.isEmpty(); k++) {
                Slot s = slots.get(reverse ? end - 1 - k : start + k);
                ItemStack there = s.getItem();
                if (!s.mayPlace(stack)) continue;
                if (pass == 0 && !there.isEmpty() && ItemStack.isSameItem(there, stack)) {
                    int n = Math.min(s.getMaxStackSize(stack) - there.getCount(), stack.getCount());
                    if (n <= 0) continue;
                    s.set(there.copyWithCount(there.getCount() + n));
                    stack.shrink(n);
                    moved = true;
                } else if (pass == 1 && there.isEmpty()) {
                    s.set(stack.split(Math.min(stack.getCount(), s.getMaxStackSize(stack))));
                    moved = true;
                }
            }
        }
        return moved;
    }

    /** The menu closes: what the cursor carries goes back to the inventory. */
    public void removed(Player player) {
        // Whatever does not fit is lost here, while the game drops the rest at the player's feet.
        if (!carried.isEmpty()) player.getInventory().add(carried);
        carried = ItemStack.EMPTY;
    }
}
