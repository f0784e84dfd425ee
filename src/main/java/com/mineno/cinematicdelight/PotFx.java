package com.mineno.cinematicdelight;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.Vec3;

import org.joml.Quaternionf;

/**
 * Particles and the short arc flight of single items dropped into a pot, pan or
 * board, or lifted out of a pot into the hand.
 */
public final class PotFx {
    /**
     * Flight time in seconds. render() turns elapsed nanoseconds into t = seconds / FALL_LEN, so
     * every drop and lift lasts 0.42 s.
     */
    private static final double FALL_LEN = 0.42;
    /**
     * Peak lift above the straight line in blocks. sin(π·min(1, 1.3t)) peaks near t ≈ 0.38 and is
     * zero from t ≈ 0.77 on, so the last stretch runs straight into the target.
     */
    private static final double ARC = 0.18;

    /**
     * Not synchronized: drop, lift, clear, inFlight and render all read or change it directly.
     */
    private static final List<Drop> DROPS = new ArrayList<>();
    private static final RandomSource RANDOM = RandomSource.create();

    /** Where the drop lands, decides which effect greets the stack. */
    public enum Landing {
        /** Splash into the pot's water. */
        WATER,
        /** Sizzle in a hot pan. */
        PAN,
        /** Crumbs on the board. */
        BOARD
    }

    private record Drop(ItemStack stack, Vec3 from, Vec3 to, BlockPos pot,
                        long startNanos, float spin, boolean into, Landing landing) {}

    private PotFx() {}

    /** The item flies in from above and lands with a small splash in the pot. */
    public static void drop(ItemStack stack, Vec3 from, Vec3 to, BlockPos pot) {
        drop(stack, from, to, pot, Landing.WATER);
    }

    /** Same flight, with the landing effect chosen by {@code landing}. */
    public static void drop(ItemStack stack, Vec3 from, Vec3 to, BlockPos pot, Landing landing) {
        // Empty stacks are never queued, so inFlight never counts them.
        if (!stack.isEmpty()) {
            // A one-item copy, so changes to the caller's stack do not touch the flying item. The
            // immutable pos keeps the inFlight comparison stable. Total spin is between -360 and
            // 360 degrees over the whole flight.
            DROPS.add(new Drop(stack.copyWithCount(1), from, to, pot.immutable(),
                    System.nanoTime(), (RANDOM.nextFloat() - 0.5F) * 720F, true, landing));
        }
    }

    /** Crumbs: item particles spraying out in a fan from a point. */
    public static void crumbs(ClientLevel level, Vec3 at, ItemStack stack, int count) {
        if (stack.isEmpty()) return;
        ParticleOptions option = Compat.itemParticle(stack.copyWithCount(1));
        for (int i = 0; i < count; i++) {
            double a = RANDOM.nextDouble() * Math.PI * 2;
            level.addParticle(option,
                    at.x, at.y + 0.04, at.z,
                    Math.cos(a) * 0.08, 0.10 + RANDOM.nextDouble() * 0.08, Math.sin(a) * 0.08);
        }
    }

    /** Sizzle puff for a slice dropping into a hot pan. */
    public static void sizzle(ClientLevel level, Vec3 at) {
        for (int i = 0; i < 6; i++) {
            level.addParticle(ParticleTypes.SMOKE,
                    at.x + (RANDOM.nextDouble() - 0.5) * 0.3, at.y + 0.03,
                    at.z + (RANDOM.nextDouble() - 0.5) * 0.3, 0, 0.03, 0);
        }
        for (int i = 0; i < 4; i++) {
            double a = RANDOM.nextDouble() * Math.PI * 2;
            level.addParticle(ParticleTypes.CRIT, at.x, at.y + 0.04, at.z,
                    Math.cos(a) * 0.12, 0.12, Math.sin(a) * 0.12);
        }
    }

    /** Lifting the meal out: a splash at the surface plus the flight into the hand. */
    public static void lift(ItemStack stack, Vec3 water, Vec3 hand, BlockPos pot) {
        if (stack.isEmpty()) return;
        ClientLevel level = Minecraft.getInstance().level;
        if (level != null) splash(level, water);
        // into = false: inFlight does not count lifts, and no landing effect plays when a lift
        // arrives. Its spin is half that of a drop, ±180 degrees.
        DROPS.add(new Drop(stack.copyWithCount(1), water, hand, pot.immutable(),
                System.nanoTime(), (RANDOM.nextFloat() - 0.5F) * 360F, false, Landing.WATER));
    }

