// Stand-in for Minecraft's net.minecraft.util.FormattedCharSequence (the real game cannot be had here).
package net.minecraft.util;

/** A line of already resolved text. */
public final class FormattedCharSequence {
    private final String text;

    private FormattedCharSequence(String text) {
        this.text = text;
    }

    public static FormattedCharSequence of(String text) {
        return new FormattedCharSequence(text);
    }

    @Override
    public String toString() {
        return text;
    }
}
