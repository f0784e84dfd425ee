package com.mineno.cinematicdelight;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

import org.joml.Matrix4f;
import org.joml.Vector3f;

import vectorwing.farmersdelight.common.block.SkilletBlock;

/**
 * Поза сковороды в одном месте, чтобы рендер и рука брали одно и то же. Пока сковороду держат,
 * её плавно поворачивает ручкой к руке; отпущенная так же плавно возвращается к своему
 * направлению. Поворот хранится для каждой позиции отдельно.
 */
public final class SkilletPose {
    /** Точка, за которую сковорода взята рукой, в координатах блока. */
    private static final Vector3f GRIP = new Vector3f(0.5F, 0.125F, 1.28125F);
    private static final double TURN_RATE = 7.0;
    /**
     * Per position: {current yaw offset in degrees, System.nanoTime of the last step}. An entry
     * exists only while the offset is not yet back near zero.
     */
    private static final Map<BlockPos, double[]> TURN = new HashMap<>();

    private SkilletPose() {}

    /**
     * Turns the facing into a yaw in degrees. A state without FACING counts as NORTH, which is 0.
     */
    private static float baseYaw(BlockState state) {
        Direction facing = state.hasProperty(SkilletBlock.FACING)
                ? state.getValue(SkilletBlock.FACING)
                : Direction.NORTH;
        return switch (facing) {
            case EAST -> -90F;
            case SOUTH -> -180F;
            case WEST -> -270F;
            default -> 0F;
        };
    }

    private static boolean held(BlockPos pos) {
        return CookScene.active() && pos.equals(CookScene.stationPos()) && CookScene.handsVisible();
    }

    /** Целевой поворот относительно базового: ручкой влево от взгляда и чуть к себе. */
    private static double turnTarget(BlockPos pos, BlockState state) {
        if (!held(pos)) return 0.0;
        Vec3 fwd = Hand3D.forwardFlat();
        // This is fwd turned a quarter turn in the XZ plane. For example, fwd (0,0,1) gives left
        // (1,0,0).
        Vec3 left = new Vec3(fwd.z, 0.0, -fwd.x);
        // With fwd (0,0,1), want = (1,0,-0.12) and atan2(1,-0.12) ≈ 96.8°, so the handle points
        // left and about 7° back.
        Vec3 want = left.subtract(fwd.scale(0.12));
        double target = Math.toDegrees(Math.atan2(want.x, want.z));
        return wrap(target - baseYaw(state));
    }

    /**
     * Result is in [-180, 180]. Java % keeps the sign, so 270 becomes -90 and -450 becomes -90.
     */
    private static double wrap(double deg) {
        deg %= 360.0;
        if (deg > 180.0) deg -= 360.0;
        else if (deg < -180.0) deg += 360.0;
        return deg;
    }

    /** Текущий угол поворота; каждый вызов продвигает его к цели. */
    private static double turn(BlockPos pos, BlockState state) {
        long now = System.nanoTime();
        // A new entry starts at zero offset with the current time, so its first step has dt = 0.
        double[] s = TURN.computeIfAbsent(pos.immutable(), k -> new double[] {0.0, now});
        // dt is capped at 50 ms so a long gap between frames can't snap the pan to its target in
        // one step.
        double dt = Math.min(0.05, (now - (long) s[1]) / 1.0e9);
        s[1] = now;
        double target = turnTarget(pos, state);
        // Exponential approach that does not depend on frame rate. At dt = 0.05 the gap shrinks to
        // exp(-0.35) ≈ 0.70 per step. wrap() sends it along the short way round.
        s[0] = target + wrap(s[0] - target) * Math.exp(-TURN_RATE * dt);
        // Отпущенная сковорода почти вернулась - запись больше не нужна.
        if (!held(pos) && Math.abs(s[0]) < 0.05) {
            TURN.remove(pos);
            return 0.0;
        }
        return s[0];
    }

    /** Для рендера: применяет позу и продвигает поворот. */
    public static void apply(PoseStack pose, BlockPos pos, BlockState state) {
        Compat.mulMatrix(pose, matrix(pos, state, true));
    }

    private static Matrix4f matrix(BlockPos pos, BlockState state, boolean advance) {
        // Without advance the stored angle is only read. grip() can then be called any number of
        // times per frame without speeding up the turn.
        double yaw = advance
                ? turn(pos, state)
                : (TURN.containsKey(pos) ? TURN.get(pos)[0] : 0.0);
        double hold = held(pos) ? 1.0 : 0.0;
        float rot = (float) (baseYaw(state) + yaw);
        Matrix4f m = new Matrix4f();
        // В руке сковорода чуть приподнята.
        m.translate(0.5F, (float) (0.015 * hold), 0.5F);
        m.rotate(Axis.YP.rotationDegrees(rot));
        m.translate(-0.5F, 0F, -0.5F);
        if (hold > 0) {
            // Наклон вокруг точки хвата - только в руке.
            m.translate(GRIP.x, GRIP.y, GRIP.z);
            m.rotate(Axis.XP.rotationDegrees(3F));
            m.translate(-GRIP.x, -GRIP.y, -GRIP.z);
        }
        return m;
    }

    /** Точка хвата в мировых координатах. */
    public static Vec3 grip(BlockPos pos, BlockState state) {
        Matrix4f m = matrix(pos, state, false);
        // transformPosition writes into its argument, so GRIP is copied first.
        Vector3f g = m.transformPosition(new Vector3f(GRIP));
        // The matrix works in block-local units, so the block corner is added to get world
        // coordinates.
        return new Vec3(pos.getX() + g.x, pos.getY() + g.y, pos.getZ() + g.z);
    }
}
