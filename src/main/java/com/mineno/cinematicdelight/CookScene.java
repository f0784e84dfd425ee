package com.mineno.cinematicdelight;

import com.mojang.logging.LogUtils;

import java.util.List;
import java.util.function.Predicate;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.util.Mth;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

import org.slf4j.Logger;

/** Cooking camera scene; all state is static. */
public final class CookScene {
    private CookScene() {}

    private static final Logger LOGGER = LogUtils.getLogger();

    /**
     * NONE → INTRO → ACTIVE → OUTRO → NONE. A station switch goes from ACTIVE back to INTRO, and
     * reset jumps to NONE from any phase.
     */
    public enum Phase { NONE, INTRO, ACTIVE, OUTRO }

    public enum Motion { TAP, STIR, CHOP, SLICE }

    // --- Constants

    /** Lean-in time after arrival before the scene becomes active. */
    private static final double LEAN_LEN = 0.80;
    private static final double OUTRO_LEN = 1.05;
    private static final double ACTION_COOLDOWN = 0.16;

    /** Fixed camera gains; user-configurable controls live in {@link Config}. */
    private static final double LEAN_FRACTION = 0.18;
    private static final double LEAN_MAX = 0.35;
    private static final double SLICE_PULL = 0.30;
    private static final double RAISE = 0.28;
    private static final double TILT = 10.0;
    private static final double SCENE_FOV = 65.0;

    /** Maximum cursor look rotations, in degrees; cursor position is normalized to a target, then approached. */
    private static final double LOOK_YAW = 3.6;
    private static final double LOOK_PITCH = 2.2;
    /** Maximum cursor-driven camera translation, in blocks. */
    private static final double LOOK_SHIFT = 0.05;
    /** How low the eye drops for stations lower than the player. */
    private static final double SQUAT_DEPTH = 0.62;
    private static final double SQUAT_UP_LEN = 0.50;

    /** Current camera/work-phase state; see {@link Phase}. */
    private static Phase phase = Phase.NONE;
    /** Latched low-station mode, set when a station is entered. */
    private static boolean low;
    /** True while walking over from another station. */
    private static boolean transfer;
    /** Crouch weight captured at station change so the squat eases out instead of disappearing instantly. */
    private static double transferSquat;
    /**
     * Scene time of the chop impact, or negative when none is pending. The camera kick is applied
     * from {@link #frame}.
     */
    private static double chopHitAt = -1;
    private static BlockPos pos = BlockPos.ZERO;
    private static Station station;
    private static PotReach.Plan plan;
    private static CookScreen screen;

    /** Intro polyline walker: currently reached waypoint index. */
    private static int waypoint;
    /** Scene time since station access. */
    private static double time;
    /** Scene time at arrival, or negative before arrival. The lean-in starts here. */
    private static double arrivedAt = -1;
    private static double walkEstimate;
    /** Closest XZ distance reached by the current waypoint; updated by progress and reset on waypoint change. */
    private static double bestDistance;
    private static double progressAt;

    /** Previous frame's {@code nanoTime}; dt is capped, so a hitch does not throw the spring system into jumps. */
    private static long lastNanos;
    /** Scene time of the last station action; drives the action cooldown. */
    private static double actionAt = -10;
    /** Whether the player takes a half-step back during the outro. */
    private static boolean stepBack;
    /** True while the scene itself sends a use-item-on request. */
    private static boolean internalUse;

    /** Hotbar slot selected when the scene began, restored on exit; -1 when none. */
    private static int originalSlot = -1;
    /** Whether the first-person hand is hidden. */
    private static boolean handHidden;
    /** Player-facing flash message and developer-facing action trace. */
    private static Component flash;
    private static double flashUntil;
    private static String debugLine = "";
    /**
     * After a use, an unchanged input count after 0.9s means the ingredient was not accepted.
     */
    private static boolean pendingCheck;
    private static int pendingBefore;
    private static double pendingAt;

    /** Stir wobble energy and phase. */
    private static double stirEnergy;
    private static double stirPhase;
    /** Scene time until which the burnt shake runs. */
    private static double shakeUntil;
    private static int lastStatus = -1;

    private static double fovDelta;

    /**
     * Cursor position in GUI coordinates, or -1 before the first update.
     */
    private static double cursorX = -1;
    private static double cursorY = -1;
    /** Normalized cursor look target and its smoothed value. */
    private static double targetLookX;
    private static double targetLookY;
    private static double lookX;
    private static double lookY;

    /** Camera basis recorded each frame, used for cursor picking. */
    private static Vec3 camPos;
    private static float camYaw;
    private static float camPitch;
    private static float camFov = 70;

    /**
     * Each frame these update toward 0. Kicks displace x, which is read as dolly distance, pitch
     * degrees and FOV change.
     */
    private static final Anim.Spring DOLLY = new Anim.Spring(90, 11);
    private static final Anim.Spring PITCH_KICK = new Anim.Spring(120, 12);
    private static final Anim.Spring FOV_KICK = new Anim.Spring(100, 12);

    public record Offset(Vec3 pos, float yaw, float pitch) {}

    // --- Query

    public static Phase phase() { return phase; }

    public static boolean active() { return phase != Phase.NONE; }

    /** True while the scene itself sends a use-item-on request. */
    public static boolean internalUse() { return internalUse; }

    public static boolean hudHidden() { return phase != Phase.NONE; }

    public static boolean lockLook() { return phase == Phase.INTRO || phase == Phase.OUTRO; }

    public static boolean lockActions() { return phase != Phase.NONE; }

    public static BlockPos stationPos() { return pos; }

    /** Last recorded FOV. */
    public static float lastFov() { return camFov; }

    public static String debugLine() { return debugLine; }

