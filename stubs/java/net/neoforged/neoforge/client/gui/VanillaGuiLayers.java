// Stand-in for NeoForge's net.neoforged.neoforge.client.gui.VanillaGuiLayers (the real loader cannot be had here).
package net.neoforged.neoforge.client.gui;

import java.util.List;

import net.minecraft.resources.Identifier;

/** Names of the vanilla HUD layers. */
public final class VanillaGuiLayers {
    /**
     * Only some of NeoForge's layer names are here; HOTBAR, CROSSHAIR and others are missing.
     */
    public static final Identifier PLAYER_HEALTH = Identifier.withDefaultNamespace("player_health");
    public static final Identifier ARMOR_LEVEL = Identifier.withDefaultNamespace("armor_level");
    public static final Identifier FOOD_LEVEL = Identifier.withDefaultNamespace("food_level");
    public static final Identifier AIR_LEVEL = Identifier.withDefaultNamespace("air_level");
    public static final Identifier VEHICLE_HEALTH = Identifier.withDefaultNamespace("vehicle_health");
    public static final Identifier EXPERIENCE_BAR = Identifier.withDefaultNamespace("experience_bar");
    public static final Identifier EXPERIENCE_LEVEL = Identifier.withDefaultNamespace("experience_level");
    public static final Identifier JUMP_METER = Identifier.withDefaultNamespace("jump_meter");
    public static final Identifier SELECTED_ITEM_NAME = Identifier.withDefaultNamespace("selected_item_name");

    /** Every layer above, in drawing order, for the launcher. */
    public static final List<Identifier> ALL = List.of(PLAYER_HEALTH, ARMOR_LEVEL, FOOD_LEVEL, AIR_LEVEL,
            VEHICLE_HEALTH, EXPERIENCE_BAR, EXPERIENCE_LEVEL, JUMP_METER, SELECTED_ITEM_NAME);

    private VanillaGuiLayers() {}
}
