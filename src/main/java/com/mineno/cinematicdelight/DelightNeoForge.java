/*
 * Client-only NeoForge entry point that wires the shared client code into the game's event system.
 * The constructor runs shared client setup, registers a config screen factory and subscribes
 * static handlers. Registration-time handlers add an extra model, cooking pot tint colors and a
 * built-in resource pack. Per-frame handlers draw the letterbox after the GUI, draw world extras
 * after entities, and hide the hand and chosen HUD layers while the cooking scene runs.
 */
package com.mineno.cinematicdelight;

import java.util.Set;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.server.packs.PackType;
import net.minecraft.server.packs.repository.Pack;
import net.minecraft.server.packs.repository.PackSource;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.client.event.ModelEvent;
import net.neoforged.neoforge.client.event.RegisterColorHandlersEvent;
import net.neoforged.neoforge.client.event.RenderGuiEvent;
import net.neoforged.neoforge.client.event.RenderGuiLayerEvent;
import net.neoforged.neoforge.client.event.RenderHandEvent;
import net.neoforged.neoforge.client.event.RenderLevelStageEvent;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;
import net.neoforged.neoforge.client.gui.VanillaGuiLayers;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.AddPackFindersEvent;

import vectorwing.farmersdelight.common.registry.ModBlocks;

/** NeoForge adapter: thin shims forwarding onto the shared client code. */
@Mod(value = "cinematic_delight", dist = Dist.CLIENT)
public final class DelightNeoForge {

    public DelightNeoForge(IEventBus modBus, ModContainer container) {
        DelightClient.init();

        // The factory ignores the Minecraft instance and builds the screen from the parent screen
        // alone, so closing it can return there.
        container.registerExtensionPoint(IConfigScreenFactory.class,
                (IConfigScreenFactory) (minecraft, parent) -> ConfigScreen.create(parent));

        // Registration events go on the mod bus, while the per-frame render and GUI events below
        // must go on the NeoForge game bus.
        modBus.addListener(DelightNeoForge::onAdditionalModels);
        modBus.addListener(DelightNeoForge::onBlockColors);
        modBus.addListener(DelightNeoForge::onItemColors);
        modBus.addListener(DelightNeoForge::onPacks);

        NeoForge.EVENT_BUS.addListener(DelightNeoForge::onGui);
        NeoForge.EVENT_BUS.addListener(DelightNeoForge::onLayer);
        NeoForge.EVENT_BUS.addListener(DelightNeoForge::onLevelStage);
        NeoForge.EVENT_BUS.addListener(DelightNeoForge::onHand);
    }

    private static void onGui(RenderGuiEvent.Post event) {
        // Post fires after every GUI layer is drawn, so the letterbox bars cover the whole HUD.
        Letterbox.render(new Canvas(event.getGuiGraphics()));
    }

    private static void onLayer(RenderGuiLayerEvent.Pre event) {
        // A layer is cancelled only if the HUD is hidden and its name is in HIDDEN; any other
        // layer keeps rendering.
        if (CookScene.hudHidden() && HIDDEN.contains(event.getName())) event.setCanceled(true);
    }

    private static void onHand(RenderHandEvent event) {
        if (CookScene.active()) event.setCanceled(true);
    }

    private static void onLevelStage(RenderLevelStageEvent event) {
        // The event fires once per stage, so this filter makes world drawing run once per frame,
        // after entities.
        if (event.getStage() == RenderLevelStageEvent.Stage.AFTER_ENTITIES) {
            Draw.world(event.getPoseStack(), event.getCamera());
        }
    }

    private static void onAdditionalModels(ModelEvent.RegisterAdditional event) {
        event.register(Platform.SPOON);
    }

    private static void onBlockColors(RegisterColorHandlersEvent.Block event) {
        event.register(Compat.POT_WATER, ModBlocks.COOKING_POT.get());
    }

    private static void onItemColors(RegisterColorHandlersEvent.Item event) {
        // Tint index 0 gets opaque 0xFF3F76E4; any other index gets opaque white, which leaves the
        // texture colors unchanged.
        event.register((stack, tint) -> tint == 0 ? 0xFF3F76E4 : 0xFFFFFFFF, ModBlocks.COOKING_POT.get());
    }

    private static void onPacks(AddPackFindersEvent event) {
        // The flag true keeps the bundled pack always enabled, and TOP places it above other packs
        // so its resources take priority.
        event.addPackFinders(Compat.id("cinematic_delight", "resourcepacks/hollow_pot"), PackType.CLIENT_RESOURCES,
                Component.literal("Cinematic Delight"), PackSource.BUILT_IN, true, Pack.Position.TOP);
    }

    /** HUD layers cancelled while the cooking scene hides the HUD. */
    private static final Set<Identifier> HIDDEN = Set.of(VanillaGuiLayers.PLAYER_HEALTH, VanillaGuiLayers.ARMOR_LEVEL,
            VanillaGuiLayers.FOOD_LEVEL, VanillaGuiLayers.AIR_LEVEL, VanillaGuiLayers.VEHICLE_HEALTH,
            VanillaGuiLayers.EXPERIENCE_BAR, VanillaGuiLayers.EXPERIENCE_LEVEL,
            VanillaGuiLayers.JUMP_METER, VanillaGuiLayers.SELECTED_ITEM_NAME);
}
