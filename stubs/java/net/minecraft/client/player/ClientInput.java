// Stand-in for Minecraft's net.minecraft.client.player.ClientInput (the real game cannot be had here).
package net.minecraft.client.player;

import net.minecraft.world.entity.player.Input;
import net.minecraft.world.phys.Vec2;

/** The player's input for one tick: keys held and the move vector (x = left, y = forward). */
public class ClientInput {
    public Input keyPresses = Input.EMPTY;
    protected Vec2 moveVector = Vec2.ZERO;

    public Vec2 getMoveVector() { return moveVector; }
}
