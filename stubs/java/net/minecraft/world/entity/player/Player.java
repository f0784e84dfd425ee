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
    private ItemStack offHand = ItemStack.EMPTY;

    public Player(Level level) {
        super(level);
        inventory = new Inventory(this);
        inventoryMenu = new InventoryMenu(inventory);
        containerMenu = inventoryMenu;
    }

    public Inventory getInventory() {
        return inventory;
    }

    @Override
    public ItemStack getItemInHand(InteractionHand hand) {
        return hand == InteractionHand.MAIN_HAND ? inventory.getSelectedItem() : offHand;
    }

    @Override
    public void setItemInHand(InteractionHand hand, ItemStack stack) {
        if (hand == InteractionHand.MAIN_HAND) inventory.setItem(inventory.getSelectedSlot(), stack);
        else offHand = stack;
    }
}
