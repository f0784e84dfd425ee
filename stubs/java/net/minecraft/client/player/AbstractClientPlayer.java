// Stand-in for Minecraft's net.minecraft.client.player.AbstractClientPlayer (the real game cannot be had here).
package net.minecraft.client.player;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.player.PlayerModelType;

/** A player on the client, with its skin. */
public class AbstractClientPlayer extends Player {
    /** Every player here wears the default wide skin. */
    private static final PlayerSkin DEFAULT_SKIN = new PlayerSkin(
            new Texture(Identifier.withDefaultNamespace("textures/entity/player/wide/steve.png")), PlayerModelType.WIDE);

    public AbstractClientPlayer(ClientLevel level) {
        super(level);
    }

    /**
     * The game reads each player's skin from its profile.
     */
    public PlayerSkin getSkin() { return DEFAULT_SKIN; }

    /** A skin: the body texture and the arm model. */
    public record PlayerSkin(Texture body, PlayerModelType model) {}

    public record Texture(Identifier texturePath) {}
}
