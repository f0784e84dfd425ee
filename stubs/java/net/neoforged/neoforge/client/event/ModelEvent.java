// Stand-in for NeoForge's net.neoforged.neoforge.client.event.ModelEvent (the real loader cannot be had here).
package net.neoforged.neoforge.client.event;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.resources.Identifier;
import net.neoforged.bus.api.Event;

/** Model loading events. */
public abstract class ModelEvent extends Event {
    /** Mod bus: models to load even though no block or item names them. */
    public static class RegisterAdditional extends ModelEvent {
        private final List<Identifier> models = new ArrayList<>();

        public void register(Identifier model) {
            models.add(model);
        }

        public List<Identifier> models() {
            return models;
        }
    }
}
