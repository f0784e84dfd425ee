package com.mineno.cinematicdelight;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.core.BlockPos;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.Vec3;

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

    /** Radius of the stir circle on the work plane. */
    private static final double STIR_RADIUS = 0.16;
    /** Shoulders sit this far beside and below the eye. */
    private static final double SHOULDER_SIDE = 0.32;
    private static final double SHOULDER_DROP = 0.38;
    /**
     * The arm model runs along +Y from the shoulder cap (y = -0.125) to the fingertips (y = 0.625);
     * the 4 px hand keeps its length and the 8 px upper arm takes any stretch.
     */
    private static final float TIP = 0.625f;
    private static final double HAND_PART = 0.25;
    private static final double UPPER_PART = 0.5;

    /** Hand clock in seconds, advanced by each update; dt is capped like the scene's. */
    private static double time;
    private static long lastNanos;
    /** Last camera yaw and pitch, for the arm frames and forwardFlat. */
    private static float camYaw;
    private static float camPitch;
    /** World positions of the hand (springs plus the running motion) and of its aim; null at rest. */
    private static Vec3 hand;
    private static Vec3 aim;

    /** The running one-shot motion, when it started, and the tool a stirWith hands over. */
    private static CookScene.Motion motion;
    private static double motionAt;
    private static double switchAt = -10;
    private static ItemStack tool = ItemStack.EMPTY;

    /** The continuous stir: on/off, its tool, when it began and its eased weight. */
    private static boolean loopOn;
    private static ItemStack loopTool = ItemStack.EMPTY;
    private static double loopAt;
    private static double loopW;

    // --- Motions

    private static void start(CookScene.Motion m) {
        motion = m;
        motionAt = time;
        tool = ItemStack.EMPTY;
    }

    /** A short dip of the hand to the work surface. */
    static void tap() { start(CookScene.Motion.TAP); }

    /** One circle on the work plane with the held item. */
    static void stir() { start(CookScene.Motion.STIR); }

    static void chop() { start(CookScene.Motion.CHOP); }

    static void slice() { start(CookScene.Motion.SLICE); }

    /** Tucks toward the chest, comes back holding {@code with}, then stirs once with it. */
    static void stirWith(ItemStack with) {
        start(CookScene.Motion.STIR);
        // The stir waits for the switch to finish.
        motionAt = time + SWITCH_LEN;
        switchAt = time;
        tool = with;
    }

    /** Seconds from chop() to the strike, where the blade reaches the board. */
    static double chopHitDelay() { return CHOP_LEN * CHOP_DOWN; }

    /**
     * Height of a chop over the work plane at {@code age} seconds: lift to CHOP_LIFT, an
     * accelerating strike down to the surface (HOVER below the plane), then the rebound.
     */
    static double chopHeight(double age) {
        double t = age / CHOP_LEN;
        if (t < 0 || t >= 1) return 0;
        if (t < CHOP_UP) return CHOP_LIFT * Anim.outCubic(t / CHOP_UP);
        if (t < CHOP_DOWN) {
            double k = Anim.window(t, CHOP_UP, CHOP_DOWN);
            return Anim.lerp(CHOP_LIFT, -HOVER, k * k);
        }
        return -HOVER * (1 - Anim.outCubic(Anim.window(t, CHOP_DOWN, 1)));
    }

    /** How far, 0..1, the running slice pulls the camera: only while the blade is in the food. */
    static double slicePull() {
        if (motion != CookScene.Motion.SLICE) return 0;
        double t = (time - motionAt) / SLICE_LEN;
        return t >= 1 ? 0 : Anim.hump(Anim.window(t, SLICE_IN, SLICE_OUT));
    }

    /** Starts or stops the continuous stir at the scene's station, holding {@code with}. */
    static void stirLoop(boolean on, ItemStack with) {
        if (on && !loopOn) loopAt = time;
        loopOn = on;
        loopTool = with;
    }

    /** Revolutions per second of the continuous stir at {@code pos}: one circle per STIR_LEN. */
    static double loopRevs(BlockPos pos) {
        return loopOn && pos.equals(CookScene.stationPos()) ? 1 / STIR_LEN : 0;
    }

    // --- Queries

    /** The hand's world position, or null at rest (outside a scene or before the first update). */
    static Vec3 handPos() { return hand; }

    /** The point on the work plane the hand aims at; the plane's center before the first update. */
    static Vec3 aim() {
        return aim != null ? aim : CookScene.workCenter().add(CookScene.workNormal().scale(HOVER));
    }

    /** The view's horizontal forward unit vector; yaw 0 looks to +Z. */
    static Vec3 forwardFlat() {
        double yr = Math.toRadians(camYaw);
        return new Vec3(-Math.sin(yr), 0, Math.cos(yr));
    }

    /** Everything back to rest. */
    public static void reset() {
        X.reset(); Y.reset(); Z.reset();
        LX.reset(); LY.reset(); LZ.reset();
        leftDrawn = false;
        hand = null;
        aim = null;
        motion = null;
        switchAt = -10;
        tool = ItemStack.EMPTY;
        loopOn = false;
        loopTool = ItemStack.EMPTY;
        loopW = 0;
        lastNanos = 0;
    }

    // --- Frame

    /** Steers the hands for this camera frame of a scene. */
    public static void update(Vec3 camPos, float yaw, float pitch, float fov) {
        long now = System.nanoTime();
        // The first frame assumes 1/60 s and later steps are capped at 0.05 s, as in the scene.
        double dt = lastNanos == 0 ? 1.0 / 60.0 : Math.min(0.05, (now - lastNanos) / 1e9);
        lastNanos = now;
        time += dt;
        camYaw = yaw;
        camPitch = pitch;

        Vec3 normal = CookScene.workNormal();
        Vec3 center = CookScene.workCenter().add(normal.scale(HOVER));
        Vec3 ray = CookScene.cursorDir(Minecraft.getInstance());
        double facing = ray.dot(normal);
        // Distance along the ray to the plane; a ray along the plane or away from it aims at the
        // plane's center.
        double along = Math.abs(facing) < 1e-4 ? -1 : center.subtract(camPos).dot(normal) / facing;
        aim = reachable(along > 0 ? camPos.add(ray.scale(along)) : center, center, shoulder(camPos, -SHOULDER_SIDE));

        // The first frame places the hand on its target; after that the springs carry it.
        if (hand == null) place(aim, X, Y, Z);
        follow(aim, X, Y, Z, dt);
        loopW = Anim.approach(loopW, loopOn ? 1 : 0, 8, dt);
        hand = new Vec3(X.x, Y.x, Z.x).add(motionOffset(normal));
        double sw = (time - switchAt) / SWITCH_LEN;
        // The switch tucks the hand toward the chest, between the shoulders.
        if (sw < 1) hand = hand.lerp(shoulder(camPos, 0), SWITCH_DIP * Anim.hump(sw));

        Vec3 fwd = forwardFlat();
        Vec3 support = CookScene.supportPoint(new Vec3(fwd.z, 0, -fwd.x), aim);
        if (support != null) {
            if (!leftDrawn) place(support, LX, LY, LZ);
            follow(support, LX, LY, LZ, dt);
        }
        leftDrawn = support != null;
    }

    private static void place(Vec3 p, Anim.Spring x, Anim.Spring y, Anim.Spring z) {
        x.x = p.x; y.x = p.y; z.x = p.z;
        x.v = 0; y.v = 0; z.v = 0;
    }

    private static void follow(Vec3 p, Anim.Spring x, Anim.Spring y, Anim.Spring z, double dt) {
        x.update(dt, p.x);
        y.update(dt, p.y);
        z.update(dt, p.z);
    }

    /** The target kept within RADIUS of the plane's center and within REACH of the shoulder. */
    static Vec3 reachable(Vec3 target, Vec3 center, Vec3 shoulder) {
        Vec3 off = target.subtract(center);
        if (off.length() > RADIUS) target = center.add(off.scale(RADIUS / off.length()));
        Vec3 arm = target.subtract(shoulder);
        if (arm.length() > REACH) target = shoulder.add(arm.scale(REACH / arm.length()));
        return target;
    }

    /**
     * A point below the eye and {@code side} to its left: the right shoulder at -SHOULDER_SIDE, the
     * left at +SHOULDER_SIDE, the chest at 0. It turns with the view's yaw; NATURAL also tilts it
     * along the view pitch, so looking down brings the shoulders back toward the body.
     */
    private static Vec3 shoulder(Vec3 eye, double side) {
        Vec3 fwd = forwardFlat();
        Vec3 down = new Vec3(0, -1, 0);
        if (Config.armStyle() == Config.ArmStyle.NATURAL) {
            double pr = Math.toRadians(camPitch);
            down = new Vec3(0, -Math.cos(pr), 0).add(fwd.scale(-Math.sin(pr)));
        }
        return eye.add(fwd.z * side, 0, -fwd.x * side).add(down.scale(SHOULDER_DROP));
    }

    /** Offset of the running motions from the sprung hand, on the work plane and along its normal. */
    private static Vec3 motionOffset(Vec3 normal) {
        // Plane basis: left and forward of the view, lying in the work plane.
        Vec3 left = normal.cross(forwardFlat()).normalize();
        Vec3 ahead = left.cross(normal);
        Vec3 off = circle(left, ahead, 2 * Math.PI * (time - loopAt) / STIR_LEN, STIR_RADIUS * loopW);
        if (motion == null) return off;
        double age = time - motionAt;
        switch (motion) {
            case TAP -> {
                if (age < TAP_LEN) off = off.add(normal.scale(-HOVER * Anim.hump(age / TAP_LEN)));
            }
            case STIR -> {
                // One circle whose radius swells and fades, so it starts and ends on the aim.
                double t = age / STIR_LEN;
                if (t >= 0 && t < 1) {
                    off = off.add(circle(left, ahead, 2 * Math.PI * Anim.inOutSine(t), STIR_RADIUS * Anim.hump(t)));
                }
            }
            case CHOP -> off = off.add(normal.scale(chopHeight(age)));
            case SLICE -> {
                // The saw stroke reaches SLICE_TOP forward, draws back through the food to
                // SLICE_BOTTOM behind the aim, and returns; the blade sinks to the surface
                // between SLICE_IN and SLICE_OUT.
                double t = age / SLICE_LEN;
                if (t < 1) {
                    double reach = t < SLICE_IN ? SLICE_TOP * Anim.inOutSine(t / SLICE_IN)
                            : t < SLICE_OUT ? Anim.lerp(SLICE_TOP, -SLICE_BOTTOM, Anim.inOutSine(Anim.window(t, SLICE_IN, SLICE_OUT)))
                            : -SLICE_BOTTOM * (1 - Anim.inOutSine(Anim.window(t, SLICE_OUT, 1)));
                    off = off.add(ahead.scale(reach)).add(normal.scale(-HOVER * slicePull()));
                }
            }
        }
        return off;
    }

    private static Vec3 circle(Vec3 a, Vec3 b, double angle, double radius) {
        return a.scale(Math.cos(angle) * radius).add(b.scale(Math.sin(angle) * radius));
    }

    // --- Drawing

    /** Draws the arms and the held item, camera-relative, while the scene shows its hands. */
    public static void render(PoseStack pose, Draw draw, Vec3 camPos) {
        Minecraft mc = Minecraft.getInstance();
        LocalPlayer player = mc.player;
        if (hand == null || player == null || mc.level == null
                || CookScene.handHidden() || !CookScene.handsVisible()) return;
        boolean slim = Compat.slim(player);
        VertexConsumer skin = draw.buffer(Compat.skin(player));
        int light = Compat.light(mc.level, BlockPos.containing(hand.x, hand.y, hand.z));

        if (leftDrawn) arm(pose, skin, camPos, false, slim, new Vec3(LX.x, LY.x, LZ.x), light);
        arm(pose, skin, camPos, true, slim, hand, light);

        // The stir tool while stirring (from the tuck's deepest point of a switch), else the main hand's item.
        ItemStack held = loopOn ? loopTool
                : !tool.isEmpty() && time - switchAt >= SWITCH_LEN / 2 && time - motionAt < STIR_LEN ? tool
                : player.getMainHandItem();
        if (held.isEmpty()) return;
        pose.pushPose();
        pose.translate(hand.x - camPos.x, hand.y - camPos.y, hand.z - camPos.z);
        along(pose, hand.subtract(shoulder(camPos, -SHOULDER_SIDE)));
        // Just past the fingertips, about the size of an item in flight.
        pose.translate(0, 0.06, 0);
        pose.scale(0.4f, 0.4f, 0.4f);
        draw.item(pose, held, ItemDisplayContext.FIXED, light, 0);
        pose.popPose();
    }

    /** One arm with its fingertips at {@code at}, in the style the config asks for. */
    private static void arm(PoseStack pose, VertexConsumer skin, Vec3 camPos, boolean right, boolean slim,
                            Vec3 at, int light) {
        Vec3 reach = at.subtract(shoulder(camPos, right ? -SHOULDER_SIDE : SHOULDER_SIDE));
        double len = reach.length();
        if (len < 1e-4) return;
        Config.ArmStyle style = Config.armStyle();
        // STRETCH spans shoulder to hand; NATURAL keeps the model's length, pointing from the shoulder.
        float stretch = style == Config.ArmStyle.STRETCH
                ? (float) Math.max(0.2, (len / SCALE - HAND_PART) / UPPER_PART) : 1f;
        pose.pushPose();
        pose.translate(at.x - camPos.x, at.y - camPos.y, at.z - camPos.z);
        along(pose, reach);
        pose.scale((float) SCALE, (float) SCALE, (float) SCALE);
        // Fingertips on the origin, the arm centered on its axis.
        pose.translate(-ArmModel.centerOffset(right, slim) / 16f, -TIP, 0);
        int overlay = OverlayTexture.NO_OVERLAY;
        for (ArmModel part : Config.sleeves()
                ? new ArmModel[] {ArmModel.arm(right, slim), ArmModel.sleeve(right, slim)}
                : new ArmModel[] {ArmModel.arm(right, slim)}) {
            if (style == Config.ArmStyle.FLOATING) part.renderFloating(pose, skin, light, overlay);
            else part.render(pose, skin, light, overlay, stretch);
        }
        pose.popPose();
    }

    /**
     * Turns the model's +Y along {@code dir}. The turn is taken in the view's yaw frame, so the
     * arm keeps its roll toward the camera whichever way the player faces.
     */
    private static void along(PoseStack pose, Vec3 dir) {
        Vec3 d = dir.normalize();
        double yr = Math.toRadians(camYaw);
        float lx = (float) (d.x * Math.cos(yr) + d.z * Math.sin(yr));
        float lz = (float) (-d.x * Math.sin(yr) + d.z * Math.cos(yr));
        Compat.rotate(pose, Axis.YP.rotationDegrees(-camYaw));
        Compat.rotate(pose, new Quaternionf().rotationTo(0, 1, 0, lx, (float) d.y, lz));
    }
}
