package com.mineno.cinematicdelight;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.phys.shapes.VoxelShape;

/**
 * Finds how the player can reach a cooking pot: a breadth-first search over the
 * cells the player can stand in, from their position to a standable cell beside
 * one of the pot's sides, or standing in place when already close enough.
 */
public final class PotReach {
    /**
     * This order is the order in which neighbours are tried. It decides which of several equally
     * short routes the search returns.
     */
    private static final Direction[] HORIZONTAL = {
            Direction.NORTH, Direction.EAST, Direction.SOUTH, Direction.WEST
    };
    /** Search depth limit in steps. */
    private static final int MAX_STEPS = 8;
    /**
     * Caps the number of recorded cells, not the number expanded. Once 500 are known, the search
     * ends with null.
     */
    private static final int MAX_VISITED = 500;
    /**
     * Horizontal distance in blocks from the pot's bottom center.
     */
    private static final double IN_PLACE_REACH = 2.6;

    /**
     * @param path     tiles to walk, bottom centers in route order (empty = in place)
     * @param stand    where the player ends up standing
     * @param behind   horizontal direction from the pot toward the stand tile
     * @param length   walking distance in blocks
     * @param canStepBack whether the tile beyond the stand tile, away from the pot, is standable too
     */
    public record Plan(List<Vec3> path, Vec3 stand, Direction behind, double length, boolean canStepBack) {}

    private PotReach() {}

    /** The route to the first side, in the given order, whose tile the player can walk to. */
    public static Plan plan(ClientLevel level, LocalPlayer player, BlockPos pot,
                            List<Direction> sides, int[] levels) {
        // The first side with a route wins, even if a later side is closer. Standing in place is
        // tried only when no side has a route, and it may also return null.
        for (Direction d : sides) {
            Plan p = planSide(level, player, pot, d, levels);
            if (p != null) return p;
        }
        return inPlace(player, pot);
    }

    /** Next to the pot needs no route at all. */
    private static Plan inPlace(LocalPlayer player, BlockPos pot) {
        Vec3 c = Vec3.atBottomCenterOf(pot);
        double dx = player.getX() - c.x, dz = player.getZ() - c.z;
        if (Math.hypot(dx, dz) > IN_PLACE_REACH) return null;
        // With the player exactly over the center, the offset has no direction, so their own
        // facing is reversed instead.
        Direction behind = (Math.abs(dx) < 1e-4 && Math.abs(dz) < 1e-4)
                ? player.getDirection().getOpposite()
                : Compat.horizontal(dx, dz);
        return new Plan(Collections.emptyList(), player.position(), behind, 0, false);
    }

    private static Plan planSide(ClientLevel level, LocalPlayer player, BlockPos pot,
                                 Direction d, int[] ys) {
        BlockPos around = pot.relative(d);
        BlockPos stand = null;
        // Height offsets are tried in the given order, and the first standable one is used.
        for (int y : ys) {
            BlockPos cand = around.offset(0, y, 0);
            if (standable(level, cand)) {
                stand = cand;
                break;
            }
        }
        if (stand == null) return null;

        // The start cell is used as the origin even if it is not standable itself.
        BlockPos start = player.blockPosition();
        List<BlockPos> route = findPath(level, start, stand);
        if (route == null) return null;   // no walkable way to this side

        List<Vec3> path = new ArrayList<>();
        double len = 0;
        // The first segment is measured from the player's exact position, later ones between tile
        // centers.
        Vec3 prev = player.position();
        for (BlockPos b : route) {
            Vec3 st = Vec3.atBottomCenterOf(b);
            len += Math.hypot(st.x - prev.x, st.z - prev.z);
            path.add(st);
            prev = st;
        }
        Vec3 standPos = Vec3.atBottomCenterOf(stand);
        // An empty route means the player already stands in the target tile. The length is then
        // only the offset to its center.
        if (path.isEmpty())
            len = Math.hypot(standPos.x - player.getX(), standPos.z - player.getZ());

        // stand.relative(d) is the next tile outward, away from the pot, at the stand tile's
        // height.
        boolean canStepBack = standable(level, stand.relative(d));
        return new Plan(path, standPos, d, len, canStepBack);
    }

