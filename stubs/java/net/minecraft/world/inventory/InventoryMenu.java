// Stand-in for Minecraft's net.minecraft.world.inventory.InventoryMenu (the real game cannot be had here).
package net.minecraft.world.inventory;

import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

/** The player's own menu: 0-8 crafting and armour places, 9-35 inventory 9-35, 36-44 the hotbar. */
public class InventoryMenu extends AbstractContainerMenu {
    public InventoryMenu(Inventory inventory) {
        super(0);
        // Nine plain slots stand in for the game's result, crafting grid and armour slots, and
        // there is no offhand slot 45.
        SimpleContainer places = new SimpleContainer(9);
        for (int i = 0; i < 9; i++) addSlot(new Slot(places, i, 98 + i % 3 * 18, 18 + i / 3 * 18));
        addPlayerInventory(inventory);
    }

    /** Inventory rows to the hotbar and back; the crafting and armour places empty into either. */
    @Override
    public ItemStack quickMoveStack(Player player, int index) {
        Slot slot = slots.get(index);
        if (!slot.hasItem()) return ItemStack.EMPTY;
        ItemStack stack = slot.getItem(), before = stack.copy();
        boolean moved = index < 9 ? moveItemStackTo(stack, 9, 45, false)
                : index < 36 ? moveItemStackTo(stack, 36, 45, false)
                : moveItemStackTo(stack, 9, 36, false);
        if (!moved) return ItemStack.EMPTY;
        slot.set(stack.isEmpty() ? ItemStack.EMPTY : stack);
        return before;
    }
}
