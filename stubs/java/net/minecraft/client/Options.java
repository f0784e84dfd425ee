// Stand-in for Minecraft's net.minecraft.client.Options (the real game cannot be had here).
package net.minecraft.client;

import net.minecraft.network.chat.Component;

/** The game settings the stand-in game reads: field of view, camera type and the key bindings. */
public class Options {
    public final KeyMapping keyUp = new KeyMapping("key.forward", 87);
    public final KeyMapping keyDown = new KeyMapping("key.back", 83);
    public final KeyMapping keyLeft = new KeyMapping("key.left", 65);
    public final KeyMapping keyRight = new KeyMapping("key.right", 68);
    public final KeyMapping keyShift = new KeyMapping("key.sneak", 340);
    public final KeyMapping keyInventory = new KeyMapping("key.inventory", 69);
    /** Keys 1 to 9 select hotbar slots 0 to 8. */
    public final KeyMapping[] keyHotbarSlots = new KeyMapping[9];
    /** Every binding above, for looking one up by name or key. */
    public final KeyMapping[] keyMappings;

    private final OptionInstance<Integer> fov = new OptionInstance<>("options.fov", v -> null,
            (caption, v) -> Component.translatable("options.generic_value", caption, Component.literal(String.valueOf(v))),
            new OptionInstance.IntRange(30, 110), 70, v -> {});
    private final CameraType cameraType = CameraType.FIRST_PERSON;

    public Options() {
        for (int i = 0; i < 9; i++) keyHotbarSlots[i] = new KeyMapping("key.hotbar." + (i + 1), 49 + i);
        keyMappings = new KeyMapping[6 + 9];
        KeyMapping[] moves = {keyUp, keyDown, keyLeft, keyRight, keyShift, keyInventory};
        System.arraycopy(moves, 0, keyMappings, 0, 6);
        System.arraycopy(keyHotbarSlots, 0, keyMappings, 6, 9);
    }

    public OptionInstance<Integer> fov() { return fov; }

    public CameraType getCameraType() { return cameraType; }
}
