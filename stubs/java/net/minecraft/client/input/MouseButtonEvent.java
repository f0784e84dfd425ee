// Stand-in for Minecraft's net.minecraft.client.input.MouseButtonEvent (the real game cannot be had here).
package net.minecraft.client.input;

/** One mouse button event at a cursor position in GUI pixels. */
public record MouseButtonEvent(double x, double y, MouseButtonInfo buttonInfo) {
    public int button() {
        return buttonInfo.button();
    }
}
