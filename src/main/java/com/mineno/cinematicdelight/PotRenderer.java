package com.mineno.cinematicdelight;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import java.util.Map;
import java.util.WeakHashMap;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

import vectorwing.farmersdelight.common.block.CookingPotBlock;
import vectorwing.farmersdelight.common.block.entity.CookingPotBlockEntity;

/**
 * Everything inside the pot and a little on top of it: floating ingredients
 * (hidden while they are still in flight), the cooked meal, the spoon and the
 * containers leaning on the side.
 */
public final class PotRenderer {
    /** Water level as a fraction of the block. */
    static final double WATER = 0.5;
    /** Distance from the pot center to its wall. */
    private static final double WALL = 6.0 / 16;
    /** Orbit radius of the ingredient ring around the center. */
    private static final double RING = 0.2;
    /** Idle simmer swirl when the pot is heated but nothing stirs it. */
    private static final double SIMMER_REV = 0.04;

    /**
     * Items are drawn at these fractions of their FIXED-context size.
     */
    private static final float ITEM_SCALE = 0.3f;
    private static final float MEAL_SCALE = 0.45f;
    private static final float BOWL_SCALE = 0.3f;
    /** The containers lean against the pot, degrees. */
    private static final float BOWL_LEAN = 15f;
    /** Lateral spacing of the row of containers, roughly one item width. */
    private static final double BOWL_SPACING = 0.21;

    /**
     * Keyed weakly by the block entity, so removed pots do not hold their entries. The value is
     * {angle in radians, time of the last update in seconds}.
     */
    private static final Map<CookingPotBlockEntity, double[]> SWIRL = new WeakHashMap<>();

    private PotRenderer() {}

    public static void draw(CookingPotBlockEntity pot, PoseStack pose, Draw buffers,
                            int packedLight, int packedOverlay) {
        Level level = pot.getLevel();
        if (level == null) return;
        BlockPos pos = pot.getBlockPos();
        int light = Compat.light(level, pos.above());
        Minecraft mc = Minecraft.getInstance();
        Direction facing = facing(pot.getBlockState());

        // When slots 6 and 8 are both filled, slot 6 is shown.
        ItemStack meal = pot.getInventory().getStackInSlot(6);
        ItemStack output = pot.getInventory().getStackInSlot(8);
        // Only slot 6 counts as a meal here. A pot with just slot 8 filled still drifts while
        // heated.
        double angle = swirl(pot, pos, !meal.isEmpty());

        if (meal.isEmpty() && output.isEmpty()) {
            renderIngredients(mc, pose, buffers, light, level, pot, pos, angle);
        } else {
            // The finished meal simmers in the water until it is taken out.
            renderMeal(mc, pose, buffers, light, level, meal.isEmpty() ? output : meal, angle);
        }

        // The resting spoon is drawn only while no stirring is going on.
        if (Hand3D.loopRevs(pos) <= 0) {
            renderSpoon(mc, pose, buffers, packedLight, packedOverlay, pot.getBlockState(), facing, angle);
        }
        renderContainers(mc, pose, buffers, light, level, pot, facing);
    }

    private static Direction facing(BlockState state) {
        return state.hasProperty(CookingPotBlock.FACING)
                ? state.getValue(CookingPotBlock.FACING) : Direction.NORTH;
    }

    /**
     * One swirl angle in real seconds, shared by everything the pot shows
     * (ingredients, the meal, the spoon).  Stirring drives it, an idle but
     * heated pot without a meal drifts slowly.
     */
    private static double swirl(CookingPotBlockEntity pot, BlockPos pos, boolean hasMeal) {
        double now = System.nanoTime() / 1e9;
        double[] acc = SWIRL.computeIfAbsent(pot, p -> new double[]{0, now});
        // The first call gives dt = 0. Gaps longer than 0.1 s, such as a pause or the pot leaving
        // view, count as 0.1 s, so the angle never jumps.
        double dt = Math.min(0.1, now - acc[1]);
        acc[1] = now;
        double revs = Hand3D.loopRevs(pos);
        // 0.04 revolutions per second is one full turn every 25 s.
        if (revs <= 0 && !hasMeal && pot.isHeated()) revs = SIMMER_REV;
        // For example, 1 rev/s over a 0.05 s frame adds 2π × 0.05 ≈ 0.314 rad.
        acc[0] += revs * Math.PI * 2 * dt;      // only advances, never snaps back
        return acc[0];
    }