    /** Current block state at the station position, or null without a level. */
    private static BlockState stationState() {
        Minecraft mc = Minecraft.getInstance();
        return mc.level == null ? null : mc.level.getBlockState(pos);
    }

    /** Center of the station's work surface. */
    public static Vec3 workCenter() {
        BlockState state = stationState();
        return station != null && state != null
                ? station.workCenter(state, pos)
                : Vec3.atBottomCenterOf(pos).add(0, 0.20, 0);
    }

    /** Unit normal of the work plane. */
    public static Vec3 workNormal() {
        BlockState state = stationState();
        Direction d = station != null && state != null ? station.workFace(state) : Direction.UP;
        return new Vec3(d.getStepX(), d.getStepY(), d.getStepZ());
    }

    /** Which side of the station the player stands on. */
    public static Direction standSide() {
        if (plan == null) return Direction.NORTH;
        Vec3 d = plan.stand().subtract(Vec3.atCenterOf(pos));
        return Compat.horizontal(d.x, d.z);
    }

    /** Station-specific support point, or null without a station. */
    public static Vec3 supportPoint(Vec3 left, Vec3 aim) {
        Minecraft mc = Minecraft.getInstance();
        BlockState state = stationState();
        return station != null && state != null
                ? station.supportPoint(mc, state, pos, left, aim)
                : null;
    }

    /** Point the camera aims at. */
    private static Vec3 lookTarget() {
        BlockState state = stationState();
        return station != null && state != null
                ? station.lookAt(state, pos)
                : centerOf(pos);
    }

    /** Whether first-person hands should be drawn this frame, including the first 0.35s of the outro. */
    public static boolean handsVisible() {
        return phase == Phase.ACTIVE
                || (phase == Phase.INTRO && arrivedAt >= 0)
                || (phase == Phase.OUTRO && time < 0.35);
    }

    /** Current flash message, or null once it has expired. */
    public static Component flash() {
        return flash != null && time < flashUntil ? flash : null;
    }

    public static int stationStatus() {
        Minecraft mc = Minecraft.getInstance();
        return station != null && mc.level != null ? station.status(mc, pos) : -1;
    }

    /** Live UI copy for the current work surface. */
    public static Component statusHint() {
        Minecraft mc = Minecraft.getInstance();
        return station != null && mc.level != null ? station.hint(mc, pos) : null;
    }

    public static void setCursor(double x, double y, int w, int h) {
        cursorX = x;
        cursorY = y;
        // Maps the cursor to -1..1 across the window. x = 480 on w = 640 gives 0.5. Math.max(1, w)
        // avoids division by zero on a zero-size window.
        targetLookX = Mth.clamp((float) ((x / Math.max(1, w) - 0.5) * 2.0), -1f, 1f);
        targetLookY = Mth.clamp((float) ((y / Math.max(1, h) - 0.5) * 2.0), -1f, 1f);
    }

    /** Cursor position; before the first update it defaults to the center, slightly low. */
    public static double cursorX(int width) { return cursorX < 0 ? width * 0.5 : cursorX; }
    public static double cursorY(int height) { return cursorY < 0 ? height * 0.62 : cursorY; }

    /** Camera data for {@link #stationUnderCursor}, recorded every frame. */
    public static void recordCamera(Vec3 pos, float yaw, float pitch) {
        camPos = pos;
        camYaw = yaw;
        camPitch = pitch;
    }

    public static void recordFov(float fov) { camFov = fov; }

    // --- Begin

    /** Starts the scene for the station at {@code target}. Returns false to leave vanilla alone. */
    public static boolean tryBegin(Level level, BlockPos target, LocalPlayer player) {
        if (!Config.enabled() || phase != Phase.NONE) return false;
        Minecraft mc = Minecraft.getInstance();
        if (unavailable(mc) || Compat.screen(mc) != null) return false;

        // Sneaking keeps the vanilla interaction.
        if (player.isShiftKeyDown()) return false;

        Station found = Station.of(level.getBlockEntity(target));
        if (found == null) return false;
        double max = Config.maxDistance();
        // Squared distances, so there is no square root. This is the same range that
        // stationUnderCursor uses.
        if (player.distanceToSqr(centerOf(target)) > max * max) return false;

        List<Direction> sides = found.sides(level.getBlockState(target), player, target);
        PotReach.Plan newPlan = PotReach.plan(mc.level, player, target, sides, found.standLevels());
        if (newPlan == null) return false;

        return beginWhenReady(mc, player, target, found, newPlan);
    }

    private static boolean beginWhenReady(Minecraft mc, LocalPlayer player, BlockPos target, Station found,
                                          PotReach.Plan newPlan) {
        // Clears any leftover state before the new scene is set up.
        reset();
        pos = target.immutable();
        station = found;
        station.begin();
        plan = newPlan;
        // Low when the station is at or below the standing block level.
        low = target.getY() <= Mth.floor(newPlan.stand().y);
        phase = Phase.INTRO;
        time = 0;
        lastNanos = 0;
        arrivedAt = -1;
        waypoint = 0;
        bestDistance = Double.MAX_VALUE;
        progressAt = 0;
        stepBack = newPlan.canStepBack();
        // Walk time estimate, with 4.3 blocks per second scaled by the approach speed plus 0.25 s.
        // For a 6-block path at speed 1.0 that is 6 / 4.3 + 0.25 ≈ 1.65 s.
        walkEstimate = newPlan.length() / (4.3 * Config.approachSpeed()) + 0.25;
        lastStatus = station.status(mc, pos);
        // Remembered so that leaving reselects it.
        originalSlot = Compat.selected(player.getInventory());
        Hand3D.reset();
        return true;
    }

