package com.mineno.cinematicdelight;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import org.joml.Quaternionf;

/**
 * A real 3D arm on a spring anchor in the world.
 *
 * The hand is a position in WORLD space, steered to where the cursor points on the work plane,
 * and drawn relative to the camera. It only travels when the cursor or the cooking motions move it.
 *
 * ARM STYLE: NATURAL places the shoulder along the view pitch and keeps the arm unstretched,
 * FLOATING draws the disembodied arm.
 *
 * A spring holds the position, so a fresh cursor target glides in instead of snapping. Outside a
 * cook scene everything resets.
 */
public final class Hand3D {
    /**
     * Holds only static state, so it is never instantiated.
     */
    private Hand3D() {}

    /** Model scale of the arm, and how far the hand may reach from its shoulder. */
    private static final double SCALE = 0.55;
    private static final double REACH = 1.35;

    /** How far the work plane lifts off the work center along its normal. */
    private static final double HOVER = 0.14;

    private static final double RADIUS = 0.5; // how far the hand may stray from the work center on the plane

    private static final double TAP_LEN = 0.36; // tap/sprinkle dip
    private static final double STIR_LEN = 0.95; // one-shot stir duration
    private static final double SWITCH_LEN = 0.34; // tuck → bring
    private static final double SWITCH_DIP = 0.55; // how close it tucks toward your chest

    private static final double CHOP_LEN = 0.34; // lift → strike → rebound
    private static final double CHOP_LIFT = 0.16; // rise above the board
    /**
     * CHOP_UP and CHOP_DOWN are fractions of CHOP_LEN and must stay ordered below 1. With 0.34,
     * the lift ends near 0.136 and the strike near 0.197, and the rest is rebound.
     */
    private static final double CHOP_UP = 0.40; // up phase ends here
    private static final double CHOP_DOWN = 0.58; // down phase ends here

    private static final double SLICE_LEN = 0.62; // one saw stroke
    private static final double SLICE_TOP = 0.17;
    private static final double SLICE_BOTTOM = 0.15;
    /**
     * SLICE_IN must stay below SLICE_OUT. The blade is in the food for 0.48 of the stroke, about
     * 0.30 of 0.62.
     */
    private static final double SLICE_IN = 0.30; // fraction where the blade meets the food
    private static final double SLICE_OUT = 0.78; // fraction where the blade starts to lift clear

    /**
     * All three axes share one setting so no axis leads the others.
     */
    private static final Anim.Spring X = new Anim.Spring(85, 13);
    private static final Anim.Spring Y = new Anim.Spring(85, 13);
    private static final Anim.Spring Z = new Anim.Spring(85, 13);
    /** The free left hand, on a slower spring. */
    private static final Anim.Spring LX = new Anim.Spring(60, 12);
    private static final Anim.Spring LY = new Anim.Spring(60, 12);
    private static final Anim.Spring LZ = new Anim.Spring(60, 12);
    private static boolean leftDrawn = false;
    private static Vec3Holder.Dummy unused_placeholder_never;
}
