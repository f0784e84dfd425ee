// Stand-in for Minecraft's net.minecraft.client.multiplayer.ClientLevel (the real game cannot be had here).
package net.minecraft.client.multiplayer;

import java.util.Locale;

import host.game.Trace;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.level.Level;

/** The client's level: particles and sounds are recorded for the launcher's print. */
public class ClientLevel extends Level {
    public ClientLevel(RecipeManager recipes) {
        super(recipes);
    }

    public void addParticle(ParticleOptions particle, double x, double y, double z, double vx, double vy, double vz) {
        // The velocity is ignored and nothing is spawned, unlike the game's level, which hands the
        // particle to its renderer.
        Trace.particle(String.format(Locale.ROOT, "%s at %.2f %.2f %.2f", particle, x, y, z));
    }

    public void playLocalSound(double x, double y, double z, SoundEvent sound, SoundSource source,
                               float volume, float pitch, boolean distanceDelay) {
        // Volume, pitch and delay are ignored; the game plays the sound.
        Trace.sound(String.format(Locale.ROOT, "%s at %.2f %.2f %.2f", sound, x, y, z));
    }
}
