/*
 * Runs scripted games at a heated cooking pot and reads each print's world lines, which give a
 * drawn item, model or geometry with its position. From these it checks where the items, the
 * spoon, the skillet's contents and the 3D arm are drawn. POT_SCENE is formatted with extra setup
 * lines, and drawn pulls the coordinates out of one print.
 */
package com.mineno.cinematicdelight;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import host.boot.Launcher;

import java.nio.file.Files;
import java.util.List;

import net.minecraft.world.phys.Vec3;

import org.junit.jupiter.api.Test;

/** World drawing: the pot and skillet renderers, items in flight, and the 3D arm at the cursor. */
class DrawingTest {
    /** An ACTIVE scene at a heated pot, the player a step away facing it. */
    private static final String POT_SCENE = """
            place 0 0 0 campfire
            place 0 1 0 cooking_pot
            place 1 0 0 stone
            place 2 0 0 stone
            player 2.5 1 0.5 90 10
            %sgive 0 carrot
            use 0 1 0
            frames 90
            """;

    /** One block of lines per print. */
    private static List<String> prints(String extra, String script) throws Exception {
        // The extra lines go in at %s, before the carrot is given and the pot is used.
        String out = Launcher.run(POT_SCENE.formatted(extra) + script, "--game-dir", Files.createTempDirectory("draw").toString());
        List<String> prints = List.of(out.split("\n(?=phase: )"));
        // Drops the output before the first print.
        return prints.subList(1, prints.size());
    }

    /** Where each drawn item or model of that name is, from the print's world lines. */
    private static List<Vec3> drawn(String print, String what) {
        return print.lines().filter(l -> l.startsWith("world: " + what + " ")).map(l -> {
            // The coordinates follow the last " at " on the line, as three space-separated
            // numbers.
            String[] p = l.substring(l.lastIndexOf(" at ") + 4).split(" ");
            return new Vec3(Double.parseDouble(p[0]), Double.parseDouble(p[1]), Double.parseDouble(p[2]));
        }).toList();
    }

    @Test
    void potAndSkilletDrawTheirContentsAndFlyingItems() throws Exception {
        // The pan is beyond a scene's reach, so each use puts one beef on it the vanilla way.
        List<String> p = prints("place -1 1 2 skillet\ngive 3 beef 6\nselect 3\n" + "use -1 1 2\n".repeat(6) + "select 0\n", """
                click 160 150
                frames 6
                print
                give 1 bowl 2
                key hotbar.2
                frames 10
                click 160 150
                frames 40
                print
                """);
        // Just after the click the carrot flies toward the water, not yet floating in it.
        List<Vec3> flying = drawn(p.get(0), "item carrot");
        // Six frames after the click, exactly one carrot is drawn.
        assertEquals(1, flying.size(), p.get(0));
        // It is more than 0.15 from the point (0.5, 1.56, 0.5) where it later floats.
        assertTrue(flying.get(0).subtract(new Vec3(0.5, 1.56, 0.5)).length() > 0.15, p.get(0));
        String after = p.get(1);
        assertTrue(after.contains("slots 0=carrot x1 7=bowl x1"), after);
        Vec3 floating = drawn(after, "item carrot").get(0);
        // It floats at height 1.56 within 0.03, and within 0.25 of the pot's centre line at x 0.5,
        // z 0.5.
        assertEquals(1.56, floating.y, 0.03, after);
        assertEquals(0, floating.subtract(new Vec3(0.5, floating.y, 0.5)).length(), 0.25, after);
        assertEquals(1, drawn(after, "model cinematic_delight:block/spoon").size(), after);
        // The container leans against the pot's side, outside its wall.
        assertTrue(drawn(after, "item bowl").stream().anyMatch(b -> b.y < 1.3 && Math.abs(b.x - 0.5) > 0.4), after);
        assertEquals(1, drawn(after, "item skillet").size(), after);
        List<Vec3> pieces = drawn(after, "item beef");
        assertEquals(5, pieces.size(), after);
        // Each beef piece lies within 0.2 of (-0.5, 1.08, 2.5), the centre column of the skillet's
        // block just above its floor.
        for (Vec3 piece : pieces) assertEquals(0, piece.subtract(new Vec3(-0.5, 1.08, 2.5)).length(), 0.2, after);
    }

    @Test
    void armAndHeldItemFollowTheCursorAndHideOverTheDock() throws Exception {
        List<String> p = prints("", """
                mouse 120 150
                frames 30
                print
                mouse 200 150
                frames 30
                print
                mouse 160 20
                frames 5
                print
                """);
        // The work point above the pot that the held carrot stays near.
        Vec3 work = new Vec3(0.5, 1.6, 0.5);
        Vec3[] held = new Vec3[2];
        for (int i = 0; i < 2; i++) {
            assertTrue(p.get(i).contains("phase: ACTIVE"), p.get(i));
            held[i] = drawn(p.get(i), "item carrot").get(0);
            Vec3 arm = drawn(p.get(i), "geometry minecraft:textures/entity/player/wide/steve.png (160 vertices)").get(0);
            // The held carrot stays within 0.6 of the work point, and the arm geometry within 0.4
            // of the carrot.
            assertTrue(held[i].subtract(work).length() < 0.6 && arm.subtract(held[i]).length() < 0.4, p.get(i));
        }
        // Facing -X, the screen's right is -Z.
        assertTrue(held[0].z - held[1].z > 0.25, held[0] + " then " + held[1]);
        // With the cursor near the top of the screen, over the dock, neither the carrot nor any
        // geometry is drawn.
        assertTrue(drawn(p.get(2), "item carrot").isEmpty() && drawn(p.get(2), "geometry").isEmpty(), p.get(2));
    }
}
