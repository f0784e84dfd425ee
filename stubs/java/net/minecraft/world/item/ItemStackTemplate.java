// Stand-in for Minecraft's net.minecraft.world.item.ItemStackTemplate (the real game cannot be had here).
package net.minecraft.world.item;

/** An immutable description of a stack: item and count. */
public final class ItemStackTemplate {
    private final Item item;
    private final int count;

    public ItemStackTemplate(Item item, int count) {
        this.item = item;
        this.count = count;
    }

    public static ItemStackTemplate fromNonEmptyStack(ItemStack stack) {
        if (stack.isEmpty()) throw new IllegalArgumentException("empty stack");
        return new ItemStackTemplate(stack.getItem(), stack.getCount());
    }

    public Item item() {
        return item;
    }

    public ItemStack create() {
        return new ItemStack(item, count);
    }
}
