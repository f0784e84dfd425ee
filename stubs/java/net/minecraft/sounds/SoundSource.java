// Stand-in for Minecraft's net.minecraft.sounds.SoundSource (the real game cannot be had here).
package net.minecraft.sounds;

/** The volume category of a sound. */
public enum SoundSource { BLOCKS }
