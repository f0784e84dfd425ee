// Stand-in for Minecraft's net.minecraft.client.player.KeyboardInput (the real game cannot be had here).
package net.minecraft.client.player;

import net.minecraft.client.Options;
import net.minecraft.world.entity.player.Input;
import net.minecraft.world.phys.Vec2;

/** Input read from the movement keys each tick. */
public class KeyboardInput extends ClientInput {
    private final Options options;

    public KeyboardInput(Options options) {
        this.options = options;
    }

    public void tick() {
        // Jump and sprint are always false here; the game's keyboard input reads their keys too.
        keyPresses = new Input(options.keyUp.isDown(), options.keyDown.isDown(), options.keyLeft.isDown(),
                options.keyRight.isDown(), false, options.keyShift.isDown(), false);
        float forward = axis(keyPresses.forward(), keyPresses.backward());
        float left = axis(keyPresses.left(), keyPresses.right());
        // Diagonals are no faster than straight moves.
        float length = (float) Math.hypot(left, forward);
        moveVector = length > 1 ? new Vec2(left / length, forward / length) : new Vec2(left, forward);
    }

    private static float axis(boolean plus, boolean minus) {
        return (plus ? 1 : 0) - (minus ? 1 : 0);
    }
}
