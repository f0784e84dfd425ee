// Stand-in for Minecraft's net.minecraft.core.particles.ParticleType (the real game cannot be had here).
package net.minecraft.core.particles;

/** A particle kind, named by its id. */
public class ParticleType<T extends ParticleOptions> {
    private final String id;

    public ParticleType(String id) {
        this.id = id;
    }

    @Override
    public String toString() {
        return id;
    }
}
