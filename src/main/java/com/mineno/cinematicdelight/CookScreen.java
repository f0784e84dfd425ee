package com.mineno.cinematicdelight;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.util.FormattedCharSequence;
import net.minecraft.util.Mth;
import net.minecraft.world.item.ItemStack;

/**
 * The cooking interface: a non-pausing screen that draws the hotbar dock (strip always visible,
 * inventory rows slide out on hover, darkening panel, inline tooltips) plus the station hint /
 * progress strip, and delegates clicks and keys to {@link CookScene}.
 */
public final class CookScreen extends CompatScreen {
    private static final int SLOT = 18;
    private static final int PAD = 5;
    private static final int PANEL_W = PAD * 2 + 9 * SLOT;    // 172
    private static final int COLLAPSED_H = SLOT + PAD * 2;    // 28
    private static final int EXPAND_H = 58;
    // Cursor travel before a press turns into a drag.
    private static final double DRAG_START = 4.0;

    // Animation state (driven by real frame time).
    private double presence; private double expand; private long lastNanos;
    // Click/drag state.
    private boolean pressed; private boolean dragging; private double pressX, pressY;
    // Hand-item reveal state ("picking up").
    private double lift; private int lastHandSlot = -1; private ItemStack lastHand = ItemStack.EMPTY;

    public CookScreen() {
        super(Component.empty());
    }

    // The world keeps ticking while this screen is open.
    public boolean isPauseScreen() {
        return false;
    }

    private int panelX() {
        return (width - PANEL_W) / 2;
    }

    private int panelH() {
        // expand runs 0..1, e.g. 0.5 gives 28 + 29 = 57 px; fully open fits the separator plus 3
        // rows of 18.
        return COLLAPSED_H + (int) Math.round(expand * EXPAND_H);
    }

    private int panelY() {
        // presence 0 parks the panel fully above the screen (collapsed: 6 - 38 = -32), and
        // presence 1 rests it at y = 6.
        return (int) Math.round(PAD + 1 - (1.0 - presence) * (panelH() + 10));
    }

    private boolean overPanel(double mx, double my) {
        return mx >= panelX() && mx < panelX() + PANEL_W
                && my >= panelY() && my < panelY() + panelH();
    }

    /** Slot index under the cursor, or -1. Hotbar row only when collapsed, full dock when open. */
    private int slotAt(double mx, double my) {
        // floor before the int cast so a cursor just left of the panel gives rx = -1 instead of
        // truncating to 0 and hitting column 0.
        int rx = (int) Math.floor(mx) - panelX() - PAD;
        int ry = (int) Math.floor(my) - panelY();
        if (rx < 0 || rx >= 9 * SLOT) return -1;
        int col = rx / SLOT;
        if (ry >= PAD && ry < PAD + SLOT) return col;                 // hotbar row
        // Inventory rows count only past half-open, matching the hoverable flag drawSlot receives.
        if (expand > 0.5) {
            int gy = ry - COLLAPSED_H;
            // Rows map to slots 9..35 (row r, column c gives 9 + r*9 + c); the panelH check
            // rejects rows clipped off by a partial expansion.
            if (gy >= 0 && gy < 3 * SLOT && ry < panelH()) return 9 + (gy / SLOT) * 9 + col;
        }
        return -1;
    }

