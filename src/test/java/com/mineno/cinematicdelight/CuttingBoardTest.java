/*
 * Runs scripted games at a cutting board. Each action selects a hotbar slot, clicks the screen and
 * prints the scene, and the tests check the board, the inventory and the flash text after each
 * step.
 */
package com.mineno.cinematicdelight;

import static org.junit.jupiter.api.Assertions.assertTrue;

import host.boot.Launcher;

import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;

/** Cutting board: food goes on, the tool its recipe asks for cuts it, an empty hand takes it back. */
class CuttingBoardTest {
    /** A board on the floor, the player at its front; the scene is ACTIVE at the end. */
    private static final String SCENE = """
            place 0 1 0 cutting_board north
            player 0.5 1 -0.6 0 40
            give 0 cabbage 3
            give 1 knife
            give 2 wheat
            give 3 iron_axe
            use 0 1 0
            frames 60
            """;

    /** Runs the scene, then each action (a hotbar key and a click) followed by a print. */
    private static List<List<String>> prints(String... hotbarKeys) throws Exception {
        StringBuilder script = new StringBuilder(SCENE);
        // Hotbar keys count from 1 and slots from 0, so key 1 picks the cabbage in slot 0 and key
        // 9 the empty slot 8.
        for (String key : hotbarKeys) script.append("key hotbar.").append(key).append("\nclick 160 100\nframes 20\nprint\n");
        String out = Launcher.run(script.toString(), "--game-dir", Files.createTempDirectory("board").toString());
        // Splitting on the phase prefix removes it, so it is put back; skip(1) drops the output
        // before the first print.
        List<List<String>> prints = Arrays.stream(out.split("\nphase: ")).skip(1).map(p -> ("phase: " + p).lines().toList()).toList();
        // Exactly one print per action, each still in the ACTIVE scene.
        assertTrue(prints.size() == hotbarKeys.length && prints.stream().allMatch(p -> p.contains("phase: ACTIVE")), out);
        return prints;
    }

    private static void has(List<String> print, String... lines) {
        for (String line : lines) assertTrue(print.contains(line), line + " in\n" + String.join("\n", print));
    }

    @Test
    void foodIsPlacedThenCutWithTheKnife() throws Exception {
        List<List<String>> p = prints("1", "2");
        has(p.get(0), "station: cutting_board at 0 1 0 item cabbage x1", "inventory: 0 cabbage x2");
        // The knife cut empties the board, and the results arrive in slot 4.
        has(p.get(1), "station: cutting_board at 0 1 0 item empty", "inventory: 4 cabbage_leaf x2", "text: Cut Cabbage");
    }

    @Test
    void noRuleWrongToolAndTakingBack() throws Exception {
        // Wheat has no rule; cabbage goes on; the axe names the knife; an empty hand takes the cabbage back.
        List<List<String>> p = prints("3", "1", "4", "9");
        has(p.get(0), "text: Wheat can't be cut", "station: cutting_board at 0 1 0 item empty", "inventory: 2 wheat x1");
        // Print 1 (cabbage placed) is not checked; print 2 is the axe, whose message names the
        // knife.
        has(p.get(2), "text: Cut Cabbage with: Knife", "station: cutting_board at 0 1 0 item cabbage x1");
        has(p.get(3), "text: Took back Cabbage", "station: cutting_board at 0 1 0 item empty", "inventory: 0 cabbage x3");
    }
}
