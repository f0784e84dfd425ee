package com.mineno.cinematicdelight;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import java.util.EnumSet;
import java.util.Set;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.core.Direction;

/**
 * A player arm built from the vanilla player model cubes on a fixed 64x64 atlas grid, so the
 * standard arm and sleeve textures map on (slim and wide). The upper cube gets a pure Y
 * stretch around a fixed joint; hand and cap are drawn unscaled.
 */
public final class ArmModel {
    /** Per arm and layer: skin UV origin, x offset, width and grow in px. */
    private static final ArmModel RIGHT_WIDE = new ArmModel(40, 16, -3f, 4, 0f);
    /**
     * Sleeves reuse the arm's geometry with a 0.25 px grow and the second-layer UV origin. Slim
     * arms are 3 px wide, and the right slim arm starts at -2 instead of -3, so its inner edge
     * stays at x = 1.
     */
    private static final ArmModel RIGHT_WIDE_SLEEVE = new ArmModel(40, 32, -3f, 4, 0.25f);
    private static final ArmModel LEFT_WIDE = new ArmModel(32, 48, -1f, 4, 0f);
    private static final ArmModel LEFT_WIDE_SLEEVE = new ArmModel(48, 48, -1f, 4, 0.25f);
    private static final ArmModel RIGHT_SLIM = new ArmModel(40, 16, -2f, 3, 0f);
    private static final ArmModel RIGHT_SLIM_SLEEVE = new ArmModel(40, 32, -2f, 3, 0.25f);
    private static final ArmModel LEFT_SLIM = new ArmModel(32, 48, -1f, 3, 0f);
    private static final ArmModel LEFT_SLIM_SLEEVE = new ArmModel(48, 48, -1f, 3, 0.25f);

    /** Length of the upper arm cube in blocks (8 px). */
    private static final float UPPER = 0.5f;
    /** Y of the joint, in blocks, that the upper arm is scaled around. */
    private static final float JOINT = 0.375f;

    private final ModelPart.Cube upper;
    private final ModelPart.Cube hand;
    private final ModelPart.Cube cap;
    private final float grow;

    /**
     * Cubes take grow in px; the field keeps it in blocks for the scale math in render.
     */
    private ArmModel(int u, int v, float x, int width, float grow) {
        Set<Direction> sides = EnumSet.of(Direction.NORTH, Direction.SOUTH, Direction.EAST, Direction.WEST);
        // The upper cube also draws its DOWN face.
        Set<Direction> sidesAndShoulder = EnumSet.copyOf(sides);
        sidesAndShoulder.add(Direction.DOWN);
        // Example: a 0.25 px sleeve grow is stored as 0.015625 blocks.
        this.grow = grow / 16f;
        // Upper: the 8 px part that gets stretched.
        upper = new ModelPart.Cube(u, v, x, -2f, -2f, width, 8, 4, grow, grow, grow,
                false, 64f, 64f, sidesAndShoulder);
        // Hand: the lower 4 px, sides only.
        hand = new ModelPart.Cube(u, v + 8, x, 6f, -2f, width, 4, 4, grow, grow, grow,
                false, 64f, 64f, sides);
        // Cap: only the UP face of the full 12 px arm.
        cap = new ModelPart.Cube(u, v, x, -2f, -2f, width, 12, 4, grow, grow, grow,
                false, 64f, 64f, EnumSet.of(Direction.UP));
    }

    public static ArmModel arm(boolean right, boolean slim) {
        return right ? (slim ? RIGHT_SLIM : RIGHT_WIDE) : (slim ? LEFT_SLIM : LEFT_WIDE);
    }

    public static ArmModel sleeve(boolean right, boolean slim) {
        return right ? (slim ? RIGHT_SLIM_SLEEVE : RIGHT_WIDE_SLEEVE)
                : (slim ? LEFT_SLIM_SLEEVE : LEFT_WIDE_SLEEVE);
    }

    /** Horizontal offset of the arm's center in px. */
    public static float centerOffset(boolean right, boolean slim) {
        // This is the middle of each cube's x range. For example, right wide spans -3..1, giving
        // -1, and left slim spans -1..2, giving 0.5.
        return right ? (slim ? -0.5f : -1f) : (slim ? 0.5f : 1f);
    }

    /** Draws hand and cap as is and the upper arm scaled along Y around the joint. */
    public void render(PoseStack pose, VertexConsumer consumer, int light, int overlay, float stretch) {
        // Hand and cap are drawn before the push, so the stretch never reaches them.
        Compat.renderCube(hand, pose.last(), consumer, light, overlay);
        Compat.renderCube(cap, pose.last(), consumer, light, overlay);

        // Stretch the upper length but not the grow padding; exactly 1 when stretch is 1.
        float scale = (UPPER * stretch + 2 * grow) / (UPPER + 2 * grow);
        pose.pushPose();
        // Translating to JOINT, scaling, then translating back keeps the seam at y = 6 fixed, so
        // the upper cube stays attached to the hand.
        pose.translate(0, JOINT, 0);
        pose.scale(1f, scale, 1f);
        pose.translate(0, -JOINT, 0);
        Compat.renderCube(upper, pose.last(), consumer, light, overlay);
        pose.popPose();
    }

    /** Floating look: upper arm shrunk to 40% around the joint, hand and cap at full size. */
    public void renderFloating(PoseStack pose, VertexConsumer consumer, int light, int overlay) {
        Compat.renderCube(hand, pose.last(), consumer, light, overlay);
        pose.pushPose();
        pose.translate(0, JOINT, 0);
        // The fixed 0.4 factor ignores grow and stretch.
        pose.scale(1f, 0.4f, 1f);
        pose.translate(0, -JOINT, 0);
        Compat.renderCube(upper, pose.last(), consumer, light, overlay);
        pose.popPose();
        // The cap is drawn after popPose, at full size.
        Compat.renderCube(cap, pose.last(), consumer, light, overlay);
    }
}
