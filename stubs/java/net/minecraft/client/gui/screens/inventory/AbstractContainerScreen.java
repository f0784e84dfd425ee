// Stand-in for Minecraft's net.minecraft.client.gui.screens.inventory.AbstractContainerScreen (the real game cannot be had here).
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.input.KeyEvent;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;

/** The screen of an open menu; closing it closes the menu and returns the player to the inventory menu. */
public abstract class AbstractContainerScreen<T extends AbstractContainerMenu> extends Screen {
    protected final T menu;

    public AbstractContainerScreen(T menu, Inventory playerInventory, Component title) {
        super(title);
        this.menu = menu;
    }

    public T getMenu() { return menu; }

    @Override
    public void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        graphics.drawString(font, title, (width - font.width(title)) / 2, 6, 0xFF404040, false);
        graphics.renderItem(menu.getCarried(), mouseX - 8, mouseY - 8);
    }

    /** The inventory key closes a container screen too. */
    @Override
    public boolean keyPressed(KeyEvent event) {
        if (minecraft.options.keyInventory.matches(event)) {
            onClose();
            return true;
        }
        return super.keyPressed(event);
    }

    @Override
    public void onClose() {
        // Minecraft calls player.closeContainer here, which also tells the server that the menu
        // closed; this stub only resets the menu.
        if (minecraft.player != null) minecraft.player.containerMenu = minecraft.player.inventoryMenu;
        super.onClose();
    }

    @Override
    public void removed() {
        if (minecraft.player != null) menu.removed(minecraft.player);
    }
}
