// Stand-in for Minecraft's net.minecraft.client.player.LocalPlayer (the real game cannot be had here).
package net.minecraft.client.player;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.component.SwingAnimation;
import net.minecraft.world.phys.Vec2;

/** The player this client controls: moved each tick by its input, with gravity and block collisions. */
public class LocalPlayer extends AbstractClientPlayer {
    /** Blocks a tick at full input. */
    private static final double WALK_SPEED = 0.2;
    private static final double GRAVITY = 0.08;
    private static final double DRAG = 0.98;

    public final ClientPacketListener connection = new ClientPacketListener();
    public final KeyboardInput input;
    private final HandsAndItems hands = new HandsAndItems();
    private double fallSpeed;

    public LocalPlayer(Minecraft minecraft, ClientLevel level) {
        super(level);
        this.input = new KeyboardInput(minecraft.options);
    }

    /**
     * One game tick: last tick's position and rotation are kept for interpolation, the input reads
     * the keys, and its move vector, turned by yaw (forward at yaw 0 is +Z, left is +X), moves the
     * player together with gravity.
     */
    @Override
    public void tick() {
        super.tick();
        input.tick();
        setShiftKeyDown(input.keyPresses.shift());
        Vec2 move = input.getMoveVector();
        double yaw = Math.toRadians(getYRot());
        double sin = Math.sin(yaw), cos = Math.cos(yaw);
        double dx = (move.x * cos - move.y * sin) * WALK_SPEED;
        double dz = (move.x * sin + move.y * cos) * WALK_SPEED;
        fallSpeed = (fallSpeed - GRAVITY) * DRAG;
        // The game's player also jumps, sprints, slows by friction and steps up blocks; here only
        // walking and falling move it.
        move(dx, fallSpeed, dz);
        if (onGround) fallSpeed = 0;
    }

    /** The arm swing animation; nothing here draws it. */
    public void swing(InteractionHand hand, SwingAnimation animation, boolean sendPacket) {
    }

    public HandsAndItems firstPersonHandsAndItems() { return hands; }

    /** The first-person hands' animation state; nothing here draws it. */
    public static final class HandsAndItems {
        public void itemUsed(InteractionHand hand) {
        }
    }
}
