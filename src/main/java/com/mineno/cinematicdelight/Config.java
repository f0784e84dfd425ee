/*
 * Holds the mod's settings in static fields and reads and writes them as a java.util.Properties
 * file in the platform config directory. load() replaces every field from the file, using defaults
 * for absent or unparsable values and clamping numbers to their MIN/MAX range. It then calls
 * save() when any of the eight keys is missing, so the file is rewritten complete. Setters clamp
 * in the same way but change only memory; nothing is written until save().
 */
package com.mineno.cinematicdelight;

import com.mojang.logging.LogUtils;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Locale;
import java.util.Properties;

import org.slf4j.Logger;

/** Properties config with clamping, kept in its own file. */
public final class Config {
    private static final Logger LOGGER = LogUtils.getLogger();

    private static final String FILE = "cinematic_delight.properties";

    /**
     * next() cycles in declaration order, so reordering these constants changes the order the
     * style steps through.
     */
    public enum ArmStyle {
        STRETCH,
        NATURAL,
        FLOATING;

        public String key() {
            return name().toLowerCase(Locale.ROOT);
        }

        public ArmStyle next() {
            // Wraps around at the end. For example, FLOATING.next() is values()[(2 + 1) % 3] =
            // STRETCH.
            return values()[(ordinal() + 1) % values().length];
        }

        /**
         * The text is trimmed and case is ignored; null, blank or unknown text gives
         * DEF_ARM_STYLE. Both "natural" and "normal" give NATURAL.
         */
        static ArmStyle parse(String s) {
            // "normal" is also accepted as NATURAL.
            if ("normal".equalsIgnoreCase(s == null ? "" : s.trim())) return NATURAL;
            for (ArmStyle a : values()) {
                if (a.key().equalsIgnoreCase(s == null ? "" : s.trim())) return a;
            }
            return DEF_ARM_STYLE;
        }
    }

    public static final boolean DEF_ENABLED = true;
    public static final boolean DEF_LETTERBOX = true;
    public static final boolean DEF_DEBUG = false;
    public static final double DEF_INTENSITY = 1.0;
    public static final double DEF_APPROACH = 0.55;
    public static final double DEF_DISTANCE = 3.0;
    public static final ArmStyle DEF_ARM_STYLE = ArmStyle.STRETCH;
    public static final boolean DEF_SLEEVES = true;

    public static final double MIN_INTENSITY = 0.0, MAX_INTENSITY = 2.0;
    public static final double MIN_APPROACH = 0.2, MAX_APPROACH = 1.0;
    public static final double MIN_DISTANCE = 1.5, MAX_DISTANCE = 6.0;

    /**
     * The live values start at the defaults, so the getters return sensible values even before
     * load() runs.
     */
    private static boolean enabled = DEF_ENABLED;
    private static boolean letterbox = DEF_LETTERBOX;
    private static boolean debug = DEF_DEBUG;
    private static double intensity = DEF_INTENSITY;
    private static double approachSpeed = DEF_APPROACH;
    private static double maxDistance = DEF_DISTANCE;
    private static ArmStyle armStyle = DEF_ARM_STYLE;
    private static boolean sleeves = DEF_SLEEVES;

    private Config() {}

    public static boolean enabled() { return enabled; }
    public static boolean letterbox() { return letterbox; }
    public static boolean debug() { return debug; }
    public static double intensity() { return intensity; }
    public static double approachSpeed() { return approachSpeed; }
    public static double maxDistance() { return maxDistance; }
    public static ArmStyle armStyle() { return armStyle; }
    public static boolean sleeves() { return sleeves; }

    public static void setEnabled(boolean v) { enabled = v; }
    public static void setLetterbox(boolean v) { letterbox = v; }
    public static void setDebug(boolean v) { debug = v; }
    /**
     * The numeric setters clamp through clamp(). For example, setIntensity(5) stores 2.0 and
     * setIntensity(NaN) stores MIN_INTENSITY, 0.0.
     */
    public static void setIntensity(double v) { intensity = clamp(v, MIN_INTENSITY, MAX_INTENSITY); }
    public static void setApproachSpeed(double v) { approachSpeed = clamp(v, MIN_APPROACH, MAX_APPROACH); }
    public static void setMaxDistance(double v) { maxDistance = clamp(v, MIN_DISTANCE, MAX_DISTANCE); }
    /**
     * A null style is replaced by the default, so armStyle() never returns null and save() can
     * always call key().
     */
    public static void setArmStyle(ArmStyle v) { armStyle = v == null ? DEF_ARM_STYLE : v; }
    public static void setSleeves(boolean v) { sleeves = v; }

