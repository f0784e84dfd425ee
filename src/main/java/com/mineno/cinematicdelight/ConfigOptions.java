package com.mineno.cinematicdelight;

import com.mojang.serialization.Codec;

import java.util.List;
import java.util.Locale;
import java.util.function.Consumer;
import java.util.function.DoubleConsumer;

import net.minecraft.client.OptionInstance;
import net.minecraft.network.chat.Component;

/**
 * Builds the vanilla {@link OptionInstance} rows shown by {@link ConfigScreen}.
 *
 * <p>Each row is a plain vanilla option (toggle / whole-percent slider / enum). The translation
 * keys {@code cinematic_delight.config.<id>} feed the row label and
 * {@code cinematic_delight.config.<id>.tip} its hover tooltip.
 *
 * <p>Every option writes its change straight through to {@link Config}. "Reset all" restores
 * the defaults and rebuilds the screen so the rows pick up the new values.
 */
final class ConfigOptions {
    private ConfigOptions() {}

    private static final String KEY = "cinematic_delight.config.";

    private static <T> OptionInstance.TooltipSupplier<T> tip(String id) {
        // The same tooltip is shown whatever the option's current value.
        return OptionInstance.cachedConstantTooltip(Component.translatable(KEY + id + ".tip"));
    }

    /** The vanilla options-row layout: {@code "Label: value"}. */
    private static Component valueLabel(Component caption, Component value) {
        return Component.translatable("options.generic_value", caption, value);
    }

    private static OptionInstance<Boolean> toggle(String id, boolean def, Consumer<Boolean> set) {
        return OptionInstance.createBoolean(KEY + id, tip(id), def, set::accept);
    }

    /** A percentage slider between {@code min} and {@code max} in whole-percent steps. */
    private static OptionInstance<Integer> percent(String id, double def, double min, double max,
                                                   DoubleConsumer set) {
        // Stored as whole percents, so 0.75 becomes 75 and the setter writes back 75 / 100.0. A
        // fractional percent in the config snaps to the nearest step when shown.
        return new OptionInstance<>(
                KEY + id, tip(id),
                (caption, v) -> valueLabel(caption, Component.literal(v + "%")),
                new OptionInstance.IntRange((int) Math.round(min * 100), (int) Math.round(max * 100)),
                (int) Math.round(def * 100),
                v -> set.accept(v / 100.0)
        );
    }

    private static OptionInstance<Integer> distance() {
        // Quarter-block steps: ints 6..24 map to 1.50..6.00. A stored 2.3 rounds to 9 and shows
        // 2.25. Locale.ROOT keeps the decimal point the same in every locale.
        return new OptionInstance<>(
                KEY + "max_distance", tip("max_distance"),
                (caption, v) -> valueLabel(caption, Component.literal(String.format(Locale.ROOT, "%.2f", v / 4.0))),
                new OptionInstance.IntRange((int) Math.round(Config.MIN_DISTANCE * 4), (int) Math.round(Config.MAX_DISTANCE * 4)),
                (int) Math.round(Config.maxDistance() * 4),
                v -> Config.setMaxDistance(v / 4.0)
        );
    }

    private static OptionInstance<Config.ArmStyle> armStyle() {
        // Stored ordinals wrap around, so an out-of-range value never throws.
        List<Config.ArmStyle> values = List.of(Config.ArmStyle.values());
        // floorMod also wraps negatives, so -1 maps to the last style and values.size() to the
        // first.
        Codec<Config.ArmStyle> codec = Codec.INT.xmap(
                i -> values.get(Math.floorMod(i, values.size())), Enum::ordinal);
        return new OptionInstance<>(
                KEY + "arm_style", tip("arm_style"),
                (caption, v) -> Component.translatable(KEY + "arm_style." + v.key()),
                new OptionInstance.Enum<>(values, codec),
                Config.armStyle(),
                Config::setArmStyle
        );
    }

    /**
     * Array order is the order the rows appear on screen.
     */
    static OptionInstance<?>[] all() {
        return new OptionInstance<?>[] {
                toggle("enabled", Config.enabled(), Config::setEnabled),
                toggle("letterbox", Config.letterbox(), Config::setLetterbox),
                percent("intensity", Config.intensity(), Config.MIN_INTENSITY, Config.MAX_INTENSITY, Config::setIntensity),
                percent("approach_speed", Config.approachSpeed(), Config.MIN_APPROACH, Config.MAX_APPROACH, Config::setApproachSpeed),
                distance(),
                armStyle(),
                toggle("sleeves", Config.sleeves(), Config::setSleeves),
                toggle("debug", Config.debug(), Config::setDebug),
        };
    }

    /**
     * Restore all defaults and persist. Callers rebuild the screen afterwards so the
     * {@link OptionInstance} rows show the restored values.
     */
    static void reset() {
        // Reset first so the save writes the defaults, not the previous values.
        Config.resetDefaults();
        Config.save();
    }
}
