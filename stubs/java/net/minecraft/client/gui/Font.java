// Stand-in for Minecraft's net.minecraft.client.gui.Font (the real game cannot be had here).
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.util.FormattedCharSequence;

/** A fixed-width font: every character is 6 pixels wide. */
public class Font {
    public static final int CHAR_WIDTH = 6;
    public final int lineHeight = 9;

    /**
     * Every character counts 6 pixels here; Minecraft measures each glyph's own advance, so real
     * widths differ.
     */
    public int width(String text) { return text.length() * CHAR_WIDTH; }

    public int width(Component text) { return width(text.getString()); }

    public int width(FormattedCharSequence text) { return width(text.toString()); }

    /** Breaks the text into lines no wider than maxWidth, between words (a longer word keeps a line to itself). */
    public List<FormattedCharSequence> split(Component text, int maxWidth) {
        int max = Math.max(1, maxWidth / CHAR_WIDTH);
        List<FormattedCharSequence> lines = new ArrayList<>();
        for (String paragraph : text.getString().split("\n", -1)) {
            StringBuilder line = new StringBuilder();
            for (String word : paragraph.split(" ")) {
                if (line.length() > 0 && line.length() + 1 + word.length() > max) {
                    lines.add(FormattedCharSequence.of(line.toString()));
                    line.setLength(0);
                }
                if (line.length() > 0) line.append(' ');
                line.append(word);
            }
            lines.add(FormattedCharSequence.of(line.toString()));
        }
        return lines;
    }
}
