/*
 * Checks the skillet through launcher scripts. Each click puts one item of the held stack on the
 * skillet, frying moves one cooked item at a time into the inventory, and an empty-hand click
 * returns the raw items left. Food that will not fry there stays in hand. Script running and fact
 * checks come from PotTest.
 */
package com.mineno.cinematicdelight;

import static com.mineno.cinematicdelight.PotTest.prints;
import static com.mineno.cinematicdelight.PotTest.shows;

import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Skillet: food goes on, fries into the inventory, and an empty hand takes the rest back. */
class SkilletTest {
    /**
     * The skillet faces north, and the player stands on the tile north of it, facing it.
     */
    private static final String SKILLET = """
            place 2 1 2 skillet north
            player 2.5 1 1.5 0 30
            """;

    @Test
    void foodFriesIntoTheInventoryAndTheRestComesBack(@TempDir Path dir) throws Exception {
        // The campfire below heats the skillet, which only this test gives it.
        List<List<String>> p = prints(dir, "place 2 0 2 campfire\n" + SKILLET + """
                give 0 beef 3
                use 2 1 2
                frames 60
                click 160 100
                frames 12
                click 160 100
                frames 12
                print
                frames 300
                print
                key hotbar.5
                click 160 100
                frames 12
                print
                """);
        // Each of the two clicks puts one beef on, so two are frying and one stays in hand.
        shows(p.get(0), "player: hand beef x1", "text: Frying Beef x2", "station: stack beef x2");
        // After 300 frames one beef has cooked into inventory slot 1 and one raw beef is left.
        shows(p.get(1), "text: One done", "inventory: 1 cooked_beef x1", "station: stack beef x1");
        // hotbar.5 selects empty slot 4, and the click returns the raw beef to slot 0, joining the
        // one already there.
        shows(p.get(2), "text: Food taken back", "inventory: 0 beef x2", "station: stack empty");
    }

    @Test
    void foodThatWillNotCookThereHasNoEffect(@TempDir Path dir) throws Exception {
        // Bread is turned away at once; once that flash is over, chicken onto beef goes to the
        // skillet, which refuses it.
        List<List<String>> p = prints(dir, SKILLET + """
                give 0 bread
                give 1 beef
                give 2 chicken
                use 2 1 2
                frames 60
                click 160 100
                frames 12
                print
                frames 140
                key hotbar.2
                click 160 100
                frames 12
                key hotbar.3
                click 160 100
                frames 70
                print
                """);
        // Bread is turned away and stays in hand, and the skillet stays empty.
        shows(p.get(0), "player: hand bread x1", "text: That won't cook on the skillet", "station: stack empty");
        // The beef goes on even with no fire below, but chicken onto it is refused. The chicken
        // stays in hand and the beef stays alone on the skillet.
        shows(p.get(1), "player: hand chicken x1", "text: That won't cook on the skillet", "station: stack beef x1");
    }
}
