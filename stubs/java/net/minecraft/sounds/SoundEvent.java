// Stand-in for Minecraft's net.minecraft.sounds.SoundEvent (the real game cannot be had here).
package net.minecraft.sounds;

import net.minecraft.resources.Identifier;

/** A sound, named by its id. */
public record SoundEvent(Identifier location) {
    @Override
    public String toString() {
        return location.toString();
    }
}
