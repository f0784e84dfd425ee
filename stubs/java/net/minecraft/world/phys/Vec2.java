// Stand-in for Minecraft's net.minecraft.world.phys.Vec2 (the real game cannot be had here).
package net.minecraft.world.phys;

/** An immutable 2D vector; for movement input x is left and y is forward. */
public class Vec2 {
    public static final Vec2 ZERO = new Vec2(0, 0);

    public final float x;
    public final float y;

    public Vec2(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
