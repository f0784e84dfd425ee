// Stand-in for NeoForge's net.neoforged.neoforge.client.event.RenderGuiLayerEvent (the real loader cannot be had here).
package net.neoforged.neoforge.client.event;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.resources.Identifier;
import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.ICancellableEvent;

/** Game bus: one named HUD layer is drawn. */
public abstract class RenderGuiLayerEvent extends Event {
    private final Identifier name;
    private final GuiGraphics graphics;

    protected RenderGuiLayerEvent(Identifier name, GuiGraphics graphics) {
        this.name = name;
        this.graphics = graphics;
    }

    public Identifier getName() {
        return name;
    }

    public GuiGraphics getGuiGraphics() {
        return graphics;
    }

    /** Before the layer; cancelling it skips the layer. */
    public static class Pre extends RenderGuiLayerEvent implements ICancellableEvent {
        public Pre(Identifier name, GuiGraphics graphics) {
            super(name, graphics);
        }
    }
}
