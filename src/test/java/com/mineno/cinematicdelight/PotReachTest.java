/*
 * Tests PotReach.plan on a stubbed client level with a 25 by 25 stone floor at y=0 and the pot as
 * a stone block at (0, 1, 0). Each case places the player, calls plan with a list of sides in
 * order of preference, and checks the chosen side (behind), the path of tile-centre points, the
 * standing spot and canStepBack. A null plan means no route was found. JUnit builds a fresh
 * instance for every test, so blocks one test adds never reach another.
 */
package com.mineno.cinematicdelight;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.Locale;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.server.IntegratedServer;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.Vec3;

import org.junit.jupiter.api.Test;

/** PotReach: which side the walk goes to, standing in place, blocked sides, one-block drops, the step limit. */
class PotReachTest {
    /**
     * This is the default preference order: north, then clockwise.
     */
    private static final List<Direction> SIDES = List.of(Direction.NORTH, Direction.EAST, Direction.SOUTH, Direction.WEST);
    /** The station, a full block here: nobody stands in it. */
    private static final BlockPos POT = new BlockPos(0, 1, 0);

    private final ClientLevel level = new ClientLevel(new RecipeManager());
    private final LocalPlayer player = new LocalPlayer(Minecraft.create(new IntegratedServer(new RecipeManager())), level);

    /**
     * This builds the floor, from x and z -12 to 12, plus the pot block on top of it.
     */
    PotReachTest() {
        for (int x = -12; x <= 12; x++)
            for (int z = -12; z <= 12; z++) stone(x, 0, z);
        stone(0, 1, 0);
    }

    private void stone(int x, int y, int z) {
        level.setBlock(new BlockPos(x, y, z), Blocks.STONE.defaultBlockState());
    }

    /**
     * The player is moved first because plan reads the start from the player.
     */
    private PotReach.Plan plan(BlockPos pot, double x, double y, double z, List<Direction> sides) {
        player.setPos(x, y, z);
        return PotReach.plan(level, player, pot, sides, new int[] {-1, 0});
    }

    /**
     * The format is fixed to one decimal with Locale.ROOT, so the separator is always a dot
     * whatever the machine's locale.
     */
    private static String at(Vec3 v) {
        return String.format(Locale.ROOT, "%.1f %.1f %.1f", v.x, v.y, v.z);
    }

    @Test
    void theFirstSideInOrderWithARouteWins() {
        // From z=-2.2 the walk ends on the tile north of the pot (centre z=-0.5) after passing
        // -1.5; its length is -0.5 - (-2.2) = 1.7.
        PotReach.Plan north = plan(POT, 0.5, 1, -2.2, SIDES);
        assertEquals(Direction.NORTH, north.behind());
        assertEquals(List.of("0.5 1.0 -1.5", "0.5 1.0 -0.5"), north.path().stream().map(PotReachTest::at).toList());
        assertEquals(1.7, north.length(), 1e-9);
        assertTrue(north.canStepBack());
        // Listed first, the far side wins: the walk goes round the pot in six steps.
        PotReach.Plan south = plan(POT, 0.5, 1, -2.2, List.of(Direction.SOUTH, Direction.NORTH));
        assertEquals(Direction.SOUTH, south.behind());
        // The walk goes around the pot to the tile south of it, centre z=1.5.
        assertEquals(6, south.path().size());
        assertEquals("0.5 1.0 1.5", at(south.stand()));
    }

    @Test
    void aBlockAtHeadHeightClosesASide() {
        // Stone at (0, 2, -1) sits at head height over the north tile, so NORTH is skipped and
        // EAST, next in SIDES, is taken: its tile centre is 1.5 1.0 0.5.
        stone(0, 2, -1);
        PotReach.Plan plan = plan(POT, 0.5, 1, -2.5, SIDES);
        assertEquals(Direction.EAST, plan.behind());
        assertEquals("1.5 1.0 0.5", at(plan.stand()));
    }

    @Test
    void withNoSideToReachThePlayerStandsInPlaceWhenClose() {
        stone(0, 1, -1);
        stone(1, 1, 0);
        stone(0, 1, 1);
        stone(-1, 1, 0);
        // All four sides are walled. At z=-1.5 the player is close enough to stand where they are:
        // the path is empty, the side is the one they are on, and no step back is allowed.
        PotReach.Plan plan = plan(POT, 0.5, 1, -1.5, SIDES);
        assertTrue(plan.path().isEmpty());
        assertEquals("0.5 1.0 -1.5", at(plan.stand()));
        assertEquals(Direction.NORTH, plan.behind());
        assertFalse(plan.canStepBack());
        // One block further back there is no plan at all.
        assertNull(plan(POT, 0.5, 1, -2.5, SIDES));
    }

    @Test
    void theWalkDropsOneBlockButNeverClimbs() {
        // This raises a platform from z=-6 to -2, so the floor there is at y=2 and the player
        // starts on it.
        for (int x = -3; x <= 3; x++)
            for (int z = -6; z <= -2; z++) stone(x, 1, z);
        PotReach.Plan down = plan(POT, 0.5, 2, -3.5, List.of(Direction.NORTH));
        // The last step leaves the platform: y falls from 2.0 to 1.0 at the tile beside the pot.
        assertEquals(List.of("0.5 2.0 -2.5", "0.5 2.0 -1.5", "0.5 1.0 -0.5"), down.path().stream().map(PotReachTest::at).toList());
        // A station up on the platform, out of reach from the floor below.
        stone(0, 2, -4);
        // Every standing tile beside this raised station is a block above the floor where the
        // player stands, and the walk never climbs, so there is no plan.
        assertNull(plan(new BlockPos(0, 2, -4), 0.5, 1, -0.5, SIDES));
    }

    @Test
    void theWalkIsAtMostEightSteps() {
        // From z=-8.5 the tile centres -7.5 through -0.5 make eight steps. Starting one block
        // further back would need nine, so there is no plan.
        assertEquals(8, plan(POT, 0.5, 1, -8.5, List.of(Direction.NORTH)).path().size());
        assertNull(plan(POT, 0.5, 1, -9.5, List.of(Direction.NORTH)));
    }
}