    /** Replaces player movement input while the scene runs. */
    public static void movementInput(Object raw) {
        if (phase == Phase.NONE) return;
        Minecraft mc = Minecraft.getInstance();
        LocalPlayer p = mc.player;
        if (p == null) return;

        // Stop vanilla walking. Intro follows the plan waypoint by waypoint.
        Compat.stopInput(raw);

        if (phase == Phase.INTRO && arrivedAt < 0) {
            List<Vec3> path = plan.path();
            // An empty path, or one already walked through, counts as arrival at once.
            if (waypoint >= path.size()) {
                arrivedAt = time;
                return;
            }
            Vec3 next = path.get(waypoint);
            double dx = next.x - p.getX();
            double dz = next.z - p.getZ();
            double d = Math.hypot(dx, dz);
            boolean last = waypoint == path.size() - 1;
            // The last waypoint counts as arrival within 0.30 blocks. This returns before the
            // waypoint-advance check below.
            if (last && d < 0.30) {
                arrivedAt = time;
                return;
            }

            // Only an improvement of more than 0.02 blocks counts as progress, so jitter in place
            // does not keep resetting the stuck timer.
            if (d < bestDistance - 0.02) {
                bestDistance = d;
                progressAt = time;
            }
            // Stuck recovery: no measurable progress for 0.7s, or taking far longer than
            // estimated, ends the scene.
            if (time - progressAt > 0.7 || time > walkEstimate * 2.0 + 1.5) {
                reset();
                return;
            }
            if (d < (last ? 0.05 : 0.30)) {
                waypoint++;
                bestDistance = Double.MAX_VALUE;
                progressAt = time;
                return;
            }

            double yaw = Math.toRadians(p.getYRot());
            double sin = Math.sin(yaw);
            double cos = Math.cos(yaw);
            // Forward/left components project the XZ direction onto the view basis; forward is +Z at yaw 0.
            double forward = -dx * sin + dz * cos;
            double left = dx * cos + dz * sin;
            // Dividing by d turns the offset into a unit direction, and 1e-4 guards against d = 0.
            // On the last waypoint the input ramps down below about 0.42 blocks, so d = 0.2 gives
            // 0.48 of full speed.
            double scale = (last ? Math.min(1.0, d * 2.4) : 1.0) / Math.max(d, 1e-4) * Config.approachSpeed();
            setMove(raw, (float) (left * scale), (float) (forward * scale));
        } else if (phase == Phase.OUTRO && stepBack && time > stepBackFrom() && time < stepBackFrom() + 0.4) {
            // Short step backward during the outro.
            setMove(raw, 0f, -0.45f);
        }
    }

    private static void setMove(Object raw, float left, float forward) {
        Compat.setMove(raw, left, forward);
    }

    /** Outro time at which the step back starts; later for low stations. */
    private static double stepBackFrom() {
        return low ? 0.4 : 0.2;
    }

    // --- Approach steering

    /** Turns the player toward the station a fraction at a time. */
    public static void steer(LocalPlayer p) {
        if (phase != Phase.INTRO && phase != Phase.ACTIVE) return;
        Vec3 eye = p.getEyePosition().add(0, low ? -SQUAT_DEPTH : 0, 0);
        // Steering follows the same effective eye used by the camera. The coordinate flip comes from
        // yaw 0 looking toward +Z.
        Vec3 d = lookTarget().subtract(eye);
        double h = Math.hypot(d.x, d.z);
        if (h < 1e-3) return;
        // Yaw 0 faces +Z, hence atan2(-x, z). Pitch is negated because positive pitch looks down.
        // It is clamped to -35..50 degrees.
        float wantYaw = (float) Math.toDegrees(Math.atan2(-d.x, d.z));
        float wantPitch = Mth.clamp((float) -Math.toDegrees(Math.atan2(d.y, h)), -35f, 50f);
        // Fraction of the remaining turn applied per call.
        float k = phase == Phase.INTRO ? 0.25f : 0.22f;
        // wrapDegrees takes the short way round, so going from 170 to -170 turns 20 degrees, not
        // 340.
        float yaw = p.getYRot() + Mth.wrapDegrees(wantYaw - p.getYRot()) * k;
        float pitch = p.getXRot() + (wantPitch - p.getXRot()) * k;
        p.setYRot(yaw);
        p.setXRot(pitch);
        p.setYHeadRot(yaw);
    }

    // --- Frame

