/*
 * NeoForge side of the loader bridge: answers whether a mod is loaded, gives the config folder,
 * and holds the spoon model id that Draw.spoon submits.
 */
package com.mineno.cinematicdelight;

import java.nio.file.Path;

import net.minecraft.resources.Identifier;
import net.neoforged.fml.ModList;
import net.neoforged.fml.loading.FMLPaths;

/** Loader bridge (NeoForge): mod list, config folder and the extra model id. */
public final class Platform {
    /** The spoon model, registered as an additional model and drawn by {@link Draw#spoon}. */
    public static final Identifier SPOON = Compat.id("cinematic_delight", "block/spoon");

    private Platform() {}

    public static boolean modLoaded(String modId) {
        return ModList.get().isLoaded(modId);
    }

    public static Path configDir() {
        return FMLPaths.CONFIGDIR.get();
    }
}
