// Stand-in for Minecraft's net.minecraft.world.phys.AABB (the real game cannot be had here).
package net.minecraft.world.phys;

import java.util.Optional;

/** An axis-aligned box. */
public class AABB {
    public final double minX;
    public final double minY;
    public final double minZ;
    public final double maxX;
    public final double maxY;
    public final double maxZ;

    public AABB(double minX, double minY, double minZ, double maxX, double maxY, double maxZ) {
        this.minX = Math.min(minX, maxX);
        this.minY = Math.min(minY, maxY);
        this.minZ = Math.min(minZ, maxZ);
        this.maxX = Math.max(minX, maxX);
        this.maxY = Math.max(minY, maxY);
        this.maxZ = Math.max(minZ, maxZ);
    }

    public AABB move(double dx, double dy, double dz) {
        return new AABB(minX + dx, minY + dy, minZ + dz, maxX + dx, maxY + dy, maxZ + dz);
    }

    /** Grown on the side the offset points to. */
    public AABB expandTowards(double dx, double dy, double dz) {
        return new AABB(minX + Math.min(0, dx), minY + Math.min(0, dy), minZ + Math.min(0, dz),
                maxX + Math.max(0, dx), maxY + Math.max(0, dy), maxZ + Math.max(0, dz));
    }

    public boolean contains(Vec3 p) {
        return p.x >= minX && p.x < maxX && p.y >= minY && p.y < maxY && p.z >= minZ && p.z < maxZ;
    }

    /** Where the segment from..to first enters this box (slab method), if it does. */
    public Optional<Vec3> clip(Vec3 from, Vec3 to) {
        double[] t = {0, 1};
        if (!slab(from.x, to.x - from.x, minX, maxX, t)
                || !slab(from.y, to.y - from.y, minY, maxY, t)
                || !slab(from.z, to.z - from.z, minZ, maxZ, t)) return Optional.empty();
        // When from lies inside the box, t[0] stays 0, so this stub returns from itself;
        // Minecraft's clip finds no face entered from inside and gives an empty result.
        return Optional.of(from.lerp(to, t[0]));
    }

    private static boolean slab(double start, double delta, double lo, double hi, double[] t) {
        if (Math.abs(delta) < 1e-12) return start >= lo && start <= hi;
        double a = (lo - start) / delta, b = (hi - start) / delta;
        t[0] = Math.max(t[0], Math.min(a, b));
        t[1] = Math.min(t[1], Math.max(a, b));
        return t[0] <= t[1];
    }

    /** How far a box moving by offset along an axis (0 X, 1 Y, 2 Z) can go before touching this box. */
    public double collide(int axis, AABB moving, double offset) {
        boolean overlaps = switch (axis) {
            case 0 -> moving.maxY > minY && moving.minY < maxY && moving.maxZ > minZ && moving.minZ < maxZ;
            case 1 -> moving.maxX > minX && moving.minX < maxX && moving.maxZ > minZ && moving.minZ < maxZ;
            default -> moving.maxX > minX && moving.minX < maxX && moving.maxY > minY && moving.minY < maxY;
        };
        if (!overlaps) return offset;
        double lo = axis == 0 ? minX : axis == 1 ? minY : minZ, hi = axis == 0 ? maxX : axis == 1 ? maxY : maxZ;
        double mLo = axis == 0 ? moving.minX : axis == 1 ? moving.minY : moving.minZ;
        double mHi = axis == 0 ? moving.maxX : axis == 1 ? moving.maxY : moving.maxZ;
        if (offset > 0 && mHi <= lo + 1e-7) return Math.min(offset, lo - mHi);
        if (offset < 0 && mLo >= hi - 1e-7) return Math.max(offset, hi - mLo);
        return offset;
    }
}
