// Stand-in for Minecraft's net.minecraft.network.protocol.Packet (the real game cannot be had here).
package net.minecraft.network.protocol;

/** A message to the other side; T is the listener that handles it. */
public interface Packet<T> {}
