// Stand-in for Minecraft's net.minecraft.world.phys.shapes.VoxelShape (the real game cannot be had here).
package net.minecraft.world.phys.shapes;

import java.util.List;

import net.minecraft.core.Direction;
import net.minecraft.world.phys.AABB;

/** A block's collision shape: boxes in block-local coordinates (0..1). */
public final class VoxelShape {
    public static final VoxelShape EMPTY = new VoxelShape(List.of());

    private final List<AABB> boxes;

    public VoxelShape(List<AABB> boxes) {
        this.boxes = List.copyOf(boxes);
    }

    public boolean isEmpty() {
        return boxes.isEmpty();
    }

    public List<AABB> toAabbs() {
        return boxes;
    }

    /** The highest coordinate of the shape along an axis (0 when empty). */
    public double max(Direction.Axis axis) {
        // Starting from 0 gives 0 for an empty shape, unlike Minecraft, which gives negative
        // infinity.
        double max = 0;
        for (AABB b : boxes) {
            max = Math.max(max, axis == Direction.Axis.X ? b.maxX : axis == Direction.Axis.Y ? b.maxY : b.maxZ);
        }
        return max;
    }
}
