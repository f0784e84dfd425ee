// Stand-in for Minecraft's net.minecraft.world.phys.HitResult (the real game cannot be had here).
package net.minecraft.world.phys;

/** Where a ray ended and whether it hit something. */
public abstract class HitResult {
    /**
     * Has no ENTITY type, unlike Minecraft's HitResult.Type.
     */
    public enum Type { MISS, BLOCK }

    protected final Vec3 location;

    protected HitResult(Vec3 location) {
        this.location = location;
    }

    public Vec3 getLocation() {
        return location;
    }

    public abstract Type getType();
}
