// Stand-in for Minecraft's net.minecraft.client.CameraType (the real game cannot be had here).
package net.minecraft.client;

/** The view mode; the stand-in game only has the first-person view. */
public enum CameraType {
    /**
     * Only first person here; Minecraft also has two third-person camera types.
     */
    FIRST_PERSON;

    public boolean isFirstPerson() { return this == FIRST_PERSON; }
}
