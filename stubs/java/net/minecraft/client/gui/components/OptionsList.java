// Stand-in for Minecraft's net.minecraft.client.gui.components.OptionsList (the real game cannot be had here).
package net.minecraft.client.gui.components;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.minecraft.client.OptionInstance;

/** The rows of an options screen, in the order added. */
public class OptionsList {
    private final List<OptionInstance<?>> options = new ArrayList<>();

    public void addSmall(OptionInstance<?>... rows) {
        options.addAll(Arrays.asList(rows));
    }

    public List<OptionInstance<?>> options() { return options; }
}
