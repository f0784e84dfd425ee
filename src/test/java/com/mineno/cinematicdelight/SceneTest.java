/*
 * Exercises the cook scene through Launcher scripts. It covers when using a station starts the
 * scene rather than the station's own screen, the intro walk and camera lean, the cook screen's
 * item picking, hints and exit, and moving to another station mid-scene. Prints come from
 * PotTest.prints; numbers, has and hud read them and are shared with SceneRulesTest. The phases
 * seen run NONE, INTRO, ACTIVE, OUTRO, NONE.
 */
package com.mineno.cinematicdelight;

import static com.mineno.cinematicdelight.PotTest.prints;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The scene's jobs through the launcher: begin, walk and camera, cook screen, switching stations. */
class SceneTest {
    /** A pot on a campfire sunk into the floor: it stands at the player's feet, a low station. */
    static final String POT = """
            place 2 0 2 campfire
            place 2 1 2 cooking_pot
            player 0.5 1 0.5 0 0
            """;

    /** The numbers on the printed line that starts with {@code key}. */
    static double[] numbers(List<String> print, String key) {
        // orElseThrow fails the test when no line has the key.
        String line = print.stream().filter(l -> l.startsWith(key)).findFirst().orElseThrow();
        // Only plain numeric tokens are kept, so labels and tokens such as "x1" drop out. On the
        // player line that leaves x, y, z, yaw and pitch at 0 to 4 and the selected slot at 5.
        return Arrays.stream(line.split(" ")).filter(t -> t.matches("-?[0-9.]+")).mapToDouble(Double::parseDouble).toArray();
    }

    static boolean has(List<String> print, String regex) {
        // String.matches needs the whole line to match, so regexes use .* around the fixed parts.
        return print.stream().anyMatch(l -> l.matches(regex));
    }

    /** Whether every HUD part, HUD layer and the hand were drawn ({@code drawn}) or all hidden. */
    static boolean hud(List<String> print, boolean drawn) {
        // Every hud: and hand: line must end in the same state, and more than three "hud: layer"
        // lines must exist. A print with no HUD lines therefore fails.
        String state = drawn ? " drawn" : " hidden";
        return print.stream().filter(l -> l.startsWith("hud: ") || l.startsWith("hand: ")).allMatch(l -> l.endsWith(state))
                && print.stream().filter(l -> l.startsWith("hud: layer")).count() > 3;
    }

    /**
     * Settings made in the config screen persist into later uses in the same script. The same pot
     * is refused at max_distance 6 and accepted at 12. The walled pot is used from 2.9 blocks
     * away, so only its blocked sides turn it down.
     */
    @Test
    void useBeginsTheSceneOnlyWhenAllowed(@TempDir Path dir) throws Exception {
        // A second pot walled in on every side, 2.9 blocks from where the player stands for it.
        List<List<String>> p = prints(dir, POT + """
                place 6 1 6 cooking_pot
                place 5 1 6 stone
                place 7 1 6 stone
                place 6 1 5 stone
                place 6 1 7 stone
                sneak on
                frames 3
                use 2 1 2
                print
                key escape
                sneak off
                frames 3
                config
                set enabled off
                press Done
                use 2 1 2
                print
                key escape
                config
                set enabled on
                set max_distance 6
                press Done
                use 2 1 2
                print
                key escape
                config
                set max_distance 12
                press Done
                player 6.5 1 3.6 0 0
                use 6 1 6
                print
                key escape
                player 0.5 1 0.5 0 0
                use 2 1 2
                print
                """);
        // Sneaking, the mod disabled, the pot beyond 1.5 blocks, no reachable side: the pot's own menu opens.
        for (List<String> vanilla : p.subList(0, 4)) {
            // Every refusal leaves the phase at NONE and opens the pot's own screen, which the
            // following "key escape" closes.
            assertEquals("phase: NONE", vanilla.get(0), String.join("\n", vanilla));
            assertTrue(vanilla.contains("screen: CookingPotScreen"), String.join("\n", vanilla));
        }
        // The accepted use starts the intro walk with no screen open yet.
        assertEquals("phase: INTRO", p.get(4).get(0));
        assertTrue(p.get(4).contains("screen: none"), String.join("\n", p.get(4)));
    }

