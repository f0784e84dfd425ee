// Stand-in for Minecraft's net.minecraft.world.entity.Entity (the real game cannot be had here).
package net.minecraft.world.entity;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.util.Mth;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

/**
 * Something in the world: feet position, view rotation (with last tick's values for
 * interpolation) and a box that collides with blocks when moved. Gravity is the caller's.
 */
public class Entity {
    private static final double STEP_UP = 0.6;
    private static final float WIDTH = 0.6f;
    private static final float HEIGHT = 1.8f;
    private static final float EYE_HEIGHT = 1.62f;

    protected final Level level;
    private double x;
    private double y;
    private double z;
    /** Position at the start of this tick. */
    public double xo;
    public double yo;
    public double zo;
    private float yRot;
    private float xRot;
    private float yHeadRot;
    /** Rotation at the start of this tick. */
    public float yRotO;
    public float xRotO;
    public boolean onGround;
    private boolean shiftKeyDown;

    public Entity(Level level) {
        this.level = level;
    }

    /** Starts a tick: the current position and rotation become the previous ones. */
    public void tick() {
        // Only the previous values are kept here, while the game's tick also runs fire, fluid and
        // other per-tick checks.
        keepPrevious();
    }

    private void keepPrevious() {
        xo = x;
        yo = y;
        zo = z;
        yRotO = yRot;
        xRotO = xRot;
    }

    public double getX() { return x; }

    public double getY() { return y; }

    public double getZ() { return z; }

    public void setPos(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    /** Places the entity with no interpolation from where it was. */
    public void snapTo(double x, double y, double z, float yaw, float pitch) {
        setPos(x, y, z);
        setYRot(yaw);
        setXRot(pitch);
        keepPrevious();
    }

    public Vec3 position() {
        return new Vec3(x, y, z);
    }

    public BlockPos blockPosition() {
        return BlockPos.containing(x, y, z);
    }

    public float getYRot() { return yRot; }

    public void setYRot(float yaw) { yRot = yaw; }

    public float getXRot() { return xRot; }

    /**
     * The pitch is clamped here; the game's setXRot stores it as given, and only turn clamps it.
     */
    public void setXRot(float pitch) { xRot = Mth.clamp(pitch, -90f, 90f); }

    public void setYHeadRot(float yaw) { yHeadRot = yaw; }

    /** Turns the view by degrees; the previous values move along so the turn is not interpolated. */
    public void turn(double dyaw, double dpitch) {
        float oldYaw = yRot, oldPitch = xRot;
        setYRot(yRot + (float) dyaw);
        setXRot(xRot + (float) dpitch);
        yRotO += yRot - oldYaw;
        xRotO += xRot - oldPitch;
    }

    public float getViewYRot(float partial) {
        return Mth.lerp(partial, yRotO, yRot);
    }

    public float getViewXRot(float partial) {
        return Mth.lerp(partial, xRotO, xRot);
    }

    public Vec3 getEyePosition() {
        return new Vec3(x, y + EYE_HEIGHT, z);
    }

    public Vec3 getEyePosition(float partial) {
        return new Vec3(xo + (x - xo) * partial, yo + (y - yo) * partial + EYE_HEIGHT, zo + (z - zo) * partial);
    }

    /** The horizontal direction the entity faces. */
    public Direction getDirection() {
        return Direction.fromYRot(yRot);
    }

    public double distanceToSqr(Vec3 p) {
        return position().distanceToSqr(p);
    }

    public boolean isAlive() {
        // Always true here, while in the game an entity stops being alive once it is removed.
        return true;
    }

    public boolean isPassenger() {
        // Always false here; the game checks whether there is a vehicle.
        return false;
    }

    public boolean isShiftKeyDown() {
        return shiftKeyDown;
    }

    public void setShiftKeyDown(boolean down) {
        shiftKeyDown = down;
    }

    public AABB getBoundingBox() {
        // Every entity has the same 0.6 by 1.8 box here, while in the game the size comes from its
        // type and pose.
        return new AABB(x - WIDTH / 2, y, z - WIDTH / 2, x + WIDTH / 2, y + HEIGHT, z + WIDTH / 2);
    }

    /**
     * Moves by the offset as far as the block boxes allow (vertical first, then X, then Z); when
     * on the ground and stopped sideways, tries stepping up to 0.6 onto what is in the way.
     */
    public void move(double dx, double dy, double dz) {
        AABB box = getBoundingBox();
        // Only block boxes are gathered here, while the game also collides with the world border
        // and with solid entities such as boats.
        List<AABB> walls = level.getBlockCollisions(box.expandTowards(dx, dy, dz));
        double my = collide(1, box, walls, dy);
        double mx = collide(0, box.move(0, my, 0), walls, dx);
        double mz = collide(2, box.move(mx, my, 0), walls, dz);
        boolean landed = dy < 0 && my != dy;
        if ((onGround || landed) && (mx != dx || mz != dz)) {
            double fall = Math.min(0, dy);
            List<AABB> around = level.getBlockCollisions(box.expandTowards(dx, STEP_UP, dz).expandTowards(0, fall, 0));
            double rise = collide(1, box, around, STEP_UP);
            double sx = collide(0, box.move(0, rise, 0), around, dx);
            double sz = collide(2, box.move(sx, rise, 0), around, dz);
            double down = collide(1, box.move(sx, rise, sz), around, fall - rise);
            if (sx * sx + sz * sz > mx * mx + mz * mz) {
                mx = sx;
                mz = sz;
                my = rise + down;
                landed = down != fall - rise;
            }
        }
        onGround = landed;
        setPos(x + mx, y + my, z + mz);
    }

    private static double collide(int axis, AABB box, List<AABB> walls, double offset) {
        for (AABB wall : walls) offset = wall.collide(axis, box, offset);
        return offset;
    }
}
