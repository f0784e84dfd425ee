/*
 * Thin wrapper over one frame's GuiGraphics that the mod's screens draw through: fills, clipping,
 * plain and centered text, items with their decorations, and item tooltips. Every method passes
 * its arguments unchanged to the matching GuiGraphics call, so coordinates are GUI units and
 * colours are packed ARGB ints.
 */
package com.mineno.cinematicdelight;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.minecraft.util.FormattedCharSequence;
import net.minecraft.world.item.ItemStack;

/** GUI drawing over the game's graphics, in the calls the mod's screens make. */
public final class Canvas {
    /**
     * The graphics of the frame being drawn; CompatScreen wraps each render call's graphics in a
     * new Canvas.
     */
    private final GuiGraphics g;

    public Canvas(GuiGraphics g) {
        this.g = g;
    }

    public int width() { return g.guiWidth(); }

    public int height() { return g.guiHeight(); }

    /**
     * The rectangle spans x1..x2 and y1..y2; argb holds alpha in the top byte, so 0xFF000000 is
     * opaque black.
     */
    public void fill(int x1, int y1, int x2, int y2, int argb) {
        g.fill(x1, y1, x2, y2, argb);
    }

    /** Clips the following drawing to the rectangle until {@link #endScissor}. */
    public void scissor(int x1, int y1, int x2, int y2) {
        g.enableScissor(x1, y1, x2, y2);
    }

    public void endScissor() {
        g.disableScissor();
    }

    public void text(Font font, Component text, int x, int y, int argb, boolean shadow) {
        g.drawString(font, text, x, y, argb, shadow);
    }

    public void text(Font font, String text, int x, int y, int argb, boolean shadow) {
        g.drawString(font, text, x, y, argb, shadow);
    }

    public void item(ItemStack stack, int x, int y) {
        g.renderItem(stack, x, y);
    }

    public void itemDecorations(Font font, ItemStack stack, int x, int y) {
        g.renderItemDecorations(font, stack, x, y);
    }

    public void itemTooltip(Font font, ItemStack stack, int mouseX, int mouseY) {
        g.renderTooltip(font, stack, mouseX, mouseY);
    }

    /** One line centered on {@code cx}. */
    public void centered(Font font, FormattedCharSequence text, int cx, int y, int argb) {
        g.drawCenteredString(font, text, cx, y, argb);
    }
}