    /**
     * Breadth-first searches the tiles you can stand on from {@code start} to
     * {@code goal}, walking one block horizontally on the same level or dropping
     * one block down.  Returns the tiles in order to walk them (without the start),
     * or null when the goal is not found within the step and visit limits.
     */
    private static List<BlockPos> findPath(ClientLevel level, BlockPos start, BlockPos goal) {
        if (start.equals(goal)) return Collections.emptyList();

        Map<BlockPos, BlockPos> prev = new HashMap<>();
        ArrayDeque<BlockPos> queue = new ArrayDeque<>();
        Map<BlockPos, Integer> steps = new HashMap<>();
        // Start maps to itself. unwind stops on reaching it, so the start never appears in the
        // route.
        prev.put(start, start);
        steps.put(start, 0);
        queue.add(start);

        while (!queue.isEmpty() && prev.size() < MAX_VISITED) {
            BlockPos c = queue.poll();
            int s = steps.get(c);
            // Cells reached in MAX_STEPS steps are not expanded, so routes are at most 8 tiles
            // long. Only level moves and one-block drops exist, so a route never climbs.
            if (s >= MAX_STEPS) continue;
            for (Direction d : HORIZONTAL) {
                BlockPos base = c.relative(d);
                // Try the same level first, then one block down.
                for (int dy = 0; dy >= -1; dy--) {
                    BlockPos n = base.offset(0, dy, 0);
                    if (prev.containsKey(n) || !standable(level, n)) continue;
                    if (dy == -1) {
                        // The drop needs open space above the lower cell.
                        if (!passable(level, base.above())) continue;
                    }
                    prev.put(n, c);
                    steps.put(n, s + 1);
                    // The goal is checked when it is discovered, not when it is polled.
                    // Breadth-first order still makes this route one of the shortest.
                    if (n.equals(goal)) return unwind(prev, start, n);
                    queue.add(n);
                    // Once the same-level cell is taken, the drop below that base is not tried
                    // from this cell.
                    break;   // only one of the level or the drop step from one base
                }
            }
        }
        return null;
    }

    private static List<BlockPos> unwind(Map<BlockPos, BlockPos> prev, BlockPos start, BlockPos end) {
        List<BlockPos> out = new ArrayList<>();
        BlockPos c = end;
        while (!c.equals(start)) {
            out.add(c);
            c = prev.get(c);
        }
        Collections.reverse(out);
        return out;
    }

    /**
     * A tile you can stand in: no fluid, headroom, and something to stand on.
     * A low shape in the cell itself (at most half a block) is stood on top of,
     * needing a second free cell above unless it is very flat.  Otherwise the
     * block below must have a sturdy top face or a collision shape reaching at
     * least half a block high.
     */
    public static boolean standable(ClientLevel level, BlockPos foot) {
        BlockState state = level.getBlockState(foot);
        // Fluid in the foot cell rules the tile out.
        if (!state.getFluidState().isEmpty()) return false;

        VoxelShape body = state.getCollisionShape(level, foot);
        double top = body.isEmpty() ? 0 : body.max(Direction.Axis.Y);
        // Anything taller than half a block counts as a wall, not a step.
        if (top > 0.5) return false;                        // too tall to stand on
        if (!passable(level, foot.above())) return false;   // no headroom
        if (top > 0) {
            // Standing on a low shape lifts the head. Up to 0.2 high, one free cell is enough.
            // Between 0.2 and 0.5, a second free cell above is needed.
            return top <= 0.2 || passable(level, foot.above(2));
        }

        BlockPos below = foot.below();
        BlockState support = level.getBlockState(below);
        if (support.isFaceSturdy(level, below, Direction.UP)) return true;
        VoxelShape floor = support.getCollisionShape(level, below);
        // Without a sturdy top face, the support still counts if its shape reaches at least half a
        // block.
        return !floor.isEmpty() && floor.max(Direction.Axis.Y) >= 0.5;
    }

    private static boolean passable(ClientLevel level, BlockPos cell) {
        BlockState state = level.getBlockState(cell);
        // Passable means no collision and no fluid.
        return state.getCollisionShape(level, cell).isEmpty()
                && state.getFluidState().isEmpty();
    }
}
