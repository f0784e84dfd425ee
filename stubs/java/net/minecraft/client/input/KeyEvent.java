// Stand-in for Minecraft's net.minecraft.client.input.KeyEvent (the real game cannot be had here).
package net.minecraft.client.input;

/** One key press: the key code (GLFW numbering, Escape = 256), its scancode and the modifier bits. */
public record KeyEvent(int key, int scancode, int modifiers) {
}
