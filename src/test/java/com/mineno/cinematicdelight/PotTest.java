/*
 * Drives a cooking pot end to end through Launcher.run with a text script (place blocks, give
 * items, use, press keys, click, advance frames, print) and checks the state the launcher prints.
 * prints splits the output into one list of lines per print, shows checks labelled facts in one
 * list, and number pulls an integer out of a line. prints and shows are static, and other scene
 * tests reuse them.
 */
package com.mineno.cinematicdelight;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import host.boot.Launcher;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Cooking pot: ingredients go in one at a time and come back, the meal cooks and is served. */
class PotTest {
    /**
     * A campfire under the pot heats it. The player stands on the tile north of the pot, facing it
     * (yaw 0 looks to +z), with pitch 30.
     */
    private static final String HEATED_POT = """
            place 2 0 2 campfire
            place 2 1 2 cooking_pot
            player 2.5 1 1.5 0 30
            """;

    /** Runs the script in a fresh game; returns the lines of each {@code print}. */
    static List<List<String>> prints(Path gameDir, String script) throws Exception {
        // Any "error:" in the output fails the test, with the whole output as the message.
        String out = Launcher.run(script, "--game-dir", gameDir.toString());
        assertFalse(out.contains("error:"), out);
        List<List<String>> prints = new ArrayList<>();
        for (String line : out.split("\n")) {
            // Each print's block starts with its "phase: " line. Output before the first one has
            // no list yet and is dropped.
            if (line.startsWith("phase: ")) prints.add(new ArrayList<>());
            if (!prints.isEmpty()) prints.get(prints.size() - 1).add(line);
        }
        return prints;
    }

    /** Each fact is a line's label and how that line ends, e.g. {@code "player: hand empty"}. */
    static void shows(List<String> print, String... facts) {
        for (String f : facts) {
            // The fact is split at its first space, and the end keeps that space. So "player: hand
            // empty" checks for a line starting with "player:" and ending with " hand empty",
            // which also matches "player: slot 0 hand empty".
            String label = f.substring(0, f.indexOf(' ')), end = f.substring(f.indexOf(' '));
            assertTrue(print.stream().anyMatch(l -> l.startsWith(label) && l.endsWith(end)),
                    f + " in\n" + String.join("\n", print));
        }
    }

    /**
     * The whole line must match, and group 1 of the first such line is returned. If no line
     * matches, the test fails with the print shown.
     */
    private static int number(List<String> print, String regex) {
        Pattern p = Pattern.compile(regex);
        for (String l : print) {
            Matcher m = p.matcher(l);
            if (m.matches()) return Integer.parseInt(m.group(1));
        }
        throw new AssertionError(regex + " in\n" + String.join("\n", print));
    }

    @Test
    void ingredientsGoInAndBackThenTheMealIsServedIntoABowl(@TempDir Path dir) throws Exception {
        // hotbar.N selects slot N-1. Beef and then one carrot go in. Selecting empty slot 3 and
        // clicking takes the last ingredient back. The carrot goes in again, then the potato,
        // which sets the cook going.
        List<List<String>> p = prints(dir, HEATED_POT + """
                give 0 beef
                give 1 carrot 2
                give 2 potato
                give 4 bowl
                use 2 1 2
                frames 60
                click 160 100
                frames 12
                key hotbar.2
                click 160 100
                frames 12
                print
                key hotbar.4
                click 160 100
                frames 12
                print
                key hotbar.2
                click 160 100
                frames 12
                key hotbar.3
                click 160 100
                frames 130
                print
                frames 210
                print
                click 160 100
                frames 12
                print
                """);
        // Slot 1 was given two carrots, so one remains after one goes in.
        shows(p.get(0), "inventory: 1 carrot x1", "station: slots 0=beef x1 1=carrot x1");
        // An empty hand on the pot returns only the last ingredient added, the carrot, and the
        // beef stays in.
        shows(p.get(1), "player: hand empty", "text: Took back Carrot", "inventory: 1 carrot x2",
                "station: slots 0=beef x1");
        List<String> cooking = p.get(2);
        // Past the took-back flash (2.4 s), halfway through the 100-tick cook.
        int shown = number(cooking, "text: Cooking\\.\\.\\. (\\d+)%");
        // The station line carries the cook's tick count out of 100, and the hint carries a
        // percentage. They must agree within 5 points.
        int cooked = number(cooking, "station: .* cook (\\d+)/100 .*");
        assertTrue(shown > 0 && Math.abs(shown - cooked) <= 5, shown + "% at " + cooked + "/100");
        // Same one-line hint as the print before it, plus the strip's two bars.
        assertEquals(number(p.get(1), "fills: (\\d+)") + 2, number(cooking, "fills: (\\d+)"));
        // The finished stew sits in output slot 6, and a bowl from slot 4 is in hand, though the
        // script selected no slot after the potato.
        shows(p.get(3), "player: slot 4 hand bowl x1", "station: slots 6=beef_stew x1");
        // One more click fills the held bowl, which becomes the stew, and leaves every pot slot
        // empty.
        shows(p.get(4), "player: slot 4 hand beef_stew x1", "station: slots none");
    }

    @Test
    void noContainerForTheMealAndAFullPot(@TempDir Path dir) throws Exception {
        // This builds six rounds that select slots 3 to 8 (apple, bread, cabbage, chicken, onion,
        // wheat) and click each item into the pot.
        StringBuilder fill = new StringBuilder();
        for (int key = 4; key <= 9; key++)
            fill.append("key hotbar.").append(key).append("\nclick 160 100\nframes 12\n");
        // Beef, carrot and potato cook into stew. The first click after that, with an empty hand,
        // finds no bowl in the inventory. Slot 0 holds a second beef, kept for the final click.
        List<List<String>> p = prints(dir, HEATED_POT + """
                give 0 beef 2
                give 1 carrot
                give 2 potato
                give 3 apple
                give 4 bread
                give 5 cabbage
                give 6 chicken
                give 7 onion
                give 8 wheat
                use 2 1 2
                frames 60
                click 160 100
                frames 12
                key hotbar.2
                click 160 100
                frames 12
                key hotbar.3
                click 160 100
                frames 330
                click 160 100
                frames 12
                print
                """ + fill + """
                key hotbar.1
                click 160 100
                frames 12
                print
                """);
        // With no container the stew stays in slot 6 and the hand stays empty.
        shows(p.get(0), "player: hand empty", "text: No container for the meal in your inventory",
                "station: slots 6=beef_stew x1");
        // Six ingredients fill slots 0 to 5, so the last beef is refused and stays in hand. The
        // meal still waiting in slot 6 does not stop the pot from taking ingredients.
        shows(p.get(1), "player: slot 0 hand beef x1", "text: The pot is full",
                "station: slots 0=apple x1 1=bread x1 2=cabbage x1 3=chicken x1 4=onion x1 5=wheat x1 6=beef_stew x1");
    }
}
