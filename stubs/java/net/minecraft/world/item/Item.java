// Stand-in for Minecraft's net.minecraft.world.item.Item (the real game cannot be had here).
package net.minecraft.world.item;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.network.chat.Component;
import net.minecraft.world.level.ItemLike;

/** An item kind, registered by its id (without namespace) when created. */
public class Item implements ItemLike {
    private static final Map<String, Item> REGISTRY = new LinkedHashMap<>();

    private final String id;
    private final int maxStackSize;
    private Item remainder;

    public Item(String id) {
        this(id, 64);
    }

    public Item(String id, int maxStackSize) {
        this.id = id;
        this.maxStackSize = maxStackSize;
        // A repeated id silently keeps the first item here, while the game's registry refuses a
        // second registration.
        REGISTRY.putIfAbsent(id, this);
    }

    /** The registered item with that id, or null. */
    public static Item byId(String id) {
        Items.bootstrap();
        return REGISTRY.get(id);
    }

    public String id() {
        return id;
    }

    public int getMaxStackSize() {
        return maxStackSize;
    }

    /** Sets what is left over after crafting with this item (a bowl, a bottle). */
    public Item remainder(Item remainder) {
        this.remainder = remainder;
        return this;
    }

    public ItemStackTemplate getCraftingRemainder() {
        return remainder == null ? null : new ItemStackTemplate(remainder, 1);
    }

    /** The id with underscores as spaces and each word capitalised. */
    public Component getName() {
        // The name is built from the id here, while the game gives a translatable name from the
        // item's description key.
        StringBuilder out = new StringBuilder();
        for (String word : id.split("_")) {
            if (word.isEmpty()) continue;
            if (out.length() > 0) out.append(' ');
            out.append(Character.toUpperCase(word.charAt(0))).append(word.substring(1));
        }
        return Component.literal(out.toString());
    }

    @Override
    public Item asItem() {
        return this;
    }

    @Override
    public String toString() {
        return id;
    }
}
