// Stand-in for NeoForge's net.neoforged.fml.ModContainer (the real loader cannot be had here).
package net.neoforged.fml;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

/** One loaded mod, named by its id: the extension points it registered (such as its config screen factory). */
public class ModContainer {
    private final Map<Class<?>, Object> extensions = new HashMap<>();

    /**
     * Drops the mod id, which NeoForge keeps for getModId().
     */
    public ModContainer(String modId) {}

    public <T> void registerExtensionPoint(Class<T> point, T extension) {
        extensions.put(point, extension);
    }

    public <T> Optional<T> getCustomExtension(Class<T> point) {
        return Optional.ofNullable(point.cast(extensions.get(point)));
    }
}