    @Test
    void theIntroWalksOverAndTheCameraLeansIn(@TempDir Path dir) throws Exception {
        // The player starts facing away from the pot (yaw 180), so the intro has to turn them.
        List<List<String>> p = prints(dir, POT + """
                player 0.5 1 0.5 180 0
                use 2 1 2
                frames 20
                print
                mouse 0 300
                key hotbar.3
                frames 1
                print
                frames 150
                print
                """);
        List<String> intro = p.get(0), locked = p.get(1), active = p.get(2);
        assertEquals("phase: INTRO", intro.get(0));
        // Index 0 of the letterbox line must be above 0 while the HUD is hidden.
        assertTrue(numbers(intro, "letterbox:")[0] > 0 && hud(intro, false), String.join("\n", intro));
        // Mouse look (45 degrees of pitch) and the hotbar key do nothing during the intro.
        assertEquals(numbers(intro, "player:")[4], numbers(locked, "player:")[4], 10);
        // The selected slot stays 0 despite the hotbar.3 key.
        assertEquals(0, numbers(locked, "player:")[5]);

        String all = String.join("\n", active);
        assertEquals("phase: ACTIVE", active.get(0));
        assertTrue(active.contains("screen: CookScreen") && hud(active, false), all);
        double[] player = numbers(active, "player:"), camera = numbers(active, "camera:");
        // Beside the pot on its north side (the tile centered on 2.5 1.5), facing it (yaw 0 looks to +z).
        assertEquals(0, Math.hypot(player[0] - 2.5, player[2] - 1.5), 0.35, all);
        // IEEEremainder folds the yaw into -180 to 180, so 360 or -360 also pass as 0.
        assertEquals(0, Math.IEEEremainder(player[3], 360), 10, all);
        // Leaned toward the pot, squatting for the low station, at the scene's narrower FOV.
        double eyeY = player[1] + 1.62;
        // The camera sits horizontally closer to the pot's centre (2.5, 2.5) than the player does.
        assertTrue(Math.hypot(camera[0] - 2.5, camera[2] - 2.5) < Math.hypot(player[0] - 2.5, player[2] - 2.5), all);
        // The camera sits more than 0.1 below standing eye height, and index 5 of the camera line,
        // the field of view, is under 70.
        assertTrue(camera[1] < eyeY - 0.1 && camera[5] < 70, all);
    }

    @Test
    void theCookScreenPicksItemsShowsHintsAndLeaves(@TempDir Path dir) throws Exception {
        // hotbar.5 is pressed during the intro and must never take effect. The click at 85 40
        // lands on slot 9 in the opened rows and swaps it with the held slot 0.
        List<List<String>> p = prints(dir, POT + """
                give 0 beef
                give 9 carrot
                use 2 1 2
                frames 5
                key hotbar.5
                frames 145
                mouse 85 20
                frames 20
                click 85 40
                frames 2
                print
                key hotbar.3
                click 160 100
                frames 2
                print
                key inventory
                frames 10
                print
                frames 60
                print
                """);
        // Hovering the dock opens the inventory rows; a click on slot 9 brings its carrot into the hand.
        List<String> picked = p.get(0);
        // Slot 0 now holds the carrot and slot 9 the beef, shown on the next line.
        assertTrue(has(picked, "player: .* slot 0 hand carrot x1"), String.join("\n", picked));
        assertTrue(picked.contains("inventory: 9 beef x1"), String.join("\n", picked));
        assertTrue(picked.contains("text: Click: use the item in hand - E or Esc: leave")
                && picked.contains("text: Add ingredients one at a time"), String.join("\n", picked));
        // The hotbar key selects slot 2; using its empty hand on the empty pot flashes.
        List<String> flashed = p.get(1);
        // Using an empty hand on an empty pot only flashes a hint.
        assertTrue(has(flashed, "player: .* slot 2 hand empty")
                && flashed.contains("text: Pick an item first"), String.join("\n", flashed));
        // The inventory key leaves: the outro's bars and step back, then the first slot again (the hotbar key
        // pressed during the intro stays used up) and nothing hidden.
        List<String> outro = p.get(2), after = p.get(3);
        // Ten frames after the inventory key the outro is running, the cook screen is closed and
        // the bars are still up.
        assertTrue(outro.get(0).equals("phase: OUTRO") && outro.contains("screen: none") && numbers(outro, "letterbox:")[0] > 0,
                String.join("\n", outro));
        assertEquals("phase: NONE", after.get(0));
        // The selected slot is back to 0, from the 2 picked during the scene.
        assertEquals(0, numbers(after, "player:")[5]);
        // z below 1 shows the player stepped back from the north tile at z=1.5.
        assertTrue(numbers(after, "player:")[2] < 1, String.join("\n", after));
        // The bars are gone and every HUD part is drawn again.
        assertTrue(hud(after, true) && after.contains("letterbox: 0"), String.join("\n", after));
    }

    @Test
    void aClickOnAnotherStationWalksThereWithoutLeaving(@TempDir Path dir) throws Exception {
        // A skillet at (3, 1, 3) sits next to the pot. The screen point 70 100 lands on it once
        // the scene is active.
        List<List<String>> p = prints(dir, """
                place 2 0 2 campfire
                place 2 1 2 cooking_pot
                place 3 1 3 skillet
                player 2.5 1 0.5 0 0
                use 2 1 2
                frames 110
                mouse 70 100
                frames 1
                print
                click 70 100
                frames 5
                print
                frames 110
                print
                """);
        // Hovering another station shows the switch hint.
        assertTrue(p.get(0).contains("text: Click to cook here"), String.join("\n", p.get(0)));
        // The click sends the phase back to INTRO for the walk, while the cook screen stays open.
        assertTrue(p.get(1).get(0).equals("phase: INTRO") && p.get(1).contains("screen: CookScreen"), String.join("\n", p.get(1)));
        List<String> there = p.get(2);
        double[] player = numbers(there, "player:");
        // On the skillet's north tile (3 1 2), its hint showing.
        assertEquals("phase: ACTIVE", there.get(0));
        // The player ends on tile (3, 1, 2), north of the skillet.
        assertTrue(Math.floor(player[0]) == 3 && Math.floor(player[2]) == 2, String.join("\n", there));
        assertTrue(there.contains("text: Put food on the skillet - it needs heat below"), String.join("\n", there));
    }
}
