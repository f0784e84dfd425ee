// Stand-in for Minecraft's net.minecraft.client.OptionInstance (the real game cannot be had here).
package net.minecraft.client;

import com.mojang.serialization.Codec;

import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.function.Consumer;

import net.minecraft.network.chat.Component;

/** One option row: a caption, a current value from a value set, its label and a change listener. */
public class OptionInstance<T> {
    /** Reads on/off and true/false. */
    private static final ValueSet<Boolean> BOOLEAN = s -> switch (s.toLowerCase(Locale.ROOT)) {
        case "on", "true" -> Boolean.TRUE;
        case "off", "false" -> Boolean.FALSE;
        default -> null;
    };

    private final String captionKey;
    private final CaptionBasedToString<T> toString;
    private final ValueSet<T> values;
    private final Consumer<T> onChange;
    private T value;

    /** Tooltips are not shown by the stand-in screens, so the supplier is not kept. */
    public OptionInstance(String captionKey, TooltipSupplier<T> tooltip, CaptionBasedToString<T> toString,
                          ValueSet<T> values, T initial, Consumer<T> onChange) {
        this.captionKey = captionKey;
        this.toString = toString;
        this.values = values;
        this.value = initial;
        this.onChange = onChange;
    }

    public static <T> TooltipSupplier<T> cachedConstantTooltip(Component tooltip) {
        return value -> tooltip;
    }

    /** An on/off row shown as {@code caption: ON}. */
    public static OptionInstance<Boolean> createBoolean(String captionKey, TooltipSupplier<Boolean> tooltip,
                                                        boolean initial, Consumer<Boolean> onChange) {
        return new OptionInstance<>(captionKey, tooltip,
                (caption, v) -> Component.translatable("options.generic_value", caption,
                        Component.translatable(v ? "options.on" : "options.off")),
                BOOLEAN, initial, onChange);
    }

    public String captionKey() { return captionKey; }

    public T get() { return value; }

    /** Sets the value; the listener hears only a real change. */
    public void set(T v) {
        // Unlike Minecraft, this stub does not check the value against its value set; there an
        // invalid value is replaced by the initial value.
        if (Objects.equals(value, v)) return;
        value = v;
        onChange.accept(v);
    }

    /** Sets the value from text (on/off, a whole number in range, an enum name or stored number); false when it does not read. */
    public boolean setFromString(String text) {
        T v = values.parse(text.trim());
        if (v == null) return false;
        set(v);
        return true;
    }

    /** The row's text. */
    public Component label() {
        return toString.toString(Component.translatable(captionKey), value);
    }

    public interface TooltipSupplier<T> {
        /**
         * Gives a Component here; in Minecraft a tooltip supplier gives a Tooltip, which may be
         * null.
         */
        Component apply(T value);
    }

    public interface CaptionBasedToString<T> {
        Component toString(Component caption, T value);
    }

    /** The values an option may take. */
    public interface ValueSet<T> {
        /** The value the text names, or null. */
        T parse(String text);
    }

    public record IntRange(int min, int max) implements ValueSet<Integer> {
        @Override
        public Integer parse(String text) {
            try {
                int v = Integer.parseInt(text);
                return v >= min && v <= max ? v : null;
            } catch (NumberFormatException e) {
                return null;
            }
        }
    }

    public record Enum<T>(List<T> values, Codec<T> codec) implements ValueSet<T> {
        @Override
        public T parse(String text) {
            // A number is a stored value, read through the codec as the options file is read.
            if (text.matches("-?\\d+")) return codec.decode(Integer.valueOf(text));
            for (T v : values) if (v.toString().equalsIgnoreCase(text)) return v;
            return null;
        }
    }
}