    @Override
    protected void draw(Canvas g, int mouseX, int mouseY, float partialTick) {
        Minecraft mc = Minecraft.getInstance();
        LocalPlayer player = mc.player;
        if (player == null) return;

        long now = System.nanoTime();
        // The first frame assumes 60 fps; dt is capped at 0.05 s so a stall cannot make the
        // animations jump.
        double dt = lastNanos == 0L ? 1 / 60.0 : Math.min(0.05, (now - lastNanos) / 1e9);
        lastNanos = now;
        presence = Anim.approach(presence, 1.0, 7.0, dt);
        // Hover opens the inventory. The +4px grace zone below the panel keeps it open while
        // the cursor moves just past its lower edge.
        boolean overStrip = mouseX >= panelX() && mouseX < panelX() + PANEL_W
                && mouseY >= panelY() && mouseY < panelY() + panelH() + 4;
        expand = Anim.approach(expand, overStrip ? 1.0 : 0.0, 10.0, dt);
        CookScene.setCursor(mouseX, mouseY, width, height);

        // Hand-item "picking up" motion: selection or item change revives the reveal.
        ItemStack hand = player.getMainHandItem();
        int handSlot = Compat.selected(player.getInventory());
        // isSameItem ignores count, so a stack that only grows or shrinks does not restart the
        // lift. The copy keeps later changes to the live stack out of the comparison.
        if (handSlot != lastHandSlot || !ItemStack.isSameItem(hand, lastHand)) {
            lift = 0.0;
            lastHandSlot = handSlot;
            lastHand = hand.copy();
        }
        lift = Anim.approach(lift, 1.0, 14.0, dt);
        // While an item is carried over the panel, it is drawn at the cursor instead of in the
        // world.
        boolean atCursor = !hand.isEmpty() && overPanel(mouseX, mouseY);
        CookScene.setHandHidden(atCursor);

        int panelX = panelX(), y = panelY(), panelH = panelH();
        // Darkening panel with hairline border.
        g.fill(panelX, y, panelX + PANEL_W, y + panelH, argb(0.46f, 12, 12, 16));
        int border = argb(0.20f, 255, 255, 255);
        g.fill(panelX, y, panelX + PANEL_W, y + 1, border);
        g.fill(panelX, y + panelH - 1, panelX + PANEL_W, y + panelH, border);
        g.fill(panelX, y, panelX + 1, y + panelH, border);
        g.fill(panelX + PANEL_W - 1, y, panelX + PANEL_W, y + panelH, border);

        // Hotbar row always; inventory rows when expanded, clipped to the panel.
        for (int i = 0; i < 9; i++)
            drawSlot(g, mc, player, i, panelX + PAD + i * SLOT, y + PAD, mouseX, mouseY, true);
        // Below 0.02 the rows are skipped entirely; above it the scissor clips rows that exceed
        // the current panel height.
        if (expand > 0.02) {
            g.scissor(panelX, y, panelX + PANEL_W, y + panelH);
            g.fill(panelX + PAD + 2, y + COLLAPSED_H - 3, panelX + PANEL_W - PAD - 2, y + COLLAPSED_H - 2,
                    argb(0.12f, 255, 255, 255));
            for (int row = 0; row < 3; row++)
                for (int col = 0; col < 9; col++)
                    drawSlot(g, mc, player, 9 + row * 9 + col,
                            panelX + PAD + col * SLOT, y + COLLAPSED_H + row * SLOT,
                            mouseX, mouseY, expand > 0.5);
            g.endScissor();
        }

        drawHints(g, mc);

        // "Switch station" hint when another station is under the cursor.
        if (!overPanel(mouseX, mouseY) && CookScene.stationUnderCursor() != null) {
            Component tip = Component.translatable("cinematic_delight.switch");
            int tw = mc.font.width(tip);
            // Keeps the hint at least 6 px inside the screen on both sides and vertically.
            int tx = Math.max(6, Math.min(mouseX + 10, width - tw - 6));
            int ty = Math.max(5, Math.min(mouseY + 10, height - 14));
            g.fill(tx - 4, ty - 3, tx + tw + 4, ty + 11, argb((float) (0.55 * presence), 0, 0, 0));
            g.text(mc.font, tip, tx, ty, argb((float) presence, 255, 226, 150), false);
        }

        // Hand item raised at the cursor (the in-world hand is hidden while hovering).
        if (atCursor) {
            int ix = mouseX - 8;
            int iy = mouseY - 8 - (int) Math.round(lift * 3.0);
            g.fill(ix + 2, mouseY + 6, ix + 14, mouseY + 8, argb((float) (0.25 * lift), 0, 0, 0));
            g.item(hand, ix, iy);
            g.itemDecorations(mc.font, hand, ix, iy);
        }
    }

    private void drawSlot(Canvas g, Minecraft mc, LocalPlayer player, int index, int x, int y,
                          int mouseX, int mouseY, boolean hoverable) {
        ItemStack stack = player.getInventory().getItem(index);
        boolean hover = hoverable && mouseX >= x && mouseX < x + SLOT
                && mouseY >= y && mouseY < y + SLOT;
        boolean selected = index == Compat.selected(player.getInventory());
        g.fill(x + 1, y + 1, x + SLOT - 1, y + SLOT - 1, argb(0.13f, 255, 255, 255));
        if (hover) g.fill(x + 1, y + 1, x + SLOT - 1, y + SLOT - 1, argb(0.20f, 255, 255, 255));
        // The selected slot shows only an outline, never its item or tooltip; the outline is
        // brighter when the slot holds a stack.
        if (selected) {
            outline(g, x, y, stack.isEmpty()
                    ? argb(0.30f, 255, 226, 150)
                    : argb(0.60f, 255, 226, 150));
        } else if (!stack.isEmpty()) {
            g.item(stack, x + 1, y + 1);
            g.itemDecorations(mc.font, stack, x + 1, y + 1);
            // No inline tooltip while an item is in hand.
            if (hover && player.getMainHandItem().isEmpty()) g.itemTooltip(mc.font, stack, mouseX, mouseY);
        }
    }

    private static void outline(Canvas g, int x, int y, int color) {
        g.fill(x, y, x + SLOT, y + 1, color);
        g.fill(x, y + SLOT - 1, x + SLOT, y + SLOT, color);
        g.fill(x, y, x + 1, y + SLOT, color);
        g.fill(x + SLOT - 1, y, x + SLOT, y + SLOT, color);
    }

