// Stand-in for Minecraft's net.minecraft.core.particles.ParticleTypes (the real game cannot be had here).
package net.minecraft.core.particles;

/** The particle kinds the mod spawns. */
public final class ParticleTypes {
    public static final ParticleType<ItemParticleOption> ITEM = new ParticleType<>("item");
    public static final SimpleParticleType SMOKE = new SimpleParticleType("smoke");
    public static final SimpleParticleType CRIT = new SimpleParticleType("crit");
    public static final SimpleParticleType CLOUD = new SimpleParticleType("cloud");
    public static final SimpleParticleType SPLASH = new SimpleParticleType("splash");
    public static final SimpleParticleType BUBBLE_POP = new SimpleParticleType("bubble_pop");

    private ParticleTypes() {}
}
