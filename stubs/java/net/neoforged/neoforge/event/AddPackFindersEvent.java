// Stand-in for NeoForge's net.neoforged.neoforge.event.AddPackFindersEvent (the real loader cannot be had here).
package net.neoforged.neoforge.event;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.server.packs.PackType;
import net.minecraft.server.packs.repository.Pack;
import net.minecraft.server.packs.repository.PackSource;
import net.neoforged.bus.api.Event;

/** Mod bus: mods add the resource packs they carry. */
public class AddPackFindersEvent extends Event {
    /** A pack added by a mod. */
    public record Finder(Identifier location, PackType type, Component name, PackSource source,
                         boolean alwaysActive, Pack.Position position) {}

    private final List<Finder> packs = new ArrayList<>();

    /** The pack lies in the mod's resources under the location's path. */
    public void addPackFinders(Identifier location, PackType type, Component name, PackSource source,
                               boolean alwaysActive, Pack.Position position) {
        packs.add(new Finder(location, type, name, source, alwaysActive, position));
    }

    public List<Finder> packs() {
        return packs;
    }
}
