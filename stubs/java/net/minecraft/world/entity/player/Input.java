// Stand-in for Minecraft's net.minecraft.world.entity.player.Input (the real game cannot be had here).
package net.minecraft.world.entity.player;

/** The movement keys held in one tick. */
public record Input(boolean forward, boolean backward, boolean left, boolean right,
                    boolean jump, boolean shift, boolean sprint) {
    public static final Input EMPTY = new Input(false, false, false, false, false, false, false);
}
