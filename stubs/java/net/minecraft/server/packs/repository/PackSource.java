// Stand-in for Minecraft's net.minecraft.server.packs.repository.PackSource (the real game cannot be had here).
package net.minecraft.server.packs.repository;

/** Where a pack comes from. */
public final class PackSource {
    public static final PackSource BUILT_IN = new PackSource("built-in");

    private final String name;

    private PackSource(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
