// Stand-in for Minecraft's net.minecraft.core.particles.ParticleOptions (the real game cannot be had here).
package net.minecraft.core.particles;

/** What kind of particle to spawn; its toString names it. */
public interface ParticleOptions {
}
