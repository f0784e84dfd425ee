// Stand-in for Minecraft's net.minecraft.client.gui.Gui (the real game cannot be had here).
package net.minecraft.client.gui;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;

/** The in-game GUI: the open screen and the HUD. */
public class Gui {
    public final Hud hud = new Hud();
    private final Minecraft minecraft;
    private Screen screen;

    public Gui(Minecraft minecraft) {
        this.minecraft = minecraft;
    }

    public Screen screen() { return screen; }

    /** Closes the open screen (removed) and opens the given one (init), or none for null. */
    public void setScreen(Screen next) {
        // Minecraft keeps the open screen on the Minecraft object and switches it in
        // Minecraft.setScreen, not in its Gui.
        if (screen != null) screen.removed();
        screen = next;
        if (next != null)
            next.init(minecraft, minecraft.getWindow().getGuiScaledWidth(), minecraft.getWindow().getGuiScaledHeight());
    }
}
