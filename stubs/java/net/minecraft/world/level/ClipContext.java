// Stand-in for Minecraft's net.minecraft.world.level.ClipContext (the real game cannot be had here).
package net.minecraft.world.level;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

/** A ray from one point to another; every block mode uses the collision boxes, and there are no fluids. */
public class ClipContext {
    public enum Block { OUTLINE, VISUAL }

    public enum Fluid { NONE }

    private final Vec3 from;
    private final Vec3 to;

    /**
     * The entity is ignored here, while the game makes a collision context from it.
     */
    public ClipContext(Vec3 from, Vec3 to, Block block, Fluid fluid, Entity entity) {
        this.from = from;
        this.to = to;
    }

    public Vec3 getFrom() {
        return from;
    }

    public Vec3 getTo() {
        return to;
    }
}
