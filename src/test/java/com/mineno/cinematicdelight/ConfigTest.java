/*
 * Tests the config in two ways. Whole game runs through the launcher read, complete and save the
 * properties file and drive the config screen. In-process calls go to Config.load and the
 * ConfigOptions rows after FMLPaths is pointed at a temporary game folder. Because the in-process
 * tests change this JVM's Config, each test resets it to defaults afterwards.
 */
package com.mineno.cinematicdelight;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import host.boot.Launcher;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;

import net.minecraft.client.OptionInstance;
import net.neoforged.fml.loading.FMLPaths;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** The config file and screen through the launcher, then the rules of Config and ConfigOptions. */
class ConfigTest {
    private static final String FILE = "cinematic_delight.properties";

    /** A fresh game folder whose config folder holds {@code properties}. */
    private static Path gameDir(String properties) throws Exception {
        // The file goes in a config subfolder of the temporary game folder, which is where the
        // config folder lies.
        Path dir = Files.createTempDirectory("config");
        Files.createDirectories(dir.resolve("config"));
        Files.writeString(dir.resolve("config").resolve(FILE), properties);
        return dir;
    }

    private static List<String> run(Path dir, String script) throws Exception {
        return Launcher.run(script, "--game-dir", dir.toString()).lines().toList();
    }

    private static String file(Path dir) throws Exception {
        return Files.readString(dir.resolve("config").resolve(FILE));
    }

    /** The rule tests load into this JVM's Config; later tests here find the defaults again. */
    @AfterEach
    void defaults() {
        Config.resetDefaults();
    }

    @Test
    void fileIsReadAtStartAndCompletedWhenKeysAreMissing() throws Exception {
        // Four blocks away: beyond the default reach of 3, within the clamped 6; and no bars.
        Path dir = gameDir("max_distance=9\nletterbox=false\n");
        List<String> lines = run(dir, """
                place 0 0 0 campfire
                place 0 1 0 cooking_pot
                place 1 0 0 stone
                place 2 0 0 stone
                place 3 0 0 stone
                place 4 0 0 stone
                player 4.5 1 0.5 90 10
                use 0 1 0
                frames 20
                print
                """);
        // INTRO shows that a player four blocks away still started a scene, so 9 was read and
        // clamped to 6; letterbox 0 shows that letterbox=false was read.
        assertTrue(lines.contains("phase: INTRO") && lines.contains("letterbox: 0"), String.join("\n", lines));
        String written = file(dir);
        // The missing keys were added with their defaults, and max_distance was written back as
        // the clamped 6.00.
        for (String kv : List.of("enabled=true", "letterbox=false", "debug=false", "intensity=1.00",
                "approach_speed=0.55", "max_distance=6.00", "arm_style=stretch", "sleeves=true"))
            assertTrue(written.contains(kv), kv + " in\n" + written);
    }

    @Test
    void screenWritesThroughResetsAndSavesOnDone() throws Exception {
        Path dir = gameDir("");
        List<String> lines = run(dir, """
                config
                frames 1
                print
                set letterbox off
                frames 1
                print
                press Reset
                frames 1
                print
                set sleeves off
                press Done
                frames 1
                print
                """);
        // One block of lines per print, each starting with the phase.
        List<String> prints = List.of(String.join("\n", lines).split("\n(?=phase: )"));
        // Index 0 is the output before the first print, so index 1 is the freshly opened screen
        // showing every default.
        for (String row : List.of("Cooking scenes: ON", "Letterbox: ON", "Camera: 100%", "Walk speed: 55%",
                "Distance: 3.00", "Arms: Stretch", "Sleeves: ON", "Debug line: OFF"))
            assertTrue(prints.get(1).contains("\ntext: " + row + "\n"), row + " in\n" + prints.get(1));
        // Setting a row shows on screen at the next frame.
        assertTrue(prints.get(2).contains("text: Letterbox: OFF"), prints.get(2));
        // Reset brings the defaults back while the screen stays open.
        assertTrue(prints.get(3).contains("screen: ConfigScreen") && prints.get(3).contains("text: Letterbox: ON"), prints.get(3));
        assertTrue(prints.get(4).contains("screen: none"), prints.get(4));
        String saved = file(dir);
        // The file keeps both the change made after Reset (sleeves off) and the value Reset
        // restored (letterbox on).
        assertTrue(saved.contains("sleeves=false") && saved.contains("letterbox=true"), saved);
    }

    @Test
    void loadClampsAndDefaultsInMemoryAndRewritesOnlyForMissingKeys() throws Exception {
        Path dir = gameDir("""
                enabled=TRUE
                letterbox=yes
                debug=false
                intensity=7
                approach_speed=NaN
                max_distance=far
                arm_style= Normal
                sleeves=true
                """);
        // Points FMLPaths at the temporary folder so that Config.load in this JVM reads that file.
        FMLPaths.setGameDir(dir);
        String before = file(dir);
        Config.load();
        assertTrue(Config.enabled());
        // TRUE reads as true but yes as false; intensity 7 becomes 2.0, a NaN speed becomes 0.2, a
        // distance of far falls back to 3.0, and " Normal" maps to NATURAL.
        assertFalse(Config.letterbox());
        assertEquals(2.0, Config.intensity());
        assertEquals(0.2, Config.approachSpeed());
        assertEquals(3.0, Config.maxDistance());
        assertEquals(Config.ArmStyle.NATURAL, Config.armStyle());
        assertEquals(before, file(dir), "no key is missing, so the file stays as it is");

        Files.writeString(dir.resolve("config").resolve(FILE), before.replace(" Normal", "sideways"));
        Config.load();
        // An unknown style falls back to STRETCH.
        assertEquals(Config.ArmStyle.STRETCH, Config.armStyle());
    }

    @Test
    void rowsStepInWholePercentsAndQuarterBlocksAndWrapArmStyles() throws Exception {
        FMLPaths.setGameDir(gameDir("intensity=0.337\nmax_distance=2.4\n"));
        Config.load();
        List<OptionInstance<?>> rows = Arrays.asList(ConfigOptions.all());
        OptionInstance<?> intensity = row(rows, "intensity"), distance = row(rows, "max_distance"),
                arms = row(rows, "arm_style");
        // 0.337 shows as 34%, and 2.4 shows as 2.50, the nearest quarter block.
        assertEquals("Camera: 34%", intensity.label().getString());
        assertEquals("Distance: 2.50", distance.label().getString());
        // The strings are step counts: 75 whole percents gives 0.75, and 17 quarter blocks gives
        // 4.25.
        assertTrue(intensity.setFromString("75") && distance.setFromString("17"));
        assertEquals(0.75, Config.intensity());
        assertEquals(4.25, Config.maxDistance());
        // Arm style steps wrap around: step 4 lands on NATURAL and step -1 on FLOATING.
        assertTrue(arms.setFromString("4"));
        assertEquals(Config.ArmStyle.NATURAL, Config.armStyle());
        assertTrue(arms.setFromString("-1"));
        assertEquals(Config.ArmStyle.FLOATING, Config.armStyle());
    }

    private static OptionInstance<?> row(List<OptionInstance<?>> rows, String id) {
        // Finds a row by the end of its caption key, which ends in the config key name.
        return rows.stream().filter(r -> r.captionKey().endsWith(id)).findFirst().orElseThrow();
    }
}
