// Stand-in for NeoForge's net.neoforged.neoforge.client.event.RegisterColorHandlersEvent (the real loader cannot be had here).
package net.neoforged.neoforge.client.event;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.client.color.block.BlockColor;
import net.minecraft.client.color.item.ItemColor;
import net.minecraft.world.level.ItemLike;
import net.neoforged.bus.api.Event;

/** Mod bus: tint handlers for blocks and items. */
public abstract class RegisterColorHandlersEvent extends Event {
    public static class Block extends RegisterColorHandlersEvent {
        private final Map<net.minecraft.world.level.block.Block, BlockColor> colors = new LinkedHashMap<>();

        public void register(BlockColor color, net.minecraft.world.level.block.Block... blocks) {
            for (net.minecraft.world.level.block.Block b : blocks) colors.put(b, color);
        }

        public Map<net.minecraft.world.level.block.Block, BlockColor> colors() {
            return colors;
        }
    }

    public static class Item extends RegisterColorHandlersEvent {
        private final Map<net.minecraft.world.item.Item, ItemColor> colors = new LinkedHashMap<>();

        public void register(ItemColor color, ItemLike... items) {
            for (ItemLike i : items) colors.put(i.asItem(), color);
        }

        public Map<net.minecraft.world.item.Item, ItemColor> colors() {
            return colors;
        }
    }
}
