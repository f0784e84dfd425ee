// Stand-in for Minecraft's net.minecraft.client.gui.layouts.HeaderAndFooterLayout (the real game cannot be had here).
package net.minecraft.client.gui.layouts;

import java.util.ArrayList;
import java.util.List;

/** A screen's frame; only its footer rows are kept here. */
public class HeaderAndFooterLayout {
    private final List<LinearLayout> footer = new ArrayList<>();

    public LinearLayout addToFooter(LinearLayout row) {
        footer.add(row);
        return row;
    }

    public List<LinearLayout> footer() { return footer; }
}
