/*
 * Runs the launcher with an empty script and checks that its start-up output holds every
 * registration line the mod's construction should reach the host with. These cover the config
 * screen, the spoon model, pot colours, the resource pack, two block renderers and four game-bus
 * listeners.
 */
package com.mineno.cinematicdelight;

import static org.junit.jupiter.api.Assertions.assertTrue;

import host.boot.Launcher;

import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Start: NeoForge's construction of the mod registers its parts with the host. */
class StartTest {
    @Test
    void registrationsReachTheHost(@TempDir Path gameDir) throws Exception {
        // An empty script runs nothing, so only start-up lines are printed, and each expected line
        // must match a whole line.
        List<String> lines = Launcher.run("", "--game-dir", gameDir.toString()).lines().toList();
        for (String expected : List.of("config screen: registered", "model: cinematic_delight:block/spoon",
                "block colour: cooking_pot", "item colour: cooking_pot",
                "pack: cinematic_delight:resourcepacks/hollow_pot CLIENT_RESOURCES pack.mcmeta",
                "renderer: cooking_pot", "renderer: skillet", "game bus listeners: 4"))
            assertTrue(lines.contains(expected), expected + " in\n" + String.join("\n", lines));
    }
}
