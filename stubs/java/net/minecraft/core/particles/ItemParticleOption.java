// Stand-in for Minecraft's net.minecraft.core.particles.ItemParticleOption (the real game cannot be had here).
package net.minecraft.core.particles;

import net.minecraft.world.item.ItemStackTemplate;

/** An item-crumb particle of a given item. */
public class ItemParticleOption implements ParticleOptions {
    private final ParticleType<ItemParticleOption> type;
    private final ItemStackTemplate item;

    public ItemParticleOption(ParticleType<ItemParticleOption> type, ItemStackTemplate item) {
        this.type = type;
        this.item = item;
    }

    @Override
    public String toString() {
        return type + " " + item.item().id();
    }
}
