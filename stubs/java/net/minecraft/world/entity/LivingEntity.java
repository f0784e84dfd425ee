// Stand-in for Minecraft's net.minecraft.world.entity.LivingEntity (the real game cannot be had here).
package net.minecraft.world.entity;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/** An entity that can be hurt and hold items. */
public class LivingEntity extends Entity {
    /** Ticks left of the hurt flash; 0 when not hurt. */
    public int hurtTime;

    public LivingEntity(Level level) {
        super(level);
    }

    public ItemStack getItemInHand(InteractionHand hand) {
        return ItemStack.EMPTY;
    }

    public void setItemInHand(InteractionHand hand, ItemStack stack) {}

    public ItemStack getMainHandItem() {
        return getItemInHand(InteractionHand.MAIN_HAND);
    }
}
