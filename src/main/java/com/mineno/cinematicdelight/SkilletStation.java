/*
 * Drives the cooking scene for a skillet. It reads the skillet block entity each frame and maps it
 * to three stages: empty, frying when heated, and cold. It aims the camera and the hand at the
 * pan's grip from SkilletPose. Player actions either take the food back with an empty hand or
 * throw one campfire-cookable item onto the pan. frame compares the stack count between frames to
 * tell a player take-back from a finished portion.
 */
package com.mineno.cinematicdelight;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

import vectorwing.farmersdelight.common.block.SkilletBlock;
import vectorwing.farmersdelight.common.block.entity.SkilletBlockEntity;

/**
 * Сковорода: одна стопка еды, которая жарится, если сковорода нагрета.
 */
final class SkilletStation implements Station {
    /**
     * Stage codes returned by status; status returns -1 when there is no skillet at the position.
     */
    static final int EMPTY = 0;
    static final int FRYING = 1;
    static final int COLD = 2;
    static final double SURFACE = 1.0 / 16.0;

    /**
     * Tool shown in the hand's stirring loop while frying.
     */
    private static final ItemStack SPATULA = new ItemStack(Items.WOODEN_SHOVEL);
    private static final double RIM = 13.0 / 32.0;
    private static final double RIM_TOP = 8.0 / 32.0;

    /**
     * Stack count seen on the previous frame; -1 means no frame has been seen since begin.
     */
    private int lastCount = -1;
    /**
     * Set when the player takes food back with an empty hand, so the next count drop is not
     * announced as cooked food.
     */
    private boolean takingBack;

    @Override
    public boolean matches(BlockEntity be) {
        return be instanceof SkilletBlockEntity;
    }

    @Override
    public double surface() {
        return SURFACE;
    }

    /** Сторона, в которую смотрит ручка. */
    static Direction handleSide(BlockState state) {
        Direction facing = state.hasProperty(SkilletBlock.FACING)
                ? state.getValue(SkilletBlock.FACING)
                : Direction.NORTH;
        return facing.getOpposite();
    }

    @Override
    public List<Direction> sides(BlockState state, LocalPlayer player, BlockPos pos) {
        // Сначала сторона напротив ручки, остальные - по близости к игроку.
        Direction front = handleSide(state).getOpposite();
        // The front side gets a -100 bonus on top of the squared distance. It therefore comes
        // first unless another side is closer by more than 100 squared blocks.
        List<Direction> out = new ArrayList<>(List.of(
                Direction.NORTH, Direction.EAST, Direction.SOUTH, Direction.WEST));
        out.sort(Comparator.comparingDouble(d -> (d == front ? -100.0 : 0.0)
                + player.distanceToSqr(Vec3.atCenterOf(pos.relative(d)))));
        return out;
    }

    @Override
    public Vec3 lookAt(BlockState state, BlockPos pos) {
        // Camera target just above the pan bottom.
        return Vec3.atBottomCenterOf(pos).add(0, 0.1025, 0);
    }

    @Override
    public double cameraPullback(BlockState state) {
        return -0.10;
    }

    @Override
    public double cameraRaise(BlockState state) {
        return 0.5;
    }

    /** Рука держится за ручку сковороды. */
    @Override
    public Vec3 supportPoint(Minecraft mc, BlockState state, BlockPos pos, Vec3 left, Vec3 aim) {
        // The grip is computed without advancing the turn animation, so calling this does not
        // speed up the pan's rotation.
        return SkilletPose.grip(pos, state);
    }

    @Override
    public void begin() {
        // Clears per-scene state, so a count from an earlier scene is not compared against.
        lastCount = -1;
        takingBack = false;
    }

    @Override
    public void end(Minecraft mc) {
        // Stops the stirring loop, since frame may have left it running.
        Hand3D.stirLoop(false, SPATULA);
    }

    private static SkilletBlockEntity pan(Minecraft mc, BlockPos pos) {
        return mc.level != null && mc.level.getBlockEntity(pos) instanceof SkilletBlockEntity s
                ? s : null;
    }

    private static ItemStack stored(Minecraft mc, BlockPos pos) {
        SkilletBlockEntity s = pan(mc, pos);
        return s == null ? ItemStack.EMPTY : s.getStoredStack();
    }

    @Override
    public int status(Minecraft mc, BlockPos pos) {
        SkilletBlockEntity s = pan(mc, pos);
        if (s == null) return -1;
        if (s.getStoredStack().isEmpty()) return EMPTY;
        return s.isHeated() ? FRYING : COLD;
    }

