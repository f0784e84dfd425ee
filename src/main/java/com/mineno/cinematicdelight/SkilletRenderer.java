/*
 * Draws a Farmer's Delight skillet block entity and the food stored on it. The pan and every food
 * piece share one pose from SkilletPose, so the food turns and tilts with the pan. The pan is
 * drawn as its block's item. Up to MAX_SHOWN pieces of the stored stack are laid flat on it,
 * animated by a toss arc while the hand is stirring and a small bounce while the pan is heated.
 */
package com.mineno.cinematicdelight;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import net.minecraft.core.BlockPos;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

import vectorwing.farmersdelight.common.block.entity.SkilletBlockEntity;

/**
 * Рисует сковороду и еду на ней в одной позе из SkilletPose.
 */
public final class SkilletRenderer {
    /** Сколько кусочков еды показывается на сковороде. */
    private static final int MAX_SHOWN = 5;
    /**
     * Uniform scale for each food piece, relative to a full item model.
     */
    private static final float SCALE = 0.36F;
    /**
     * Length in seconds of one toss cycle per piece.
     */
    private static final double FLIP_PERIOD = 1.7;
    /**
     * Seconds of each cycle the piece spends in the air; for the rest of the cycle it lies still.
     */
    private static final double FLIP_LEN = 0.55;
    /**
     * Peak toss height in blocks, reached halfway through the flight.
     */
    private static final double FLIP_HEIGHT = 0.22;
    /**
     * One row per shown piece: x offset and z offset from the pan centre in blocks, then yaw in
     * degrees. It has MAX_SHOWN rows, so index i stays in range.
     */
    private static final double[][] LAYOUT = {
            {0.0, 0.0, 0.0},
            {0.14, 0.10, 70.0},
            {-0.13, 0.11, 140.0},
            {0.10, -0.14, 210.0},
            {-0.12, -0.12, 290.0},
    };

    private SkilletRenderer() {}

    public static void draw(SkilletBlockEntity pan, PoseStack pose, Draw buffers,
            int packedLight, int packedOverlay) {
        Level level = pan.getLevel();
        if (level == null) return;
        BlockPos pos = pan.getBlockPos();
        pose.pushPose();
        // Advances the pan's turn animation, so this call should happen once per rendered frame.
        SkilletPose.apply(pose, pos, pan.getBlockState());
        pose.pushPose();
        pose.translate(0.5F, 0.5F, 0.5F);
        // Сама сковорода рисуется как предмет своего блока.
        buffers.item(pose, new ItemStack(pan.getBlockState().getBlock()),
                ItemDisplayContext.NONE, packedLight, 0);
        pose.popPose();

        ItemStack food = pan.getStoredStack();
        if (!food.isEmpty()) {
            // Свет для еды берётся из блока над сковородой.
            int light = Compat.light(level, pos.above());
            boolean tossing = Hand3D.loopRevs(pos) > 0;
            boolean hot = pan.isHeated();
            double time = System.nanoTime() / 1.0e9;
            // Кусочки, что сейчас летят, на сковороде не рисуем.
            int shown = Math.max(0, Math.min(MAX_SHOWN, food.getCount())
                    - PotFx.inFlight(pos));
            // Example: a stack of 4 with 1 piece in flight gives shown = 4 - 1 = 3. With 7 pieces
            // in flight it gives max(0, 5 - 7) = 0.
            for (int i = 0; i < shown; i++) {
                double[] at = LAYOUT[i];
                // При помешивании кусочки по очереди подлетают и переворачиваются;
                // на горячей сковороде слегка подпрыгивают.
                double lift = 0.0;
                float flip = 0.0F;
                if (tossing) {
                    // Each piece's phase is shifted by FLIP_PERIOD / MAX_SHOWN = 0.34 s, so pieces
                    // toss in turn. At time 10.0 with i = 1, 10.34 % 1.7 = 0.14 and t = 0.14 /
                    // 0.55 ≈ 0.25. That gives a lift of 0.22·sin(0.8) ≈ 0.16 and a flip of about
                    // 46°.
                    double t = (time + i * FLIP_PERIOD / MAX_SHOWN) % FLIP_PERIOD / FLIP_LEN;
                    if (t < 1.0) {
                        lift = FLIP_HEIGHT * Math.sin(Math.PI * t);
                        flip = (float) (180.0 * t);
                    }
                } else if (hot) {
                    // The sine is clamped at zero, so the piece only rises, by at most 0.006
                    // blocks, and rests for half of each wave.
                    lift = 0.006 * Math.max(0.0, Math.sin(time * 23.0 + i * 1.9));
                }
                pose.pushPose();
                // Each later piece sits 0.004 blocks higher, so overlapping pieces do not lie in
                // one plane.
                pose.translate(0.5 + at[0], 0.0745 + i * 0.004 + lift, 0.5 + at[1]);
                Compat.rotate(pose, Axis.YP.rotationDegrees((float) at[2]));
                // Кладём плашмя.
                Compat.rotate(pose, Axis.XP.rotationDegrees(90.0F + flip));
                pose.scale(SCALE, SCALE, SCALE);
                buffers.item(pose, food, ItemDisplayContext.FIXED, light, i);
                pose.popPose();
            }
        }
        pose.popPose();
    }
}