    /** Advances the scene by one rendered frame and returns the camera offset, or null. */
    public static Offset frame(LocalPlayer player, float partial) {
        if (phase == Phase.NONE) {
            fovDelta = 0;
            return null;
        }

        Minecraft mc = Minecraft.getInstance();
        long now = System.nanoTime();
        // The first frame after a begin assumes 1/60 s, and later steps are capped at 0.05 s, so a
        // 200 ms hitch advances scene time and the springs by only 0.05 s.
        double dt = lastNanos == 0 ? 1.0 / 60.0 : Math.min(0.05, (now - lastNanos) / 1e9);
        lastNanos = now;
        time += dt;

        // Time advances before validation, so a failed check still ends the scene on this frame.
        if (unavailable(mc) || !validate(mc, player)) {
            reset();
            return null;
        }

        switch (phase) {
            case INTRO -> {
                if (arrivedAt >= 0 && time - arrivedAt >= LEAN_LEN) enterActive(mc);
            }
            case ACTIVE -> {
                // Another screen replaced ours: leave the scene.
                if (Compat.screen(mc) != screen) {
                    leave();
                    break;
                }
                int status = stationStatus();
                // A change is reported only after one known status. -1 means none has been seen
                // yet.
                if (lastStatus != -1 && status != lastStatus) station.onStatusChange(lastStatus, status);
                lastStatus = status;
                // Station-specific per-frame work.
                station.frame(mc, pos);
                checkPending(mc);
                // Camera kick when the chop lands.
                if (chopHitAt >= 0 && time >= chopHitAt) {
                    // Cleared before kicking, so each chop kicks the camera only once.
                    chopHitAt = -1;
                    PITCH_KICK.kick(34);
                    DOLLY.kick(0.6);
                }
            }
            case OUTRO -> {
                if (time >= OUTRO_LEN) {
                    reset();
                    return null;
                }
            }
            default -> { }
        }
        // Any branch above may have moved the scene to NONE. No camera offset is returned then.
        if (phase == Phase.NONE) return null;

        DOLLY.update(dt, 0);
        PITCH_KICK.update(dt, 0);
        FOV_KICK.update(dt, 0);
        // Stir energy halves in about 0.5 s (ln 2 / 1.4). The wobble cycles at 1.7 Hz.
        stirEnergy *= Math.exp(-1.4 * dt);
        stirPhase += dt * Math.PI * 2 * 1.7;
        // The look follows the cursor only while active. In the other phases it drifts back to
        // center.
        lookX = Anim.approach(lookX, phase == Phase.ACTIVE ? targetLookX : 0, 5, dt);
        lookY = Anim.approach(lookY, phase == Phase.ACTIVE ? targetLookY : 0, 5, dt);

        return computeOffset(mc, player, partial);
    }

    /** Whether the scene may continue this frame. */
    private static boolean validate(Minecraft mc, LocalPlayer player) {
        // The scene ends when the block entity at pos no longer matches the station, for example
        // after it is broken or replaced.
        if (station == null || !station.matches(mc.level.getBlockEntity(pos))) return false;
        if (!player.isAlive() || player.hurtTime > 0) return false;
        // Allow only small drift from the station.
        if (player.distanceToSqr(centerOf(pos)) > 30.25) return false;
        // During the intro, any screen other than ours ends the scene.
        return phase != Phase.INTRO || Compat.screen(mc) == null || Compat.screen(mc) == screen;
    }

    private static void enterActive(Minecraft mc) {
        phase = Phase.ACTIVE;
        transfer = false;
        // An already open scene screen is kept, for example when a station switch ends in a new
        // ACTIVE phase.
        if (screen == null || Compat.screen(mc) != screen) {
            screen = new CookScreen();
            Compat.setScreen(mc, screen);
        }
    }

    // --- Cross-station switching

    /** Unit view ray from the recorded camera basis through the cursor. */
    static Vec3 cursorDir(Minecraft mc) {
        int w = mc.getWindow().getGuiScaledWidth();
        int h = mc.getWindow().getGuiScaledHeight();
        // Screen-space coordinates in -1..1. y is flipped because GUI y grows downward.
        double nx = cursorX(w) / Math.max(1, w) * 2 - 1;
        double ny = 1 - cursorY(h) / Math.max(1, h) * 2;
        double yr = Math.toRadians(camYaw);
        double pr = Math.toRadians(camPitch);
        double cp = Math.cos(pr);
        Vec3 f = new Vec3(-Math.sin(yr) * cp, -Math.sin(pr), Math.cos(yr) * cp);
        // Right vector of the recorded view. At yaw 0 it is -X, to the right when facing +Z. Up is
        // right × forward.
        Vec3 r = new Vec3(-Math.cos(yr), 0, -Math.sin(yr));
        Vec3 u = r.cross(f);
        // The FOV is treated as vertical, so the horizontal spread is scaled by the aspect ratio.
        double tg = Math.tan(Math.toRadians(camFov) / 2);
        double aspect = (double) w / Math.max(1, h);
        return f.add(r.scale(nx * tg * aspect)).add(u.scale(ny * tg)).normalize();
    }

    /**
     * Another station the cursor points at, other than the current one. Uses the recorded camera and the
     * cursor-derived view direction rather than vanilla hit results.
     */
    public static BlockPos stationUnderCursor() {
        Minecraft mc = Minecraft.getInstance();
        LocalPlayer p = mc.player;
        if (phase != Phase.ACTIVE || camPos == null || p == null || mc.level == null) return null;
        double max = Config.maxDistance();
        // The ray reaches 1.5 blocks past the maximum distance because it starts at the offset
        // camera. The hit is then range-checked from the player.
        Vec3 end = camPos.add(cursorDir(mc).scale(max + 1.5));
        BlockHitResult hit = mc.level.clip(new ClipContext(
                camPos, end, ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, p));
        if (hit.getType() != HitResult.Type.BLOCK) return null;
        BlockPos at = hit.getBlockPos();
        if (at.equals(pos) || Station.of(mc.level.getBlockEntity(at)) == null) return null;
        // Same range as starting a scene.
        return p.distanceToSqr(centerOf(at)) <= max * max ? at.immutable() : null;
    }