    /** Rising steam over the water: cloud puffs spread over a disc that drift up. */
    public static void steam(ClientLevel level, Vec3 surface, double radius, int count) {
        for (int i = 0; i < count; i++) {
            double a = RANDOM.nextDouble() * Math.PI * 2;
            // The square root spreads puffs evenly over the disc area. A plain uniform radius
            // would crowd them toward the center.
            double r = Math.sqrt(RANDOM.nextDouble()) * radius;
            level.addParticle(ParticleTypes.CLOUD,
                    surface.x + Math.cos(a) * r, surface.y, surface.z + Math.sin(a) * r,
                    0, 0.02 + RANDOM.nextDouble() * 0.02, 0);
        }
    }

    /** A droplet ring on the water surface plus a splash sound. */
    public static void splash(ClientLevel level, Vec3 at) {
        for (int i = 0; i < 10; i++) {
            double a = RANDOM.nextDouble() * Math.PI * 2;
            double r = RANDOM.nextDouble() * 0.18;
            level.addParticle(ParticleTypes.SPLASH,
                    at.x + Math.cos(a) * r, at.y + 0.05, at.z + Math.sin(a) * r,
                    Math.cos(a) * 0.08, 0.15, Math.sin(a) * 0.08);
        }
        for (int i = 0; i < 4; i++) {
            level.addParticle(ParticleTypes.BUBBLE_POP,
                    at.x + (RANDOM.nextDouble() - 0.5) * 0.3, at.y + 0.04,
                    at.z + (RANDOM.nextDouble() - 0.5) * 0.3,
                    0, 0.03, 0);
        }
        level.playLocalSound(at.x, at.y, at.z, SoundEvents.GENERIC_SPLASH, SoundSource.BLOCKS,
                0.35F, 1.3F + RANDOM.nextFloat() * 0.3F, false);
    }

    /** Drops all items still in flight. */
    public static void clear() {
        DROPS.clear();
    }

    /** How many dropping stacks are still en route to this pot. */
    public static int inFlight(BlockPos pot) {
        int n = 0;
        // Only drops heading into the pot count. Lifts out of the pot are ignored.
        for (Drop d : DROPS) if (d.into() && d.pot().equals(pot)) n++;
        return n;
    }

    /** Draw all flying items, removing the ones that have arrived. */
    public static void render(PoseStack pose, Draw draw, Vec3 camPos, Quaternionf camRot) {
        if (DROPS.isEmpty()) return;
        Minecraft mc = Minecraft.getInstance();
        ClientLevel level = mc.level;
        // With no level loaded, pending flights are thrown away without their landing effects.
        if (level == null) {
            DROPS.clear();
            return;
        }
        long now = System.nanoTime();
        Iterator<Drop> it = DROPS.iterator();
        while (it.hasNext()) {
            Drop d = it.next();
            // Fraction of the flight done. For example, 0.21 s after the start gives t = 0.5.
            double t = (now - d.startNanos()) / 1e9 / FALL_LEN;
            // The landing effect fires once, on the first frame at or past t = 1, and only for
            // drops into the pot. Lifts simply disappear.
            if (t >= 1) {
                if (d.into()) {
                    switch (d.landing()) {
                        case WATER -> splash(level, d.to());
                        case PAN -> sizzle(level, d.to());
                        case BOARD -> crumbs(level, d.to(), d.stack(), 5);
                    }
                }
                it.remove();
                continue;
            }

            // Going in mixes 35% smoothstep with 65% t². At t = 0.5, k = 0.175 + 0.1625 = 0.3375,
            // so the item speeds up toward the pot. Going out uses ease-out, so t = 0.5 gives k =
            // 0.75.
            double k = d.into()
                    ? t * t * (3 - 2 * t) * 0.35 + t * t * 0.65   // accelerate and settle
                    : 1 - (1 - t) * (1 - t);                      // decelerate towards the hand
            Vec3 p = d.from().lerp(d.to(), k)
                    .add(0, ARC * Math.sin(Math.PI * Math.min(1, t * 1.3)), 0);

            // Shrinks from 0.32 at the start to 0.24 on arrival.
            float scale = (float) (0.32 * (1 - 0.25 * t));
            // Light is taken above the pot, not at the item's current position.
            int light = Compat.light(level, d.pot().above());

            pose.pushPose();
            pose.translate(p.x - camPos.x, p.y - camPos.y, p.z - camPos.z);
            // Turns the item toward the camera, then spins it in the view plane.
            Compat.rotate(pose, camRot);
            Compat.rotate(pose, Axis.ZP.rotationDegrees((float) (d.spin() * t)));
            pose.scale(scale, scale, scale);
            draw.item(pose, d.stack(), ItemDisplayContext.FIXED, light, 0);
            pose.popPose();
        }
    }
}
