// Stand-in for Mojang's com.mojang.math.Axis (the real game cannot be had here).
package com.mojang.math;

import org.joml.Quaternionf;

/** A rotation axis giving quaternions for angles about it. */
@FunctionalInterface
public interface Axis {
    /**
     * Only the positive axes are given here; Minecraft's Axis also has XN, YN and ZN.
     */
    Axis XP = a -> new Quaternionf().rotationX(a);
    Axis YP = a -> new Quaternionf().rotationY(a);
    Axis ZP = a -> new Quaternionf().rotationZ(a);

    Quaternionf rotation(float radians);

    default Quaternionf rotationDegrees(float degrees) {
        return rotation((float) Math.toRadians(degrees));
    }
}
