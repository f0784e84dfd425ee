// Stand-in for Minecraft's net.minecraft.world.entity.player.Player (the real game cannot be had here).
package net.minecraft.world.entity.player;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.InventoryMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/** A player: an inventory, its own menu and the menu that is open. The main hand is the selected slot. */
public class Player extends LivingEntity {
    private final Inventory inventory;
    public final InventoryMenu inventoryMenu;
    public AbstractContainerMenu containerMenu;

    public Player(Level level) {
        super(level);
        inventory = new Inventory();
        inventoryMenu = new InventoryMenu(inventory);
        containerMenu = inventoryMenu;
    }

    public Inventory getInventory() {
        return inventory;
    }

    /** The main hand's item; callers only pass MAIN_HAND. */
    public ItemStack getItemInHand(InteractionHand hand) {
        // The hand is ignored, so OFF_HAND also gives the selected item, where the game reads the
        // offhand slot.
        return inventory.getSelectedItem();
    }

    /** Puts the stack in the main hand; callers only pass MAIN_HAND. */
    public void setItemInHand(InteractionHand hand, ItemStack stack) {
        inventory.setItem(inventory.getSelectedSlot(), stack);
    }

    public ItemStack getMainHandItem() {
        return inventory.getSelectedItem();
    }
}