    @Override
    public Component hint(Minecraft mc, BlockPos pos) {
        SkilletBlockEntity s = pan(mc, pos);
        if (s == null) return null;
        ItemStack food = s.getStoredStack();
        // Status repeats the block entity lookup; any value other than the three stages yields no
        // hint.
        return switch (status(mc, pos)) {
            case EMPTY -> Component.translatable("cinematic_delight.skillet."
                    + (s.isHeated() ? "empty" : "empty_cold"));
            case FRYING -> Component.translatable("cinematic_delight.skillet.frying",
                    food.getHoverName(), food.getCount());
            case COLD -> Component.translatable("cinematic_delight.skillet.cold",
                    food.getHoverName(), food.getCount());
            default -> null;
        };
    }

    @Override
    public void act(Minecraft mc, LocalPlayer player, BlockPos pos) {
        if (pan(mc, pos) == null) return;
        ItemStack held = player.getMainHandItem();
        if (held.isEmpty()) {
            // Пустой рукой забираем еду со сковороды.
            if (stored(mc, pos).isEmpty()) {
                CookScene.showFlash("pick");
            } else {
                // The flag is cleared in frame once the count changes. The drop that follows is
                // then reported as taken back.
                takingBack = true;
                CookScene.use(CookScene.Motion.TAP, false);
            }
            return;
        }
        // Класть можно только то, что жарится на костре.
        if (mc.level == null || !Compat.canCampfireCook(mc.level, held.copyWithCount(1))) {
            CookScene.showFlash("skillet.no_effect");
            return;
        }
        // Ляжет только на пустую сковороду или к такой же еде.
        ItemStack thrown = held.copyWithCount(1);
        // Food can be added only when the pan is empty or holds the same item with the same data;
        // otherwise only the hand motion plays.
        boolean added = stored(mc, pos).isEmpty()
                || Compat.sameItemAndData(stored(mc, pos), held);
        // The tap animation plays whether or not the item can be added.
        CookScene.use(CookScene.Motion.TAP, true);
        if (added) {
            Vec3 from = Hand3D.handPos();
            // Landing point on the pan surface. When the hand position is unknown, the item starts
            // 0.5 blocks above it.
            Vec3 onto = Vec3.atBottomCenterOf(pos).add(0, 0.0925, 0);
            PotFx.drop(thrown, from != null ? from : onto.add(0, 0.5, 0),
                    onto, pos, PotFx.Landing.PAN);
        }
    }

    @Override
    public void onStatusChange(int from, int to) {
        // Only entering FRYING triggers the cooking cue.
        if (to == FRYING) CookScene.kickCooking();
    }

    @Override
    public void frame(Minecraft mc, BlockPos pos) {
        int status = status(mc, pos);
        // Пока жарится - помешиваем лопаткой.
        boolean frying = status == FRYING;
        // Called every frame with the current state, so stirring starts and stops together with
        // frying.
        Hand3D.stirLoop(frying, SPATULA);
        if (frying) CookScene.stirPulse(0.35);

        // Стопка уменьшилась: либо игрок забрал сам, либо порция дожарилась.
        int count = stored(mc, pos).getCount();
        // Requiring lastCount > 0 skips the first frame and an empty pan. Example: going from 3 to
        // 2 without takingBack announces one cooked portion. Going from 1 to 0 announces all done
        // and finishes the scene.
        if (lastCount > 0 && count < lastCount) {
            if (takingBack) {
                CookScene.showFlash("skillet.taken_back");
            } else {
                CookScene.kickTaken();
                CookScene.showFlash(count == 0
                        ? "skillet.all_done"
                        : "skillet.one_done");
                if (count == 0) CookScene.kickFinished();
            }
        }
        // Any change, up or down, clears the take-back flag, so it covers only the next change
        // after the action.
        if (count != lastCount) takingBack = false;
        lastCount = count;
    }

    @Override
    public int inputCount(Minecraft mc, BlockPos pos) {
        return stored(mc, pos).getCount();
    }

    @Override
    public String noEffectKey() {
        return "skillet.no_effect";
    }

    @Override
    public String debug(Minecraft mc, BlockPos pos) {
        SkilletBlockEntity s = pan(mc, pos);
        // Returns an empty line when there is no skillet at the position.
        if (s == null) return "";
        ItemStack food = s.getStoredStack();
        return "нагрета=" + s.isHeated()
                + " на сковороде=" + (food.isEmpty() ? "пусто"
                : food.getHoverName().getString() + " x" + food.getCount());
    }
}
