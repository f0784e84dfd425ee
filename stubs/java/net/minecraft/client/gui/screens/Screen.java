// Stand-in for Minecraft's net.minecraft.client.gui.screens.Screen (the real game cannot be had here).
package net.minecraft.client.gui.screens;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.input.KeyEvent;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.network.chat.Component;

/** A full-screen GUI: sized and built by init, drawn each frame, fed mouse and keys while open. */
public class Screen {
    public static final int KEY_ESCAPE = 256;

    protected final Component title;
    public int width;
    public int height;
    public Minecraft minecraft;
    public Font font;
    /** The screen's widgets (buttons, option rows), rebuilt by each init. */
    protected final List<Object> children = new ArrayList<>();

    protected Screen(Component title) {
        this.title = title;
    }

    public final void init(Minecraft minecraft, int width, int height) {
        this.minecraft = minecraft;
        this.font = minecraft.font;
        this.width = width;
        this.height = height;
        children.clear();
        init();
    }

    protected void init() {
    }

    public List<Object> children() { return children; }

    public void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
    }

    public boolean mouseClicked(MouseButtonEvent event, boolean doubleClick) { return false; }

    public boolean mouseReleased(MouseButtonEvent event) { return false; }

    public boolean mouseDragged(MouseButtonEvent event, double dragX, double dragY) { return false; }

    /** Escape closes the screen. */
    public boolean keyPressed(KeyEvent event) {
        // Escape always closes here; Minecraft first checks shouldCloseOnEsc and also uses keys
        // such as Tab to move focus.
        if (event.key() == KEY_ESCAPE) {
            onClose();
            return true;
        }
        return false;
    }

    public void onClose() {
        minecraft.gui.setScreen(null);
    }

    /** Called when the screen is closed or replaced. */
    public void removed() {
    }

    public boolean isPauseScreen() { return true; }
}
