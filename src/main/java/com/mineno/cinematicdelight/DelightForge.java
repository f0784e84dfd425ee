/*
 * Wires the mod's client features into Forge, and only on the physical client. The constructor
 * runs the client setup and registers a config screen factory. It then attaches static handlers to
 * two buses: model, color and pack-finder listeners go on the mod bus, and GUI, overlay,
 * world-render and hand listeners go on the global Forge bus. The per-frame handlers read
 * CookScene state to cancel vanilla HUD pieces and the hand, and hand letterbox and in-world
 * drawing to Letterbox and Draw.
 */
package com.mineno.cinematicdelight;

import java.nio.file.Path;
import java.util.Set;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.PackType;
import net.minecraft.server.packs.PathPackResources;
import net.minecraft.server.packs.repository.Pack;
import net.minecraft.server.packs.repository.PackSource;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.ConfigScreenHandler;
import net.minecraftforge.client.event.ModelEvent;
import net.minecraftforge.client.event.RegisterColorHandlersEvent;
import net.minecraftforge.client.event.RenderGuiEvent;
import net.minecraftforge.client.event.RenderGuiOverlayEvent;
import net.minecraftforge.client.event.RenderHandEvent;
import net.minecraftforge.client.event.RenderLevelStageEvent;
import net.minecraftforge.client.gui.overlay.VanillaGuiOverlay;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.AddPackFindersEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.fml.loading.FMLEnvironment;

import vectorwing.farmersdelight.common.registry.ModBlocks;

/**
 * Forge-специфичный слой: здесь собраны вызовы Forge-API, подключающие клиентскую логику мода.
 */
@Mod("cinematic_delight")
public final class DelightForge {

    public DelightForge() {
        // Всё подключается только на клиенте.
        if (FMLEnvironment.dist == Dist.CLIENT) {
            DelightClient.init();
            // Экран настроек в списке модов.
            ModLoadingContext.get().registerExtensionPoint(ConfigScreenHandler.ConfigScreenFactory.class,
                    () -> new ConfigScreenHandler.ConfigScreenFactory((mc, parent) -> ConfigScreen.create(parent)));
            // Model, color and pack-finder events are mod-lifecycle events delivered on the mod's
            // own bus.
            IEventBus modBus = FMLJavaModLoadingContext.get().getModEventBus();
            modBus.addListener(DelightForge::onAdditionalModels);
            modBus.addListener(DelightForge::onBlockColors);
            modBus.addListener(DelightForge::onItemColors);
            // AddPackFinders шлётся на мод-шину, поэтому listener — тоже на неё (а не на forge-шину).
            modBus.addListener(DelightForge::onPacks);
            // Rendering and GUI events fire on the global Forge bus, once or more per frame.
            var bus = MinecraftForge.EVENT_BUS;
            bus.addListener(DelightForge::onGui);
            bus.addListener(DelightForge::onOverlay);
            bus.addListener(DelightForge::onLevelStage);
            bus.addListener(DelightForge::onHand);
        }
    }

    // ── тонкие обёртки ──────────────────────────────

    private static void onGui(RenderGuiEvent.Post event) {
        // Runs after the whole GUI is drawn, so the letterbox is painted over the HUD. A fresh
        // Canvas wraps the event's GuiGraphics each frame.
        Letterbox.render(new Canvas(event.getGuiGraphics()));
    }

    /**
     * Пока кат-сцена скрывает HUD, отменяем ванильные оверлеи из {@link Hud#HIDDEN};
     * прицел в этот список не входит.
     */
    private static void onOverlay(RenderGuiOverlayEvent.Pre event) {
        // Runs per overlay per frame. Because of the short-circuit, Hud.HIDDEN is only touched,
        // and Hud first initialised, once hudHidden returns true. Any id not in the set still
        // renders.
        if (CookScene.hudHidden() && Hud.HIDDEN.contains(event.getOverlay().id())) {
            event.setCanceled(true);
        }
    }

