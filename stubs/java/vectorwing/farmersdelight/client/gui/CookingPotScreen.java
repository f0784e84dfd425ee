// Stand-in for Farmer's Delight's vectorwing.farmersdelight.client.gui.CookingPotScreen (the real mod cannot be had here).
package vectorwing.farmersdelight.client.gui;

import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;

import vectorwing.farmersdelight.common.block.entity.container.CookingPotMenu;

/** The screen of the pot's menu. */
public class CookingPotScreen extends AbstractContainerScreen<CookingPotMenu> {
    public CookingPotScreen(CookingPotMenu menu, Inventory inventory) {
        // Title fixed here; the real constructor takes it as an argument.
        super(menu, inventory, Component.literal("Cooking Pot"));
    }
}