    /**
     * Moves the work session to {@code target} without leaving it: re-plan the reachable walk,
     * then let the INTRO walker take over.
     */
    public static boolean switchTo(BlockPos target) {
        Minecraft mc = Minecraft.getInstance();
        LocalPlayer player = mc.player;
        if (phase != Phase.ACTIVE || player == null || mc.level == null) return false;
        Station found = Station.of(mc.level.getBlockEntity(target));
        if (found == null) return false;
        List<Direction> sides = found.sides(mc.level.getBlockState(target), player, target);
        PotReach.Plan newPlan = PotReach.plan(mc.level, player, target, sides, found.standLevels());
        if (newPlan == null) {
            showFlash("switch_blocked");
            return false;
        }
        LOGGER.info("[CinematicDelight] switch: {} -> {}", pos, target);
        // The old station is ended before pos and station are replaced.
        station.end(mc);
        // Carry the current crouch into the walk so it eases out.
        transferSquat = squatWeight();
        // Transfer keeps the camera at full weight and hides the bars during the walk.
        transfer = true;
        pos = target.immutable();
        station = found;
        station.begin();
        plan = newPlan;
        // Same low-station rule as when a scene begins.
        low = target.getY() <= Mth.floor(newPlan.stand().y);
        phase = Phase.INTRO;
        time = 0;
        arrivedAt = -1;
        waypoint = 0;
        bestDistance = Double.MAX_VALUE;
        progressAt = 0;
        stepBack = newPlan.canStepBack();
        walkEstimate = newPlan.length() / (4.3 * Config.approachSpeed()) + 0.25;
        lastStatus = station.status(mc, pos);
        // Per-station effect state resets: the new station starts clean.
        actionAt = -10;
        chopHitAt = -1;
        pendingCheck = false;
        stirEnergy = 0;
        shakeUntil = 0;
        flash = null;
        return true;
    }

    /** Ends the active scene: closes our screen, restores the inventory slot and starts the outro. */
    public static void leave() {
        // Returns early in NONE or OUTRO, so the station is ended and the slot restored only once.
        if (phase == Phase.NONE || phase == Phase.OUTRO) return;
        Minecraft mc = Minecraft.getInstance();
        if (station != null) station.end(mc);
        // Only close the screen we opened.
        if (Compat.screen(mc) == screen && screen != null) Compat.setScreen(mc, null);
        screen = null;
        restoreInventory();
        phase = Phase.OUTRO;
        // The shake and flash timers move with the restarted scene time.
        shakeUntil -= time;
        flashUntil -= time;
        time = 0;
    }

    /** Ends the scene immediately and clears all state. */
    private static void reset() {
        Minecraft mc = Minecraft.getInstance();
        // During the outro, leave has already ended the station.
        if (station != null && phase != Phase.OUTRO) station.end(mc);
        if (screen != null && Compat.screen(mc) == screen) Compat.setScreen(mc, null);
        restoreInventory();
        screen = null;
        // Hands are raised only if a scene was actually running.
        if (phase != Phase.NONE && mc.player != null) Compat.raiseHands(mc);
        phase = Phase.NONE;
        station = null;
        plan = null;
        low = false;
        transfer = false;
        transferSquat = 0;
        chopHitAt = -1;
        time = 0;
        actionAt = -10;
        arrivedAt = -1;
        waypoint = 0;
        stirEnergy = 0;
        shakeUntil = 0;
        lastStatus = -1;
        fovDelta = 0;
        flash = null;
        handHidden = false;
        pendingCheck = false;
        cursorX = -1;
        cursorY = -1;
        targetLookX = 0;
        targetLookY = 0;
        lookX = 0;
        lookY = 0;
        camPos = null;
        DOLLY.reset();
        PITCH_KICK.reset();
        FOV_KICK.reset();
    }

    // --- Camera offset

    private static double introProgress() {
        // Before arrival the base grows with time, so progress stays below 1. With a 1.65 s
        // estimate, t = 1.0 gives 1.0 / 2.45 ≈ 0.41. After arrival the base is fixed, and progress
        // reaches 1 exactly when the lean ends and the scene becomes active.
        double base = arrivedAt >= 0 ? arrivedAt : Math.max(walkEstimate, time);
        return Anim.clamp01(time / (base + LEAN_LEN));
    }

    /** Cinematic bar amount, 0..1. */
    public static double bars() {
        // No bars while walking between stations.
        if (phase == Phase.INTRO && transfer) return 0;
        if (phase == Phase.INTRO) {
            double p = introProgress();
            // Bars ease in over the first 30% of the intro and out over the last 28%. The outro
            // uses 25% and 30%.
            return Anim.inOutSine(Anim.window(p, 0.0, 0.30)) * (1 - Anim.inOutSine(Anim.window(p, 0.72, 1.0)));
        }
        if (phase == Phase.OUTRO) {
            double t = time / OUTRO_LEN;
            return Anim.inOutSine(Anim.window(t, 0.0, 0.25)) * (1 - Anim.inOutSine(Anim.window(t, 0.70, 1.0)));
        }
        return 0;
    }

    /**
     * Camera blend weight: eases in during the intro (full at once when switching stations),
     * full while active, eases out during the outro.
     */
    private static double cameraWeight() {
        return switch (phase) {
            // The camera only starts to move at 35% of intro progress. During a switch it stays at
            // full weight, so the view does not snap back mid-walk.
            case INTRO -> transfer ? 1 : Anim.smoother(Anim.window(introProgress(), 0.35, 1.0));
            case ACTIVE -> 1;
            case OUTRO -> 1 - Anim.smoother(Anim.window(time / OUTRO_LEN, 0.0, 0.85));
            default -> 0;
        };
    }

    /** Crouch weight: the crouch carried over from the previous station, or the low-station squat. */
    private static double squatWeight() {
        // A carried crouch eases out over the first 0.5s of the walk.
        double carried = phase == Phase.INTRO && transfer
                ? transferSquat * (1.0 - Anim.smoother(Anim.clamp01(time / 0.5))) : 0;
        if (!low) return carried;
        double w = switch (phase) {
            // Squats after arrival with a slight overshoot.
            case INTRO -> arrivedAt < 0 ? 0 : Anim.outBack(Anim.clamp01((time - arrivedAt) / 0.8), 0.9);
            // Slight breathing: the squat varies by ±1.5% while active.
            case ACTIVE -> 1.0 + 0.015 * Math.sin(time * 1.6);
            // Stands up during the outro.
            case OUTRO -> 1 - Anim.smoother(Anim.window(time, 0.0, SQUAT_UP_LEN));
            default -> 0;
        };
        // The larger weight wins, so a carried crouch and a new low-station squat never add up.
        return Math.max(carried, w);
    }

