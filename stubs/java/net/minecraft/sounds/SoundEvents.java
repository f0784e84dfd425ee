// Stand-in for Minecraft's net.minecraft.sounds.SoundEvents (the real game cannot be had here).
package net.minecraft.sounds;

import net.minecraft.resources.Identifier;

/** The sounds the mod plays. */
public final class SoundEvents {
    public static final SoundEvent GENERIC_SPLASH = new SoundEvent(Identifier.withDefaultNamespace("entity.generic.splash"));

    private SoundEvents() {}
}
