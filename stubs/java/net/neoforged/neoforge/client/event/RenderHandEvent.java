// Stand-in for NeoForge's net.neoforged.neoforge.client.event.RenderHandEvent (the real loader cannot be had here).
package net.neoforged.neoforge.client.event;

import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.ICancellableEvent;

/** Game bus: the first-person hand is about to be drawn; cancelling it skips the hand. */
public class RenderHandEvent extends Event implements ICancellableEvent {
}
