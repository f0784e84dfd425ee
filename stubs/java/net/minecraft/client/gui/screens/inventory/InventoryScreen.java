// Stand-in for Minecraft's net.minecraft.client.gui.screens.inventory.InventoryScreen (the real game cannot be had here).
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.InventoryMenu;

/** The player's own inventory screen, over the player's inventory menu. */
public class InventoryScreen extends AbstractContainerScreen<InventoryMenu> {
    public InventoryScreen(Player player) {
        // Minecraft titles this screen with a translatable key, not this literal.
        super(player.inventoryMenu, player.getInventory(), Component.literal("Inventory"));
    }
}
