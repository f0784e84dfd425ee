// Stand-in for Minecraft's net.minecraft.client.multiplayer.ClientPacketListener (the real game cannot be had here).
package net.minecraft.client.multiplayer;

import net.minecraft.network.protocol.Packet;

/** The connection to the server. Client and server share one world here, so a packet has nothing left to do. */
public class ClientPacketListener {
    /**
     * The game sends the packet over its connection.
     */
    public void send(Packet<?> packet) {
    }
}
