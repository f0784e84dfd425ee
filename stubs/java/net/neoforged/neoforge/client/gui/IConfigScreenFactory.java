// Stand-in for NeoForge's net.neoforged.neoforge.client.gui.IConfigScreenFactory (the real loader cannot be had here).
package net.neoforged.neoforge.client.gui;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;

/** A mod's config screen, opened from the mod list over the given parent screen. */
@FunctionalInterface
public interface IConfigScreenFactory {
    Screen createScreen(Minecraft minecraft, Screen parent);
}
