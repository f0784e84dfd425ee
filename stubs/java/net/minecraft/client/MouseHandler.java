// Stand-in for Minecraft's net.minecraft.client.MouseHandler (the real game cannot be had here).
package net.minecraft.client;

/** Mouse movement: gathered between frames, then turns the player while no screen holds the cursor. */
public class MouseHandler {
    /** Degrees per unit of mouse movement. */
    private static final double SENSITIVITY = 0.15;

    private final Minecraft minecraft;
    private double dx;
    private double dy;

    public MouseHandler(Minecraft minecraft) {
        this.minecraft = minecraft;
    }

    public void onMove(double dx, double dy) {
        this.dx += dx;
        this.dy += dy;
    }

    /** Uses up the gathered movement; it turns the player only when no screen is open. */
    public void turnPlayer() {
        double x = dx, y = dy;
        dx = 0;
        dy = 0;
        if (minecraft.player == null || minecraft.gui.screen() != null) return;
        // A fixed factor here; Minecraft scales the movement by the mouse sensitivity option
        // instead.
        minecraft.player.turn(x * SENSITIVITY, y * SENSITIVITY);
    }
}