    /** Пока кат-сцена активна, руку не рисуем. */
    private static void onHand(RenderHandEvent event) {
        if (CookScene.active()) event.setCanceled(true);
    }

    /** После отрисовки сущностей рисуем своё в мире через {@link Draw}. */
    private static void onLevelStage(RenderLevelStageEvent event) {
        // This event fires for many stages each frame; without the stage check Draw.world would
        // run several times per frame.
        if (event.getStage() == RenderLevelStageEvent.Stage.AFTER_ENTITIES) {
            Draw.world(event.getPoseStack(), event.getCamera());
        }
    }

    /** Ванильные оверлеи HUD, скрываемые во время кат-сцены. */
    private static final class Hud {
        /**
         * Built once, at Hud class initialisation, as an unmodifiable set of overlay ids compared
         * by ResourceLocation equality.
         */
        static final Set<ResourceLocation> HIDDEN = Stream.of(
                VanillaGuiOverlay.PLAYER_HEALTH,
                VanillaGuiOverlay.FOOD_LEVEL,
                VanillaGuiOverlay.ARMOR_LEVEL,
                VanillaGuiOverlay.AIR_LEVEL,
                VanillaGuiOverlay.MOUNT_HEALTH,
                VanillaGuiOverlay.EXPERIENCE_BAR,
                VanillaGuiOverlay.JUMP_BAR,
                VanillaGuiOverlay.ITEM_NAME)
                .map(VanillaGuiOverlay::id).collect(Collectors.toUnmodifiableSet());
    }

    /** Дополнительная модель ложки. */
    private static void onAdditionalModels(ModelEvent.RegisterAdditional event) {
        // RegisterAdditional makes the game load and bake this model even though no block or item
        // points to it.
        event.register(Compat.SPOON);
    }

    /** Цвет воды в блоке кастрюли. */
    private static void onBlockColors(RegisterColorHandlersEvent.Block event) {
        // Attaches the Compat.POT_WATER handler to the cooking pot block taken from the Farmer's
        // Delight registry.
        event.register(Compat.POT_WATER, ModBlocks.COOKING_POT.get());
    }

    /** Цвет воды для предмета кастрюли: слой 0 тонируется, остальные без тинта. */
    private static void onItemColors(RegisterColorHandlersEvent.Item event) {
        // The fixed RGB 0x3F76E4 is returned only for tint index 0. For example, tint 1 yields -1,
        // which leaves that layer unchanged.
        event.register((stack, tint) -> tint == 0 ? 0x3F76E4 : -1, ModBlocks.COOKING_POT.get());
    }

    /**
     * Встроенный клиентский ресурспак {@code resourcepacks/hollow_pot} из jar мода,
     * всегда включён и ставится наверх стека.
     */
    private static void onPacks(AddPackFindersEvent event) {
        // The event fires once per pack type; returning early keeps this pack out of server data
        // packs.
        if (event.getPackType() != PackType.CLIENT_RESOURCES) return;
        // Locates the pack folder inside the mod's own file, so it ships with the jar rather than
        // the user's resourcepacks directory.
        Path pack = ModList.get().getModFileById("cinematic_delight").getFile()
                .findResource("resourcepacks/hollow_pot");
        // The lambda is called on every repository rescan, so a new Pack is built each time.
        event.addRepositorySource(consumer -> {
            // The resources factory opens the same pack path under whatever id the repository
            // passes in.
            var info = Pack.m_245429_(
                    "cinematic_delight_hollow_pot",
                    Component.m_237113_("Cinematic Delight"),
                    true,
                    id -> new PathPackResources(id, pack, true),
                    PackType.CLIENT_RESOURCES,
                    Pack.Position.TOP,
                    PackSource.f_10528_);
            // A null result is skipped so nothing null reaches the consumer.
            if (info != null) consumer.accept(info);
        });
    }

}
