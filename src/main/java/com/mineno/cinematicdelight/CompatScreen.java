/*
 * Adapts the game's Screen callbacks, which pass event objects, to five abstract hooks that take
 * plain numbers, so subclasses deal only with positions, button numbers and key codes. Each render
 * wraps the frame's graphics in a new Canvas. During keyPressed the event is kept in a field, so a
 * subclass's key method can hand it to vanilla handling through defaultKey.
 */
package com.mineno.cinematicdelight;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.input.KeyEvent;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.network.chat.Component;

/** A screen that turns the game's render, mouse and key callbacks into draw, click, drag, release and key. */
public abstract class CompatScreen extends Screen {
    /** The key event being handled, for {@link #defaultKey}. */
    private KeyEvent currentKey;

    protected CompatScreen(Component title) {
        super(title);
    }

    protected abstract void draw(Canvas g, int mouseX, int mouseY, float partialTick);

    protected abstract boolean click(double x, double y, int button);

    protected abstract boolean drag(double x, double y, int button);

    protected abstract boolean release(double x, double y, int button);

    protected abstract boolean key(int keyCode, int scanCode, int modifiers);

    /** Hands the current key to the vanilla handling (Escape closes through onClose). */
    protected boolean defaultKey() {
        // Outside a key callback currentKey is null, so the call returns false and does nothing.
        return currentKey != null && super.keyPressed(currentKey);
    }

    @Override
    public void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        draw(new Canvas(graphics), mouseX, mouseY, partialTick);
    }

    @Override
    public boolean mouseClicked(MouseButtonEvent event, boolean doubleClick) {
        // The double-click flag is not passed on.
        return click(event.x(), event.y(), event.button());
    }

    @Override
    public boolean mouseDragged(MouseButtonEvent event, double dragX, double dragY) {
        return drag(event.x(), event.y(), event.button());
    }

    @Override
    public boolean mouseReleased(MouseButtonEvent event) {
        return release(event.x(), event.y(), event.button());
    }

    @Override
    public boolean keyPressed(KeyEvent event) {
        currentKey = event;
        try {
            return key(event.key(), event.scancode(), event.modifiers());
        } finally {
            // Cleared in finally, so even a throwing handler leaves no stale event for a later
            // defaultKey.
            currentKey = null;
        }
    }
}
