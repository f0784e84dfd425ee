// Stand-in for Minecraft's net.minecraft.core.particles.SimpleParticleType (the real game cannot be had here).
package net.minecraft.core.particles;

/** A particle kind with no options: it is its own options. */
public class SimpleParticleType extends ParticleType<SimpleParticleType> implements ParticleOptions {
    public SimpleParticleType(String id) {
        super(id);
    }
}
