// Stand-in for Minecraft's net.minecraft.client.gui.Hud (the real game cannot be had here).
package net.minecraft.client.gui;

import host.game.Trace;

import net.minecraft.client.Minecraft;

/** The vanilla HUD parts: crosshair, selected item name, hotbar. Each part records itself when it draws. */
public class Hud {
    public void render(GuiGraphics g) {
        extractCrosshair(g);
        extractSelectedItemName(g);
        extractHotbarAndDecorations(g);
    }

    public void extractCrosshair(GuiGraphics g) {
        Trace.hud("hud crosshair", true);
        int cx = g.guiWidth() / 2, cy = g.guiHeight() / 2;
        g.fill(cx - 4, cy, cx + 5, cy + 1, 0xFFFFFFFF);
        g.fill(cx, cy - 4, cx + 1, cy + 5, 0xFFFFFFFF);
    }

    public void extractSelectedItemName(GuiGraphics g) {
        Trace.hud("hud selected_item_name", true);
    }

    public void extractHotbarAndDecorations(GuiGraphics g) {
        Trace.hud("hud hotbar", true);
        int x = g.guiWidth() / 2 - 91, y = g.guiHeight() - 22;
        g.fill(x, y, x + 182, y + 22, 0x80000000);
        if (Minecraft.getInstance().player == null) return;
        int sel = Minecraft.getInstance().player.getInventory().getSelectedSlot();
        g.fill(x + sel * 20, y, x + sel * 20 + 22, y + 22, 0x80FFFFFF);
    }
}
