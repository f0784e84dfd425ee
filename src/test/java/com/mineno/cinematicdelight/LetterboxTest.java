package com.mineno.cinematicdelight;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import host.boot.Launcher;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;

/** The letterbox option turns the bars off; the intro still runs. */
class LetterboxTest {
    private static final String INTRO = """
            place 0 0 0 campfire
            place 0 1 0 cooking_pot
            place 1 0 0 stone
            place 2 0 0 stone
            player 2.5 1 0.5 90 10
            use 0 1 0
            frames 20
            print
            """;

    private static int bars(String script) throws Exception {
        String out = Launcher.run(script, "--game-dir", Files.createTempDirectory("letterbox").toString());
        assertTrue(out.contains("phase: INTRO"), out);
        return Integer.parseInt(out.lines().filter(l -> l.startsWith("letterbox: ")).findFirst().orElseThrow().substring(11));
    }

    @Test
    void noBarsWhenTheOptionIsOff() throws Exception {
        assertTrue(bars(INTRO) > 0);
        assertEquals(0, bars("config\nset letterbox off\npress Done\n" + INTRO));
    }
}