    private void drawHints(Canvas g, Minecraft mc) {
        Font font = mc.font;
        Component flash = CookScene.flash();
        // A flash takes priority over the status hint on the upper line.
        Component top = flash != null ? flash : CookScene.statusHint();
        // Bottom line: control hint; flashes/statuses stack above it.
        Component bottom = Component.translatable("cinematic_delight.hint");
        int bottomColor = argb((float) presence, 255, 255, 255);
        int topY = drawLine(g, font, bottom, height - 18, bottomColor);
        if (top != null) {
            topY = drawLine(g, font, top, topY - 14,
                    flash != null ? argb((float) presence, 255, 226, 150) : bottomColor);
        } else {
            // Reserve the missing line's 14 px so the progress strip stays at the same height.
            topY -= 14;
        }
        // Progress strip above the top hint line; negative progress means none.
        double p = CookScene.progress();
        if (p >= 0.0) {
            int barWidth = 120;
            int bx = (width - barWidth) / 2;
            int by = topY - 10;
            g.fill(bx - 1, by - 1, bx + barWidth + 1, by + 4, argb((float) (0.45 * presence), 0, 0, 0));
            g.fill(bx, by, bx + (int) Math.round(barWidth * Mth.clamp(p, 0.0, 1.0)), by + 3,
                    argb((float) presence, 255, 190, 90));
        }
        // Debug dump above the strip, shown only when the debug option is on.
        String line = CookScene.debugLine();
        if (Config.debug() && !line.isEmpty())
            g.text(font, line, 6, topY - 18, argb((float) (0.65 * presence), 190, 190, 190), false);
    }

    /** Draws one centered, wrapped hint line; returns the y of its first row. */
    private int drawLine(Canvas g, Font font, Component text, int y, int color) {
        // Wrap width never drops below 40 px, even on very narrow windows.
        List<FormattedCharSequence> lines = font.split(text, Math.max(40, width - 24));
        // Text grows upward from y, which is the last row: 3 rows at y = 100 start at 76.
        int top = y - (lines.size() - 1) * 12;
        for (FormattedCharSequence line : lines) {
            int w = font.width(line);
            int x = (width - w) / 2;
            g.fill(x - 7, top - 3, x + w + 7, top + 11, argb((float) (0.4 * presence), 0, 0, 0));
            g.centered(font, line, width / 2, top, color);
            top += 12;
        }
        return y - (lines.size() - 1) * 12;
    }

    private static int argb(float alpha, int r, int g, int b) {
        int a = Mth.clamp(Math.round(alpha * 255f), 0, 255);
        // Only alpha is clamped; r, g and b must already be 0..255. For example, alpha 0.46 gives
        // 117.
        return (a << 24) | (r << 16) | (g << 8) | b;
    }

    private static boolean mainButton(int button) {
        return button == 0 || button == 1; // left or right button
    }

    @Override
    protected boolean click(double x, double y, int button) {
        // Other mouse buttons are consumed and do nothing.
        if (!mainButton(button)) return true;
        int slot = slotAt(x, y);
        if (slot >= 0) {
            // The press itself clicks the slot; release only adds a second click if the cursor was
            // dragged.
            CookScene.clickSlot(slot);
            // Arm a possible drag; one that never moves far enough stays a plain click.
            pressed = true; dragging = false; pressX = x; pressY = y;
            return true;
        }
        if (overPanel(x, y)) return true; // gaps/borders of the panel are inert
        BlockPos target = CookScene.stationUnderCursor();
        if (target != null) CookScene.switchTo(target); else CookScene.act();
        return true;
    }

    @Override
    protected boolean drag(double x, double y, int button) {
        // A press becomes a drag once the cursor is more than 4 px from where it went down; it
        // stays a drag until release.
        if (pressed && !dragging && Math.hypot(x - pressX, y - pressY) > DRAG_START) dragging = true;
        return true;
    }

    @Override
    protected boolean release(double x, double y, int button) {
        boolean wasDragging = pressed && dragging;
        pressed = false; dragging = false;
        // A plain click already acted on press, so only a finished drag with a main button
        // continues.
        if (!wasDragging || !mainButton(button)) return true;
        LocalPlayer player = Minecraft.getInstance().player;
        if (player == null || player.getMainHandItem().isEmpty()) return true;
        int slot = slotAt(x, y);
        if (slot >= 0) CookScene.clickSlot(slot);            // drop onto another slot
        else if (!overPanel(x, y)) CookScene.act();          // released over the station: action
        // Released on the panel background: the item stays in hand.
        return true;
    }

    @Override
    protected boolean key(int keyCode, int scanCode, int modifiers) {
        Minecraft mc = Minecraft.getInstance();
        // The inventory key closes the screen, as in vanilla containers.
        if (Compat.keyMatches(mc.options.keyInventory, keyCode, scanCode)) { onClose(); return true; }
        for (int i = 0; i < mc.options.keyHotbarSlots.length; i++)
            if (Compat.keyMatches(mc.options.keyHotbarSlots[i], keyCode, scanCode)) { CookScene.select(i); return true; }
        return defaultKey();
    }

    @Override
    public void onClose() {
        // super is not called; closing is left entirely to CookScene.leave.
        CookScene.leave();
    }
}
