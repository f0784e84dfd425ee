// Stand-in for Minecraft's net.minecraft.world.level.Level (the real game cannot be had here).
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.item.crafting.RecipeAccess;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

/** A world of blocks (air where nothing is set), their block entities and the recipes. */
public class Level implements BlockGetter {
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();
    private final Map<BlockPos, BlockEntity> blockEntities = new LinkedHashMap<>();
    private final RecipeManager recipes;
    private final RecipeAccess recipeAccess;

    public Level(RecipeManager recipes) {
        this.recipes = recipes;
        this.recipeAccess = new RecipeAccess(recipes);
    }

    @Override
    public BlockState getBlockState(BlockPos pos) {
        BlockState state = blocks.get(pos);
        return state != null ? state : Blocks.AIR.defaultBlockState();
    }

    @Override
    public BlockEntity getBlockEntity(BlockPos pos) {
        return blockEntities.get(pos);
    }

    /** Sets a block; a new kind of block replaces the block entity (air removes it). */
    public boolean setBlock(BlockPos pos, BlockState state) {
        // Always returns true here, even when the state is unchanged, while the game returns false
        // when nothing changed. No neighbour updates and no placement or removal hooks run here,
        // unlike the game.
        pos = pos.immutable();
        BlockState old = getBlockState(pos);
        if (state.isAir()) blocks.remove(pos);
        else blocks.put(pos, state);
        BlockEntity be = blockEntities.get(pos);
        if (be != null && old.getBlock() == state.getBlock()) {
            be.setBlockState(state);
            return true;
        }
        blockEntities.remove(pos);
        BlockEntity created = state.getBlock().newBlockEntity(pos, state);
        if (created != null) {
            created.setLevel(this);
            blockEntities.put(pos, created);
        }
        return true;
    }

    public Collection<BlockEntity> blockEntities() {
        return Collections.unmodifiableCollection(blockEntities.values());
    }

    /** One game tick: every block entity ticks. */
    public void tickBlockEntities() {
        // Every block entity's tick runs on each call here, while the game ticks only block
        // entities whose block supplies a ticker.
        for (BlockEntity be : new ArrayList<>(blockEntities.values())) be.tick();
    }

    public RecipeManager recipes() {
        return recipes;
    }

    public RecipeAccess recipeAccess() {
        return recipeAccess;
    }

    /** The collision boxes, in world coordinates, of the blocks the area touches. */
    public List<AABB> getBlockCollisions(AABB area) {
        List<AABB> out = new ArrayList<>();
        for (int x = (int) Math.floor(area.minX); x <= (int) Math.floor(area.maxX); x++)
            for (int y = (int) Math.floor(area.minY); y <= (int) Math.floor(area.maxY); y++)
                for (int z = (int) Math.floor(area.minZ); z <= (int) Math.floor(area.maxZ); z++) {
                    BlockPos pos = new BlockPos(x, y, z);
                    for (AABB box : getBlockState(pos).getCollisionShape(this, pos).toAabbs())
                        out.add(box.move(x, y, z));
                }
        return out;
    }

    /** The first block collision box the segment from..to meets, walking the cells it crosses in order. */
    public BlockHitResult clip(ClipContext ctx) {
        Vec3 from = ctx.getFrom(), to = ctx.getTo(), d = to.subtract(from);
        int x = (int) Math.floor(from.x), y = (int) Math.floor(from.y), z = (int) Math.floor(from.z);
        int sx = (int) Math.signum(d.x), sy = (int) Math.signum(d.y), sz = (int) Math.signum(d.z);
        double tx = boundary(from.x, d.x), ty = boundary(from.y, d.y), tz = boundary(from.z, d.z);
        double dx = sx == 0 ? Double.POSITIVE_INFINITY : 1 / Math.abs(d.x);
        double dy = sy == 0 ? Double.POSITIVE_INFINITY : 1 / Math.abs(d.y);
        double dz = sz == 0 ? Double.POSITIVE_INFINITY : 1 / Math.abs(d.z);
        while (true) {
            BlockHitResult hit = clipCell(new BlockPos(x, y, z), from, to);
            if (hit != null) return hit;
            if (tx <= ty && tx <= tz) {
                if (tx > 1) break;
                x += sx;
                tx += dx;
            } else if (ty <= tz) {
                if (ty > 1) break;
                y += sy;
                ty += dy;
            } else {
                if (tz > 1) break;
                z += sz;
                tz += dz;
            }
        }
        return BlockHitResult.miss(to, Direction.getApproximateNearest(-d.x, -d.y, -d.z), BlockPos.containing(to.x, to.y, to.z));
    }

    /** The fraction of the segment at which it first crosses a cell boundary on one axis. */
    private static double boundary(double start, double delta) {
        if (delta == 0) return Double.POSITIVE_INFINITY;
        double cell = Math.floor(start);
        return delta > 0 ? (cell + 1 - start) / delta : (start - cell) / -delta;
    }

    private BlockHitResult clipCell(BlockPos pos, Vec3 from, Vec3 to) {
        Vec3 best = null;
        AABB bestBox = null;
        for (AABB local : getBlockState(pos).getCollisionShape(this, pos).toAabbs()) {
            AABB box = local.move(pos.getX(), pos.getY(), pos.getZ());
            if (box.contains(from)) {
                Vec3 d = to.subtract(from);
                return new BlockHitResult(from, Direction.getApproximateNearest(-d.x, -d.y, -d.z), pos, true);
            }
            Vec3 p = box.clip(from, to).orElse(null);
            if (p != null && (best == null || p.distanceToSqr(from) < best.distanceToSqr(from))) {
                best = p;
                bestBox = box;
            }
        }
        return best == null ? null : new BlockHitResult(best, faceAt(bestBox, best), pos, false);
    }

    /** The face of the box the point lies on. */
    private static Direction faceAt(AABB b, Vec3 p) {
        double[] gaps = {p.y - b.minY, b.maxY - p.y, p.z - b.minZ, b.maxZ - p.z, p.x - b.minX, b.maxX - p.x};
        int best = 0;
        for (int i = 1; i < gaps.length; i++) if (Math.abs(gaps[i]) < Math.abs(gaps[best])) best = i;
        return Direction.values()[best];
    }
}
