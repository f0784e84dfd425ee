// Stand-in for Minecraft's net.minecraft.client.input.MouseButtonInfo (the real game cannot be had here).
package net.minecraft.client.input;

/** Which mouse button (0 = left, 1 = right) and the modifier bits held with it. */
public record MouseButtonInfo(int button, int modifiers) {
}
