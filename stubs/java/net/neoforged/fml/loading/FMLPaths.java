// Stand-in for NeoForge's net.neoforged.fml.loading.FMLPaths (the real loader cannot be had here).
package net.neoforged.fml.loading;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;

/** The game folder and the folders under it; a folder is created when first asked for. */
public enum FMLPaths {
    /**
     * Only CONFIGDIR here; NeoForge also has GAMEDIR, MODSDIR and others.
     */
    CONFIGDIR("config");

    private static Path gameDir = Path.of("run");
    private final String relative;

    FMLPaths(String relative) {
        this.relative = relative;
    }

    /** Called by the launcher with the folder given on its command line. */
    public static void setGameDir(Path dir) {
        gameDir = dir;
    }

    public Path get() {
        Path dir = gameDir.resolve(relative).toAbsolutePath().normalize();
        try {
            return Files.createDirectories(dir);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
