// Stand-in for Minecraft's net.minecraft.client.gui.screens.options.OptionsSubScreen (the real game cannot be had here).
package net.minecraft.client.gui.screens.options;

import net.minecraft.client.OptionInstance;
import net.minecraft.client.Options;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.OptionsList;
import net.minecraft.client.gui.layouts.HeaderAndFooterLayout;
import net.minecraft.client.gui.layouts.LinearLayout;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

/** An options page: a title, one row per option (shown as its label) and footer buttons; closing goes back. */
public abstract class OptionsSubScreen extends Screen {
    private static final int ROW_HEIGHT = 25;

    protected final Screen lastScreen;
    protected OptionsList list;
    protected HeaderAndFooterLayout layout;

    public OptionsSubScreen(Screen lastScreen, Options options, Component title) {
        super(title);
        // The options argument is not kept here; Minecraft's OptionsSubScreen stores it in a
        // protected options field.
        this.lastScreen = lastScreen;
    }

    /** Builds the rows and the footer; rows and buttons become the screen's children. */
    @Override
    protected void init() {
        list = new OptionsList();
        layout = new HeaderAndFooterLayout();
        addOptions();
        addFooter();
        children.addAll(list.options());
        for (LinearLayout row : layout.footer()) children.addAll(row.children());
    }

    protected abstract void addOptions();

    protected abstract void addFooter();

    @Override
    public void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        graphics.drawString(font, title, (width - font.width(title)) / 2, 12, 0xFFFFFFFF, true);
        int y = 32;
        for (OptionInstance<?> row : list.options()) {
            graphics.drawString(font, row.label(), width / 2 - 150, y + 6, 0xFFFFFFFF, true);
            y += ROW_HEIGHT;
        }
        y = height - 27;
        for (LinearLayout footer : layout.footer()) {
            int x = width / 2 - 155;
            for (Button button : footer.children()) {
                graphics.fill(x, y, x + button.getWidth(), y + 20, 0xFF6F6F6F);
                graphics.drawString(font, button.getMessage(), x + (button.getWidth() - font.width(button.getMessage())) / 2,
                        y + 6, 0xFFFFFFFF, true);
                x += button.getWidth() + footer.spacing();
            }
        }
    }

    /** Goes back to the screen this one was opened from. */
    @Override
    public void onClose() {
        // Minecraft's options page also saves the options when it is removed; this stub overrides
        // no removed, so nothing is saved.
        minecraft.gui.setScreen(lastScreen);
    }
}
