// Stand-in for NeoForge's net.neoforged.neoforge.common.NeoForge (the real loader cannot be had here).
package net.neoforged.neoforge.common;

import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;

/** Holds the game event bus (a real bus from NeoForge's bus library). */
public final class NeoForge {
    public static final IEventBus EVENT_BUS = BusBuilder.builder().build();

    private NeoForge() {}
}
