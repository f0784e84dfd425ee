// Stand-in for Minecraft's net.minecraft.client.Minecraft (the real game cannot be had here).
package net.minecraft.client;

import com.mojang.blaze3d.platform.Window;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.screens.inventory.InventoryScreen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.MultiPlayerGameMode;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.client.server.IntegratedServer;
import net.minecraft.world.entity.Entity;

/** The client: its player and level, settings, GUI, renderer and mouse, created once by the launcher. */
public class Minecraft {
    private static Minecraft instance;

    public LocalPlayer player;
    public ClientLevel level;
    public MultiPlayerGameMode gameMode;
    public final Options options = new Options();
    public final Font font = new Font();
    public final Gui gui = new Gui(this);
    public final GameRenderer gameRenderer = new GameRenderer();
    public final MouseHandler mouseHandler = new MouseHandler(this);
    private final Window window = new Window(320, 240);
    private final IntegratedServer server;

    private Minecraft(IntegratedServer server) {
        this.server = server;
        this.gameMode = new MultiPlayerGameMode(this);
    }

    /** Makes the one client; the launcher then sets {@link #level} and {@link #player}. */
    public static Minecraft create(IntegratedServer server) {
        instance = new Minecraft(server);
        return instance;
    }

    public static Minecraft getInstance() { return instance; }

    public IntegratedServer getSingleplayerServer() { return server; }

    public Window getWindow() { return window; }

    /**
     * Always the player in this stub; Minecraft keeps its own camera entity, which spectating can
     * change.
     */
    public Entity getCameraEntity() { return player; }

    /** Handles the queued key presses while no screen is open: hotbar keys select, the inventory key opens it. */
    public void handleKeybinds() {
        // Only the hotbar and inventory keys are handled here; Minecraft's key handling also
        // covers others such as drop, chat and attack.
        if (player == null) return;
        for (int i = 0; i < 9; i++)
            while (options.keyHotbarSlots[i].consumeClick()) player.getInventory().setSelectedSlot(i);
        while (options.keyInventory.consumeClick()) gui.setScreen(new InventoryScreen(player));
    }
}