    /**
     * Resets memory only; the file keeps its old values until save() is called.
     */
    public static void resetDefaults() {
        enabled = DEF_ENABLED;
        letterbox = DEF_LETTERBOX;
        debug = DEF_DEBUG;
        intensity = DEF_INTENSITY;
        approachSpeed = DEF_APPROACH;
        maxDistance = DEF_DISTANCE;
        armStyle = DEF_ARM_STYLE;
        sleeves = DEF_SLEEVES;
    }

    private static Path file() {
        return Platform.configDir().resolve(FILE);
    }

    /** Load, clamping and filling defaults (rewrites the file when keys are missing). */
    public static void load() {
        Path file = file();
        Properties props = new Properties();
        // A missing file is not an error. props stays empty, so every field takes its default, and
        // the missing-key check below writes a fresh file.
        boolean exists = Files.exists(file);
        try {
            if (exists) {
                try (BufferedReader in = Files.newBufferedReader(file)) {
                    props.load(in);
                }
            }
        } catch (IOException e) {
            // A read failure is only logged. Parsing goes on with whatever keys were read before
            // the error, so load() does not throw for IO problems.
            LOGGER.warn("[CinematicDelight] config read error: {}", e.toString());
        }

        // parseBoolean is true only for "true", ignoring case; any other text, such as "yes" or
        // "1", gives false and not the default.
        enabled = Boolean.parseBoolean(props.getProperty("enabled", String.valueOf(DEF_ENABLED)));
        letterbox = Boolean.parseBoolean(props.getProperty("letterbox", String.valueOf(DEF_LETTERBOX)));
        debug = Boolean.parseBoolean(props.getProperty("debug", String.valueOf(DEF_DEBUG)));
        intensity = number(props, "intensity", DEF_INTENSITY, MIN_INTENSITY, MAX_INTENSITY);
        approachSpeed = number(props, "approach_speed", DEF_APPROACH, MIN_APPROACH, MAX_APPROACH);
        maxDistance = number(props, "max_distance", DEF_DISTANCE, MIN_DISTANCE, MAX_DISTANCE);
        armStyle = ArmStyle.parse(props.getProperty("arm_style", DEF_ARM_STYLE.key()));
        sleeves = Boolean.parseBoolean(props.getProperty("sleeves", String.valueOf(DEF_SLEEVES)));

        boolean missing = false;
        // Keys are checked only for presence. A present but invalid value is corrected in memory,
        // but on its own it does not cause a rewrite.
        for (String key : new String[]{"enabled", "letterbox", "debug", "intensity",
                "approach_speed", "max_distance", "arm_style", "sleeves"}) {
            missing |= !props.containsKey(key);
        }
        // save() writes all eight current values, so a rewrite also replaces present but invalid
        // entries with their corrected values. Comments and unknown keys in the old file are
        // dropped.
        if (missing) save();
    }

    public static void save() {
        Properties props = new Properties();
        props.setProperty("enabled", String.valueOf(enabled));
        props.setProperty("letterbox", String.valueOf(letterbox));
        props.setProperty("debug", String.valueOf(debug));
        // The numbers are stored with two decimals, so a value such as 0.123 reads back as 0.12 on
        // the next load.
        props.setProperty("intensity", fmt(intensity));
        props.setProperty("approach_speed", fmt(approachSpeed));
        props.setProperty("max_distance", fmt(maxDistance));
        props.setProperty("arm_style", armStyle.key());
        props.setProperty("sleeves", String.valueOf(sleeves));

        // Creates or truncates the file. An IO failure, such as a missing config directory, is
        // only logged.
        try (BufferedWriter out = Files.newBufferedWriter(file())) {
            props.store(out, "Cinematic Delight. intensity 0..2, approach_speed 0.2..1, "
                    + "max_distance 1.5..6, arm_style stretch|natural|floating");
        } catch (IOException e) {
            LOGGER.warn("[CinematicDelight] config write error: {}", e.toString());
        }
    }

    private static String fmt(double v) { return String.format(Locale.ROOT, "%.2f", v); }

    private static double clamp(double v, double min, double max) {
        // Math.max and Math.min return NaN when given NaN, so NaN is mapped to min first. For
        // example, clamp(7, 1.5, 6) gives 6 and clamp(NaN, 1.5, 6) gives 1.5.
        return Double.isNaN(v) ? min : Math.max(min, Math.min(max, v));
    }

    private static double number(Properties props, String key, double def, double min, double max) {
        try {
            // An absent key parses the default's string. Text like "abc" or a blank value throws
            // and returns def, while "NaN" parses and is clamped to min, and "Infinity" to max.
            return clamp(Double.parseDouble(props.getProperty(key, String.valueOf(def)).trim()), min, max);
        } catch (NumberFormatException e) {
            return def;
        }
    }
}
