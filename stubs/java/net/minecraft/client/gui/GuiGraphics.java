// Stand-in for Minecraft's net.minecraft.client.gui.GuiGraphics (the real game cannot be had here).
package net.minecraft.client.gui;

import host.game.Trace;

import java.util.ArrayDeque;
import java.util.Deque;

import net.minecraft.network.chat.Component;
import net.minecraft.util.FormattedCharSequence;
import net.minecraft.world.item.ItemStack;

/**
 * GUI drawing for one frame. Nothing is painted: each text, item and filled rectangle is recorded,
 * unless it is fully transparent or lies wholly outside the current scissor rectangle.
 */
public class GuiGraphics {
    private final int width;
    private final int height;
    /** Scissor rectangles as {x1, y1, x2, y2}, innermost on top. */
    private final Deque<int[]> scissors = new ArrayDeque<>();

    public GuiGraphics(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int guiWidth() { return width; }

    public int guiHeight() { return height; }

    public void fill(int x1, int y1, int x2, int y2, int argb) {
        if (argb >>> 24 != 0 && visible(Math.min(x1, x2), Math.min(y1, y2), Math.max(x1, x2), Math.max(y1, y2)))
            Trace.fill();
    }

    /** Clips the following drawing to the rectangle, within any scissor already set. */
    public void enableScissor(int x1, int y1, int x2, int y2) {
        int[] outer = scissors.peek();
        scissors.push(outer == null ? new int[] {x1, y1, x2, y2}
                : new int[] {Math.max(x1, outer[0]), Math.max(y1, outer[1]), Math.min(x2, outer[2]), Math.min(y2, outer[3])});
    }

    public void disableScissor() {
        scissors.pop();
    }

    public void drawString(Font font, String text, int x, int y, int argb, boolean shadow) {
        // The shadow flag is ignored here; Minecraft draws a darker copy offset by one pixel when
        // it is set.
        if (argb >>> 24 != 0 && !text.isEmpty() && visible(x, y, x + font.width(text), y + font.lineHeight))
            Trace.text(text);
    }

    public void drawString(Font font, Component text, int x, int y, int argb, boolean shadow) {
        drawString(font, text.getString(), x, y, argb, shadow);
    }

    public void drawString(Font font, FormattedCharSequence text, int x, int y, int argb, boolean shadow) {
        drawString(font, text.toString(), x, y, argb, shadow);
    }

    public void drawCenteredString(Font font, FormattedCharSequence text, int cx, int y, int argb) {
        drawString(font, text, cx - font.width(text) / 2, y, argb, true);
    }

    /** An item as a 16 x 16 icon, recorded with its count. */
    public void renderItem(ItemStack stack, int x, int y) {
        if (!stack.isEmpty() && visible(x, y, x + 16, y + 16))
            Trace.text("[item " + stack.getItem().id() + " x" + stack.getCount() + "]");
    }

    /** The count and bars over an item; the count is already part of the item's record. */
    public void renderItemDecorations(Font font, ItemStack stack, int x, int y) {
    }

    /** The item's name beside the cursor, over everything (no scissor applies). */
    public void renderTooltip(Font font, ItemStack stack, int x, int y) {
        // Only the hover name is recorded; Minecraft's item tooltip also lists the item's other
        // tooltip lines.
        if (!stack.isEmpty()) Trace.text(stack.getHoverName().getString());
    }

    private boolean visible(int x1, int y1, int x2, int y2) {
        int[] s = scissors.peek();
        return s == null || (x2 > s[0] && x1 < s[2] && y2 > s[1] && y1 < s[3]);
    }
}
