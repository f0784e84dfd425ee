package com.mineno.cinematicdelight;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.layouts.LinearLayout;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.options.OptionsSubScreen;
import net.minecraft.network.chat.CommonComponents;
import net.minecraft.network.chat.Component;

/**
 * The options panel: one vanilla option widget per setting (see {@link ConfigOptions}),
 * with a reset-all and a done button in the footer.
 */
public final class ConfigScreen extends OptionsSubScreen {

    private ConfigScreen(Screen previous) {
        // The vanilla options object only satisfies the superclass; these rows write to Config,
        // not to game options.
        super(previous, Minecraft.getInstance().options,
                Component.translatable("cinematic_delight.config.title"));
    }

    /** Factory for opening the config screen on top of {@code previous}. */
    public static Screen create(Screen previous) {
        return new ConfigScreen(previous);
    }

    @Override
    protected void addOptions() {
        list.addSmall(ConfigOptions.all());
    }

    @Override
    protected void addFooter() {
        LinearLayout footer = layout.addToFooter(LinearLayout.horizontal().spacing(8));
        footer.addChild(Button.builder(Component.translatable("cinematic_delight.config.reset"),
                button -> {
                    ConfigOptions.reset();
                    // Rebuild so the option rows show the restored values.
                    Compat.setScreen(Minecraft.getInstance(), new ConfigScreen(lastScreen));
                }).width(150).build());
        footer.addChild(Button.builder(CommonComponents.GUI_DONE, button -> onClose()).width(150).build());
    }

    @Override
    public void removed() {
        // Runs on every exit, including Done and the reset rebuild, so slider and toggle edits are
        // persisted however the screen closes.
        Config.save();
    }
}
