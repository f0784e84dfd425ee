// Stand-in for Minecraft's net.minecraft.world.item.Items (the real game cannot be had here).
package net.minecraft.world.item;

import net.minecraft.world.level.block.Blocks;

/** The vanilla items the mod and the scenarios use. */
public final class Items {
    public static final Item AIR = Blocks.AIR.asItem();
    public static final Item STONE = Blocks.STONE.asItem();
    public static final Item CAMPFIRE = Blocks.CAMPFIRE.asItem();
    public static final Item STICK = new Item("stick");
    public static final Item BOWL = new Item("bowl");
    public static final Item GLASS_BOTTLE = new Item("glass_bottle");
    public static final Item WOODEN_SHOVEL = new Item("wooden_shovel", 1);
    public static final Item IRON_AXE = new Item("iron_axe", 1);
    public static final Item BEEF = new Item("beef");
    public static final Item COOKED_BEEF = new Item("cooked_beef");
    public static final Item CHICKEN = new Item("chicken");
    public static final Item COOKED_CHICKEN = new Item("cooked_chicken");
    public static final Item POTATO = new Item("potato");
    public static final Item BAKED_POTATO = new Item("baked_potato");
    public static final Item CARROT = new Item("carrot");
    public static final Item APPLE = new Item("apple");
    public static final Item WHEAT = new Item("wheat");
    public static final Item BREAD = new Item("bread");

    private Items() {}

    /** Loads this class, so that every item above is registered. */
    static void bootstrap() {}
}
