package com.mineno.cinematicdelight;

import java.util.List;
import java.util.function.Predicate;
import java.util.function.Supplier;

import net.minecraft.world.item.ItemStack;

/** A cutting rule: the tools it applies to and a supplier of example items for it. */
public record CutRule(Predicate<ItemStack> tool, Supplier<List<ItemStack>> examples) {}
