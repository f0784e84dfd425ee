// Stand-in for Minecraft's net.minecraft.client.KeyMapping (the real game cannot be had here).
package net.minecraft.client;

import net.minecraft.client.input.KeyEvent;

/** A binding to one key: whether it is held, and the presses not yet handled. */
public class KeyMapping {
    private final int key;
    private boolean down;
    private int clicks;

    /**
     * Takes only a key code here; Minecraft's constructor also takes a name and a category.
     */
    public KeyMapping(int key) {
        this.key = key;
    }

    public boolean matches(KeyEvent event) { return event.key() == key; }

    public void setDown(boolean down) { this.down = down; }

    public boolean isDown() { return down; }

    /** Queues one press for {@link #consumeClick}. */
    public void click() { clicks++; }

    /** Takes one queued press; false when none is left. */
    public boolean consumeClick() {
        if (clicks == 0) return false;
        clicks--;
        return true;
    }
}
