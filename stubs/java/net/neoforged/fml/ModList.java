// Stand-in for NeoForge's net.neoforged.fml.ModList (the real loader cannot be had here).
package net.neoforged.fml;

import java.util.List;

/** The ids of the loaded mods; the launcher says which are loaded. */
public final class ModList {
    private static final ModList INSTANCE = new ModList();
    private static List<String> loaded = List.of();

    private ModList() {}

    public static ModList get() {
        return INSTANCE;
    }

    /** Called by the launcher before the mods are constructed. */
    public static void setLoaded(List<String> modIds) {
        loaded = List.copyOf(modIds);
    }

    public boolean isLoaded(String modId) {
        return loaded.contains(modId);
    }
}
