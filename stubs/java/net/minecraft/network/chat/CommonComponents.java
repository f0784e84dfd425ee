// Stand-in for Minecraft's net.minecraft.network.chat.CommonComponents (the real game cannot be had here).
package net.minecraft.network.chat;

/** Shared vanilla texts. */
public final class CommonComponents {
    public static final Component GUI_DONE = Component.translatable("gui.done");

    private CommonComponents() {}
}
