/*
 * Checks Hand3D's pure math without a running game: the chop curve reaches its lowest point at
 * chopHitDelay after first rising, the stir loop reports turns only at the cook station while it
 * is on, and reachable clamps an aim point first to a radius around the work centre, then to arm's
 * reach from the shoulder. Hand3D keeps static state, so each test is followed by reset.
 */
package com.mineno.cinematicdelight;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.core.BlockPos;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.phys.Vec3;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** The 3D hand's rules that hold without the game: the chop's timing, the stir loop, the reach. */
class Hand3DTest {
    /**
     * Without this reset the stir loop switched on in one test would still report turns in the
     * next.
     */
    @AfterEach
    void rest() {
        Hand3D.reset();
    }

    @Test
    void chopKickLandsOnTheStrike() {
        // The scan covers [0, 0.5) in 1 ms steps; lowest starts at 0, so lowestAt stays -1 and the
        // assertion fails unless the curve dips below zero.
        double lowest = 0;
        double lowestAt = -1;
        for (double age = 0; age < 0.5; age += 0.001) {
            double h = Hand3D.chopHeight(age);
            if (h < lowest) {
                lowest = h;
                lowestAt = age;
            }
        }
        // A tolerance of 0.002 allows two scan steps either side.
        assertEquals(Hand3D.chopHitDelay(), lowestAt, 0.002);
        assertTrue(Hand3D.chopHeight(Hand3D.chopHitDelay() / 2) > 0, "the blade lifts before it strikes");
    }

    @Test
    void stirLoopTurnsOnlyAtTheStationWhileOn() {
        BlockPos station = CookScene.stationPos();
        ItemStack spoon = new ItemStack(Items.STICK);
        assertEquals(0, Hand3D.loopRevs(station));
        Hand3D.stirLoop(true, spoon);
        assertTrue(Hand3D.loopRevs(station) > 0);
        // The block just above the station gets nothing: the loop is tied to that exact position.
        assertEquals(0, Hand3D.loopRevs(station.above()));
        Hand3D.stirLoop(false, spoon);
        assertEquals(0, Hand3D.loopRevs(station));
    }

    @Test
    void aimStaysNearTheWorkAndWithinReach() {
        Vec3 center = new Vec3(0, 1, 0);
        Vec3 shoulder = new Vec3(0, 1.6, -0.8);
        Vec3 inside = new Vec3(0.2, 1, 0.1);
        // inside is about 0.22 from the centre and sqrt(0.04 + 0.36 + 0.81) = 1.1 from the
        // shoulder, under 1.35, so it comes back unchanged.
        assertEquals(inside, Hand3D.reachable(inside, center, shoulder));
        // Far across the plane: back to RADIUS (0.5) from the center, in the same direction.
        Vec3 pulled = Hand3D.reachable(new Vec3(3, 1, 0), center, shoulder);
        assertEquals(0, pulled.subtract(new Vec3(0.5, 1, 0)).length(), 1e-9);
        // A shoulder far away: REACH (1.35) from it, toward the target.
        Vec3 far = new Vec3(0, 3, -2);
        Vec3 held = Hand3D.reachable(inside, center, far);
        // From (0, 3, -2) the target is about 2.91 away, so the point is pulled in to exactly
        // 1.35.
        assertEquals(1.35, held.subtract(far).length(), 1e-9);
        // A zero cross product of the two unit vectors means the held point lies on the line from
        // the shoulder to the target.
        assertEquals(0, held.subtract(far).normalize().cross(inside.subtract(far).normalize()).length(), 1e-9);
    }
}
