// Stand-in for Minecraft's net.minecraft.client.Options (the real game cannot be had here).
package net.minecraft.client;

import net.minecraft.network.chat.Component;

/** The game settings the stand-in game reads: field of view, camera type and the key bindings. */
public class Options {
    public final KeyMapping keyUp = new KeyMapping(87);
    public final KeyMapping keyDown = new KeyMapping(83);
    public final KeyMapping keyLeft = new KeyMapping(65);
    public final KeyMapping keyRight = new KeyMapping(68);
    public final KeyMapping keyShift = new KeyMapping(340);
    public final KeyMapping keyInventory = new KeyMapping(69);
    /** Keys 1 to 9 select hotbar slots 0 to 8. */
    public final KeyMapping[] keyHotbarSlots = new KeyMapping[9];
    /** Every key binding above. */
    public final KeyMapping[] keyMappings;

    private final OptionInstance<Integer> fov = new OptionInstance<>("options.fov", v -> null,
            (caption, v) -> Component.translatable("options.generic_value", caption, Component.literal(String.valueOf(v))),
            new OptionInstance.IntRange(30, 110), 70, v -> {});
    /**
     * Fixed in this stub; Minecraft's options also have setCameraType, which cycles the view
     * between first and third person.
     */
    private final CameraType cameraType = CameraType.FIRST_PERSON;

    public Options() {
        for (int i = 0; i < 9; i++) keyHotbarSlots[i] = new KeyMapping(49 + i);
        keyMappings = new KeyMapping[] {keyUp, keyDown, keyLeft, keyRight, keyShift, keyInventory,
                keyHotbarSlots[0], keyHotbarSlots[1], keyHotbarSlots[2], keyHotbarSlots[3], keyHotbarSlots[4],
                keyHotbarSlots[5], keyHotbarSlots[6], keyHotbarSlots[7], keyHotbarSlots[8]};
    }

    public OptionInstance<Integer> fov() { return fov; }

    public CameraType getCameraType() { return cameraType; }
}