    /** Camera offset and rotation for the current frame, or null when the eye sits on the target. */
    private static Offset computeOffset(Minecraft mc, LocalPlayer p, float partial) {
        Vec3 target = lookTarget();
        Vec3 eye = p.getEyePosition(partial);
        double w = cameraWeight() * Config.intensity();

        // Crouch by lowering the eye, stopping above any floor in between.
        Vec3 base = eye;
        double squatW = squatWeight();
        double squat = squatW * SQUAT_DEPTH;
        if (squat > 1e-4) {
            Vec3 down = eye.add(0, -squat, 0);
            BlockHitResult floor = mc.level.clip(new ClipContext(
                    eye, down, ClipContext.Block.VISUAL, ClipContext.Fluid.NONE, p));
            // A floor in the way stops the eye 0.25 above it. The min keeps that rule from ever
            // raising the eye.
            base = floor.getType() == HitResult.Type.BLOCK
                    ? new Vec3(eye.x, Math.min(eye.y, floor.getLocation().y + 0.25), eye.z)
                    : down; // Open space still descends fully.
        }

        Vec3 to = target.subtract(base);
        double dist = to.length();
        if (dist < 1e-3) return null;
        Vec3 dir = to.scale(1 / dist);

        // Horizontal right vector for sideways shifts.
        double flat = Math.hypot(dir.x, dir.z);
        // Looking straight up or down has no horizontal heading, so +X is used as the right
        // vector.
        Vec3 right = flat < 1e-4 ? new Vec3(1, 0, 0) : new Vec3(-dir.z / flat, 0, dir.x / flat);

        BlockState state = stationState();
        double pullback = station != null && state != null ? station.cameraPullback(state) : 0;
        double peek = station != null && state != null ? station.cameraRaise(state) : 0;
        // Capped lean toward the station, plus the dolly spring, minus slice pull and station pullback.
        double lean = Math.min(LEAN_MAX, dist * LEAN_FRACTION) + DOLLY.x - SLICE_PULL * Hand3D.slicePull()
                - pullback;
        double e = stirEnergy * w;
        double sx = Math.sin(stirPhase);
        double cy = Math.cos(stirPhase);
        // Lean, rise (less while squatting) and station raise, then stir wobble and cursor shift.
        Vec3 off = dir.scale(lean * w)
                .add(0, RAISE * (1 - Anim.clamp01(squatW)) * w + peek * w, 0)
                .add(right.scale(sx * 0.018 * e + lookX * LOOK_SHIFT * w))
                .add(0, cy * 0.012 * e - lookY * LOOK_SHIFT * 0.6 * w, 0);

        // Keep the camera out of blocks between the eye and the wanted position.
        Vec3 wanted = base.add(off);
        BlockHitResult hit = mc.level.clip(new ClipContext(
                base, wanted, ClipContext.Block.VISUAL, ClipContext.Fluid.NONE, p));
        if (hit.getType() == HitResult.Type.BLOCK) {
            Vec3 d = hit.getLocation().subtract(base);
            double len = d.length();
            // The camera stops 0.2 blocks short of the hit. Hits closer than 0.25 drop the offset
            // entirely.
            off = len > 0.25 ? d.scale((len - 0.2) / len) : Vec3.ZERO;
        }
        // Clamp combined local offsets so stacked springs cannot throw the camera far away.
        double len = off.length();
        // The cap widens by the station raise and by any negative pullback, which are the two
        // terms that push the offset further out.
        double maxLen = 0.7 + peek + Math.max(0, -pullback);
        if (len > maxLen) off = off.scale(maxLen / len);

        // A raised camera re-aims at the station instead of using the fixed tilt.
        float aimYaw = 0;
        float aimPitch = 0;
        if (peek > 0) {
            Vec3 to2 = target.subtract(base.add(off));
            double flatLook = Math.hypot(to2.x, to2.z);
            if (flatLook > 1e-3) {
                float wantYaw = (float) Math.toDegrees(Math.atan2(-to2.x, to2.z));
                float wantPitch = (float) -Math.toDegrees(Math.atan2(to2.y, flatLook));
                // The re-aim is scaled by the camera weight, so it fades in and out with the
                // scene.
                aimYaw = Mth.wrapDegrees(wantYaw - p.getViewYRot(partial)) * (float) Anim.clamp01(w);
                aimPitch = (wantPitch - p.getViewXRot(partial)) * (float) Anim.clamp01(w);
            }
        }

        // Burnt shake with a fading envelope.
        double shake = 0;
        if (time < shakeUntil) {
            // The envelope falls from 1 to 0 over the 1.4 s that kickBurnt sets. Two unrelated
            // frequencies keep the shake from looking periodic.
            double env = Anim.clamp01((shakeUntil - time) / 1.4);
            shake = env * (Math.sin(time * 53) + 0.6 * Math.sin(time * 89 + 1.7));
        }
        float yaw = (float) (aimYaw + sx * 0.45 * e + shake * 0.5 * w + lookX * LOOK_YAW * w);
        // The fixed tilt is skipped when a raised camera re-aims at the station.
        float pitch = (float) (aimPitch + (peek > 0 ? 0 : TILT * w) + PITCH_KICK.x * w + cy * 0.3 * e + shake * 0.4 * w + lookY * LOOK_PITCH * w);

        // Blend the FOV from the player's option toward SCENE_FOV, plus the kick spring.
        double userFov = mc.options.fov().get();
        // At full weight a player FOV of 90 becomes 65 (delta -25), plus the kick spring.
        fovDelta = (SCENE_FOV - userFov) * Anim.clamp01(w) + FOV_KICK.x * w;
        // The position is relative to the eye. It includes the squat drop (base - eye) as well as
        // the offset.
        return new Offset(base.subtract(eye).add(off), yaw, pitch);
    }

