// Stand-in for Farmer's Delight's vectorwing.farmersdelight.common.registry.ModItems (the real mod cannot be had here).
package vectorwing.farmersdelight.common.registry;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;

import vectorwing.farmersdelight.common.item.KnifeItem;

/** The mod's items that its recipes and the scenarios need; each registers its id when created. */
public final class ModItems {
    public static final Item KNIFE = new KnifeItem("knife");
    public static final Item CABBAGE = new Item("cabbage");
    public static final Item CABBAGE_LEAF = new Item("cabbage_leaf");
    public static final Item ONION = new Item("onion");
    /** Meals stack to 16 and leave their bowl behind. */
    public static final Item BEEF_STEW = new Item("beef_stew", 16).remainder(Items.BOWL);
    public static final Item VEGETABLE_SOUP = new Item("vegetable_soup", 16).remainder(Items.BOWL);

    private ModItems() {}

    /** Loads this class, so that every item above is registered. */
    public static void bootstrap() {}
}
