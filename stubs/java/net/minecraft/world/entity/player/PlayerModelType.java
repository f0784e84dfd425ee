// Stand-in for Minecraft's net.minecraft.world.entity.player.PlayerModelType (the real game cannot be had here).
package net.minecraft.world.entity.player;

/** The player model: wide or slim arms. */
public enum PlayerModelType { WIDE, SLIM }