    /** FOV change to apply, zero outside the scene. */
    public static double fovDelta() { return phase == Phase.NONE ? 0 : fovDelta; }

    // --- Camera kicks

    static void kickCooking() {
        // A short forward punch and upward lurch.
        DOLLY.kick(0.9);
        PITCH_KICK.kick(20);
    }

    static void kickFinished() {
        FOV_KICK.kick(-55);
        DOLLY.kick(-1.0);
    }

    static void kickBurnt() {
        shakeUntil = time + 1.4;
        FOV_KICK.kick(35);
    }

    static void kickCaught() { PITCH_KICK.kick(10); DOLLY.kick(0.3); }

    /** Small FOV narrowing when food is taken. */
    static void kickTaken() { FOV_KICK.kick(-30); }

    // --- Inventory

    /** Convert main-inventory index [0,36) to a container slot index; falls back to the player inventory menu layout. */
    static int menuSlot(LocalPlayer p, int invIndex) {
        for (Slot s : p.containerMenu.slots) {
            if (s.container != p.getInventory()) continue;
            if (s.getContainerSlot() != invIndex) continue;
            return s.index;
        }
        // Fallback for the player inventory menu layout: hotbar 0..8 sits at menu slots 36..44,
        // and indices 9..35 keep their number.
        return invIndex < 9 ? 36 + invIndex : invIndex;
    }

    /** Whether the current station hides {@code menu} during the scene. */
    public static boolean hidesMenu(AbstractContainerMenu menu) {
        return phase != Phase.NONE && station != null && station.hidesMenu(menu);
    }

    /** First main-inventory index matching {@code pred}, or -1. */
    private static int indexOf(Inventory inv, Predicate<ItemStack> pred) {
        // Main inventory only: 0..8 is the hotbar and 9..35 the backpack.
        for (int i = 0; i < 36; i++) if (pred.test(inv.getItem(i))) return i;
        return -1;
    }

    /**
     * Brings a matching main-inventory item into the main hand. Hotbar items are selected; items past
     * index 8 are swapped in through a menu click.
     */
    private static boolean equipMain(Minecraft mc, LocalPlayer p, Predicate<ItemStack> pred) {
        Inventory inv = p.getInventory();
        int selected = Compat.selected(inv);
        if (pred.test(inv.getItem(selected))) return true;
        int found = indexOf(inv, pred);
        if (found < 0) return false;
        if (found < 9) {
            Compat.select(inv, found);
        } else {
            if (mc.gameMode == null) return false;
            // A backpack item is clicked against the selected hotbar index (a swap). The result
            // is read back below.
            Compat.containerClick(mc, menuSlot(p, found), selected, Compat.SWAP);
        }
        // Success is judged by what is actually in the selected slot after the select or click.
        return pred.test(inv.getItem(Compat.selected(inv)));
    }

    static boolean equip(Predicate<ItemStack> pred) {
        Minecraft mc = Minecraft.getInstance();
        LocalPlayer p = mc.player;
        return p != null && equipMain(mc, p, pred);
    }

    /** Equips a matching carrier and flashes {@code readyKey}, or flashes that a carrier is needed. */
    static void autoCarrier(Predicate<ItemStack> pred, String readyKey) {
        if (equip(pred)) showFlash(readyKey);
        else showFlash("need_carrier");
    }

    /** Reselects the hotbar slot the scene started with. */
    private static void restoreInventory() {
        LocalPlayer p = Minecraft.getInstance().player;
        // Only a recorded slot is restored. It is then cleared, so repeated calls do nothing.
        if (p != null && originalSlot >= 0) Compat.select(p.getInventory(), originalSlot);
        originalSlot = -1;
    }

    public static void select(int hotbarIndex) {
        LocalPlayer p = Minecraft.getInstance().player;
        // Only hotbar indices 0..8 can be selected directly.
        if (p == null || hotbarIndex < 0 || hotbarIndex >= 9) return;
        Compat.select(p.getInventory(), hotbarIndex);
    }

    /** Move any inventory slot (hotbar or backpack) into the hand through a standard menu click. */
    private static void swapWithHand(Minecraft mc, LocalPlayer p, int slot) {
        int selected = Compat.selected(p.getInventory());
        if (slot == selected) return;
        if (mc.gameMode == null) return;
        Compat.containerClick(mc, menuSlot(p, slot), selected, Compat.SWAP);
    }

    /** Brings the clicked inventory slot into the hand. */
    public static void clickSlot(int slot) {
        Minecraft mc = Minecraft.getInstance();
        LocalPlayer p = mc.player;
        if (p == null || slot < 0 || slot >= 36) return;
        Inventory inv = p.getInventory();
        if (slot == Compat.selected(inv)) return;
        // With an empty hand, a hotbar item only needs a local slot change. Any other case goes
        // through a menu click.
        boolean handEmpty = p.getMainHandItem().isEmpty();
        if (handEmpty) {
            ItemStack stack = inv.getItem(slot);
            if (stack.isEmpty()) return;
            // Hand is free and the item sits on the hotbar: a pure, local slot change.
            if (slot < 9) {
                Compat.select(inv, slot);
                return;
            }
        }
        swapWithHand(mc, p, slot);
    }

    public static void setHandHidden(boolean hidden) { handHidden = hidden; }

    public static boolean handHidden() { return handHidden; }

