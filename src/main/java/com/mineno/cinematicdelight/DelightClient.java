/*
 * Static entry points for the loader adapters and mixins: init loads the config, registerRenderers
 * passes the work to Compat, and isKnife lets the cutting board slice with knives and chop with
 * other tools.
 */
package com.mineno.cinematicdelight;

import net.minecraft.world.item.ItemStack;

import vectorwing.farmersdelight.common.item.KnifeItem;

/** Loader-independent client entry points, called by the loader adapters and the mixins. */
public final class DelightClient {
    private DelightClient() {}

    public static void init() {
        Config.load();
    }

    public static void registerRenderers() {
        Compat.registerRenderers();
    }

    /** Whether the stack is one of Farmer's Delight's knives. */
    public static boolean isKnife(ItemStack stack) {
        return stack.getItem() instanceof KnifeItem;
    }
}
