// Stand-in for Minecraft's net.minecraft.server.packs.repository.Pack (the real game cannot be had here).
package net.minecraft.server.packs.repository;

/** A resource pack; only its place in the pack list is used. */
public final class Pack {
    public enum Position { TOP }

    private Pack() {}
}