    /** Station-specific action, throttled by the action cooldown. */
    public static void act() {
        // At most one action every 0.16 s.
        if (phase != Phase.ACTIVE || station == null
                || sinceAction() < ACTION_COOLDOWN) return;
        Minecraft mc = Minecraft.getInstance();
        LocalPlayer p = mc.player;
        if (p == null || mc.gameMode == null || mc.level == null) return;
        station.act(mc, p, pos);
    }

    /** Uses the held item on the station, plays the motion and records a debug trace. */
    static void use(Motion mt, boolean progress) {
        Minecraft mc = Minecraft.getInstance();
        LocalPlayer p = mc.player;
        if (p == null || mc.gameMode == null || station == null) return;
        // Restart the action cooldown.
        actionAt = time;
        ItemStack hand = p.getMainHandItem();
        String heldTxt = hand.isEmpty() ? "пусто" : hand.getHoverName().getString() + " x" + hand.getCount();
        int statusBefore = stationStatus();
        // Input count before the use, to detect a rejected ingredient later.
        int before = progress ? station.inputCount(mc, pos) : -1;
        InteractionResult res = useOnStation(mc, p);
        if (res.consumesAction()) Compat.swing(p);
        play(mt);
        pendingCheck = before >= 0;
        pendingBefore = before;
        pendingAt = time;
        debugLine = mt.name().toLowerCase() + ": статус=" + statusBefore + " " + station.debug(mc, pos)
                + " в руке=" + heldTxt + " ответ клиента=" + res.getClass().getSimpleName();
        LOGGER.info("[CinematicDelight] {}", debugLine);
    }

    /** An action without a use request. Plays the motion and records the debug trace. */
    static void perform(Motion mt, String debug) {
        actionAt = time;
        play(mt);
        debugLine = mt.name().toLowerCase() + ": " + debug;
        LOGGER.info("[CinematicDelight] {}", debugLine);
    }

    /** Uses the held item on the station without animation. */
    static InteractionResult useQuiet() {
        Minecraft mc = Minecraft.getInstance();
        LocalPlayer p = mc.player;
        return p == null || mc.gameMode == null || station == null
                ? InteractionResult.PASS : useOnStation(mc, p);
    }

    /** Raises stir energy to at least {@code energy}. */
    static void stirPulse(double energy) {
        stirEnergy = Math.max(stirEnergy, energy);
    }

    /** Station progress for the readout line, or negative values when unknown. */
    public static double progress() {
        Minecraft mc = Minecraft.getInstance();
        return station != null && mc.level != null && phase == Phase.ACTIVE
                ? station.progress(mc, pos) : -1;
    }

    static double time() { return time; }

    private static void play(Motion m) {
        if (m == Motion.STIR) {
            Hand3D.stir();
            // Full stir wobble.
            stirEnergy = 1.0;
            DOLLY.kick(0.4);
            PITCH_KICK.kick(8);
        } else if (m == Motion.CHOP) {
            Hand3D.chop();
            PITCH_KICK.kick(-9);
            chopHitAt = time + Hand3D.chopHitDelay();
        } else if (m == Motion.SLICE) {
            Hand3D.slice();
            PITCH_KICK.kick(6);
        } else {
            Hand3D.tap();
            // Forward nudge for a plain use.
            DOLLY.kick(1.2);
            PITCH_KICK.kick(24);
        }
    }

    private static void checkPending(Minecraft mc) {
        // The check runs once, 0.9 s after the use, which gives the input count time to change.
        if (!pendingCheck || time - pendingAt < 0.9) return;
        pendingCheck = false;
        int now = station.inputCount(mc, pos);
        // -1 means unknown, so pretending nothing happened is better than a false negative here.
        if (now < 0 || now != pendingBefore) return;
        showFlash(station.noEffectKey());
        LOGGER.info("[CinematicDelight] ingredient was NOT accepted (inputs unchanged: {})", pendingBefore);
    }

    /** Sends a use-item-on for the station's work face, flagged as an internal use. */
    private static InteractionResult useOnStation(Minecraft mc, LocalPlayer p) {
        // Set only for the duration of the request. finally clears it even if useItemOn throws.
        internalUse = true;
        try {
            BlockState state = mc.level.getBlockState(pos);
            // The hit location comes from the station and the hand aim.
            Vec3 at = station.hitLocation(state, pos, Hand3D.aim());
            BlockHitResult hit = new BlockHitResult(
                    at, station.workFace(state), pos, false);
            return mc.gameMode.useItemOn(p, InteractionHand.MAIN_HAND, hit);
        } finally {
            internalUse = false;
        }
    }

    static void showFlash(String key, Object... args) {
        flash = Component.translatable("cinematic_delight.msg." + key, args);
        // A flash stays visible for 2.4 s of scene time.
        flashUntil = time + 2.4;
        debugLine = "подсказка: " + key;
    }

    /** Clears the current flash message. */
    static void clearFlash() { flash = null; }

    /** Time since the last scene action. */
    static double sinceAction() { return time - actionAt; }

    /** Block center, lowered slightly. */
    private static Vec3 centerOf(BlockPos p) {
        // Lowered by 0.1 blocks. The same point is used for reach checks and as the fallback look
        // target.
        return Vec3.atCenterOf(p).add(0, -0.1, 0);
    }

    private static boolean unavailable(Minecraft mc) {
        LocalPlayer p = mc.player;
        // Riding, a non-first-person camera or another camera scene leave vanilla in control.
        return p == null
                || mc.level == null
                || mc.getCameraEntity() != p
                || !mc.options.getCameraType().isFirstPerson()
                || p.isPassenger()
                || CinematicBridge.sceneActive();
    }
}
