// Stand-in for Minecraft's net.minecraft.network.protocol.game.ServerboundContainerClosePacket (the real game cannot be had here).
package net.minecraft.network.protocol.game;

import net.minecraft.network.protocol.Packet;

/** Tells the server that the client closed the menu with that id. */
public record ServerboundContainerClosePacket(int containerId) implements Packet<Object> {}
