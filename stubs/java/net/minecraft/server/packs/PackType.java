// Stand-in for Minecraft's net.minecraft.server.packs.PackType (the real game cannot be had here).
package net.minecraft.server.packs;

/** What a pack holds. */
public enum PackType { CLIENT_RESOURCES }
