// Stand-in for Minecraft's net.minecraft.client.gui.components.Button (the real game cannot be had here).
package net.minecraft.client.gui.components;

import net.minecraft.network.chat.Component;

/** A labelled button that runs its action when pressed. */
public class Button {
    private final Component message;
    private final OnPress onPress;
    private final int width;

    private Button(Component message, OnPress onPress, int width) {
        this.message = message;
        this.onPress = onPress;
        this.width = width;
    }

    public static Builder builder(Component message, OnPress onPress) {
        return new Builder(message, onPress);
    }

    public Component getMessage() { return message; }

    public int getWidth() { return width; }

    public void onPress() {
        onPress.onPress(this);
    }

    public interface OnPress {
        void onPress(Button button);
    }

    public static final class Builder {
        private final Component message;
        private final OnPress onPress;
        private int width = 150;

        private Builder(Component message, OnPress onPress) {
            this.message = message;
            this.onPress = onPress;
        }

        public Builder width(int width) {
            this.width = width;
            return this;
        }

        /**
         * Builds a button that keeps only its label, action and width, unlike Minecraft's builder,
         * which also gives the button a position and a height (20 unless set).
         */
        public Button build() {
            return new Button(message, onPress, width);
        }
    }
}
