// Stand-in for Minecraft's net.minecraft.world.entity.LivingEntity (the real game cannot be had here).
package net.minecraft.world.entity;

import net.minecraft.world.level.Level;

/** An entity that can be hurt. */
public class LivingEntity extends Entity {
    /** Ticks left of the hurt flash; 0 when not hurt. */
    public int hurtTime;

    public LivingEntity(Level level) {
        super(level);
    }
}
