// Stand-in for Minecraft's net.minecraft.client.gui.layouts.LinearLayout (the real game cannot be had here).
package net.minecraft.client.gui.layouts;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.components.Button;

/** A row of buttons with a gap between them. */
public class LinearLayout {
    private final List<Button> children = new ArrayList<>();
    private int spacing;

    public static LinearLayout horizontal() {
        return new LinearLayout();
    }

    public LinearLayout spacing(int spacing) {
        this.spacing = spacing;
        return this;
    }

    public int spacing() { return spacing; }

    public Button addChild(Button child) {
        children.add(child);
        return child;
    }

    public List<Button> children() { return children; }
}
