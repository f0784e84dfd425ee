/*
 * Scripts a game run with the optional cinematic mod present and checks the cooking scene against
 * that mod's scene and letterbox switches.
 */
package com.mineno.cinematicdelight;

import static org.junit.jupiter.api.Assertions.assertTrue;

import host.boot.Launcher;

import java.nio.file.Files;
import java.util.List;

import org.junit.jupiter.api.Test;

/** The optional cinematic mod: its scene blocks ours, its letterbox setting is honoured. */
class BridgeTest {
    @Test
    void cinematicSceneBlocksOursAndItsLetterboxSettingHidesTheBars() throws Exception {
        String out = Launcher.run("""
                place 0 0 0 campfire
                place 0 1 0 cooking_pot
                place 1 0 0 stone
                place 2 0 0 stone
                player 2.5 1 0.5 90 10
                cinematic scene on
                use 0 1 0
                frames 5
                print
                key escape
                cinematic scene off
                cinematic letterbox off
                use 0 1 0
                frames 20
                print
                cinematic letterbox on
                frames 1
                print
                """, "--game-dir", Files.createTempDirectory("bridge").toString(), "--with-cinematic");
        // Splits before each phase line; index 0 is the output before the first print.
        List<String> p = List.of(out.split("\n(?=phase: )"));
        // With the cinematic scene on, using the pot opens its screen and no cooking scene starts.
        assertTrue(p.get(1).contains("phase: NONE\n") && p.get(1).contains("screen: CookingPotScreen"), p.get(1));
        // After Escape closes that screen, the scene starts, but the cinematic letterbox setting
        // keeps the bars at 0.
        assertTrue(p.get(2).contains("phase: INTRO\n") && p.get(2).contains("letterbox: 0\n"), p.get(2));
        // One frame after that setting is turned back on, the bars are no longer 0.
        assertTrue(p.get(3).contains("phase: INTRO\n") && !p.get(3).contains("letterbox: 0\n"), p.get(3));
    }
}
