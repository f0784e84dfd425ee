// Stand-in for Minecraft's net.minecraft.world.item.component.SwingAnimation (the real game cannot be had here).
package net.minecraft.world.item.component;

/** How an arm swing plays: its length in ticks. */
public record SwingAnimation(int duration) {
    public static final SwingAnimation DEFAULT = new SwingAnimation(6);
}
