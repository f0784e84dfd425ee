// Stand-in for NeoForge's net.neoforged.api.distmarker.Dist (the real loader cannot be had here).
package net.neoforged.api.distmarker;

/** Which side a mod or class is for. */
public enum Dist {
    /**
     * Lacks NeoForge's DEDICATED_SERVER.
     */
    CLIENT
}