    private static void renderIngredients(Minecraft mc, PoseStack pose, Draw buffers,
                                          int light, Level level, CookingPotBlockEntity pot,
                                          BlockPos pos, double angle) {
        int present = 0;
        // The count includes slots that are hidden below because they are still in flight. With
        // one landed and one flying, the landed item already sits on the ring.
        for (int i = 0; i < 6; i++) {
            if (!pot.getInventory().getStackInSlot(i).isEmpty()) present++;
        }
        if (present == 0) return;

        int inFlight = PotFx.inFlight(pos);
        double seconds = System.nanoTime() / 1e9;
        // Walking down from slot 5 means the highest filled slots are the ones hidden.
        for (int i = 5; i >= 0; i--) {
            ItemStack stack = pot.getInventory().getStackInSlot(i);
            if (stack.isEmpty()) continue;
            // The last filled slots stand for the stacks still flying into the pot.
            if (inFlight > 0) {
                inFlight--;
                continue;
            }
            // A single item sits in the center, several spread on a ring.
            double a = angle + i * (Math.PI / 3);
            double r = present == 1 ? 0 : RING;
            // Bobs by ±0.012 blocks and tilts by ±8 degrees, each slot out of phase with the
            // others.
            double bob = 0.012 * Math.sin(seconds * 2.1 + i * 1.3);
            float tilt = (float) (8 * Math.sin(seconds * 1.7 + i * 2.1));

            pose.pushPose();
            pose.translate(0.5 + Math.cos(a) * r,
                    (float) (WATER + 0.06) + bob,
                    0.5 + Math.sin(a) * r);
            Compat.rotate(pose, Axis.YP.rotation((float) (Math.PI / 2 - a)));
            Compat.rotate(pose, Axis.ZP.rotationDegrees(tilt));
            pose.scale(ITEM_SCALE, ITEM_SCALE, ITEM_SCALE);
            buffers.item(pose, stack, ItemDisplayContext.FIXED, light, i);
            pose.popPose();
        }
    }

    private static void renderMeal(Minecraft mc, PoseStack pose, Draw buffers,
                                   int light, Level level, ItemStack meal, double angle) {
        double seconds = System.nanoTime() / 1e9;
        pose.pushPose();
        // The meal floats 0.1125 above the water line and bobs by ±0.01.
        pose.translate(0.5, (float) (WATER + 0.1125) + 0.01 * Math.sin(seconds * 1.5), 0.5);
        // Turns against the swirl, plus its own 0.3 rad/s drift.
        Compat.rotate(pose, Axis.YP.rotation((float) (-angle - seconds * 0.3)));
        pose.scale(MEAL_SCALE, MEAL_SCALE, MEAL_SCALE);
        buffers.item(pose, meal, ItemDisplayContext.FIXED, light, 0);
        pose.popPose();
    }

    private static void renderSpoon(Minecraft mc, PoseStack pose, Draw buffers,
                                    int light, int overlay, BlockState state, Direction facing,
                                    double angle) {
        pose.pushPose();
        // Moving to the center and back makes the rotation pivot on the block center, not the
        // corner.
        pose.translate(0.5, 0, 0.5);
        // Turn around the pot center by the facing and follow the swirl.
        Compat.rotate(pose, Axis.YP.rotation((float) (Math.toRadians(-facing.toYRot() + 180) - angle)));
        pose.translate(-0.5, 0, -0.5);
        buffers.spoon(pose, state, light, overlay);
        pose.popPose();
    }

    /**
     * The container slot shown as a row of up to four items leaning against the
     * pot's side.
     */
    private static void renderContainers(Minecraft mc, PoseStack pose, Draw buffers,
                                         int light, Level level, CookingPotBlockEntity pot,
                                         Direction facing) {
        ItemStack stack = pot.getInventory().getStackInSlot(7);
        if (stack.isEmpty()) return;

        // The lean side is clockwise of facing, and the row runs along the facing axis.
        Direction side = facing.getClockWise();
        double dx = side.getStepX(), dz = side.getStepZ();
        double dfx = facing.getStepX(), dfz = facing.getStepZ();
        float yaw = (float) Math.atan2(dx, dz);
        // Offset for the lean, so the row sits against the wall instead of inside it.
        double height = 0.27f;
        // 0.375 + 0.27·sin 15° (≈ 0.070) + 0.02 ≈ 0.465 blocks out from the center.
        double base = WALL + height * Math.sin(Math.toRadians(BOWL_LEAN)) + 0.02;
        // At most four are drawn, whatever the count.
        int stackCount = Math.min(4, stack.getCount());

        for (int i = 0; i < stackCount; i++) {
            // Spread sideways along the wall, each a little further out.
            double out = base + i * 0.006;
            // Centered on the wall. Three items sit at -0.21, 0 and +0.21.
            double across = (i - (stackCount - 1) / 2.0) * BOWL_SPACING;
            pose.pushPose();
            pose.translate(0.5 + dx * out + dfx * across,
                    0.005,
                    0.5 + dz * out + dfz * across);
            Compat.rotate(pose, Axis.YP.rotation(yaw));
            Compat.rotate(pose, Axis.XP.rotationDegrees(-BOWL_LEAN));
            // Raised along the already leaned axis, so the lean pivots near the item's foot.
            pose.translate(0, 0.15f, 0);
            pose.scale(BOWL_SCALE, BOWL_SCALE, BOWL_SCALE);
            buffers.item(pose, stack, ItemDisplayContext.FIXED, light, i);
            pose.popPose();
        }
    }
}
