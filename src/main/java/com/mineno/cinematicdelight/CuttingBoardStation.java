/*
 * Drives the cooking scene at a Farmer's Delight cutting board: it picks the sides to approach
 * from, reports the board's status and turns each click into placing food, cutting it, taking it
 * back or a flash message. act looks at the held item and the stored item and triggers the scene's
 * motion. onStatusChange receives the old and new status and uses the takingBack flag and the
 * lastFood copy that act set to choose the message. begin clears that state at the start of each
 * scene.
 */
package com.mineno.cinematicdelight;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

import vectorwing.farmersdelight.common.block.CuttingBoardBlock;
import vectorwing.farmersdelight.common.block.entity.CuttingBoardBlockEntity;

/**
 * The Farmer's Delight cutting board: one item on it, cut by the tool its recipe asks for, the
 * results going to the player.
 */
final class CuttingBoardStation implements Station {
    /**
     * Values returned by status(). -1 means there is no board at the position.
     */
    static final int EMPTY = 0;
    /**
     * A change from FILLED to -1 (board gone) brings no message, because onStatusChange reports
     * only FILLED to EMPTY.
     */
    static final int FILLED = 1;
    /**
     * Height of the board's top in blocks: one pixel of a 16-pixel block.
     */
    static final double SURFACE = 1.0 / 16.0;
    /** Where placed food lands, just above the board. */
    private static final double LAND = SURFACE + 0.03;

    /**
     * Set when an empty hand takes the item. The next emptying of the board is then reported as
     * taken back, not as cut.
     */
    private boolean takingBack;
    /** The item that was on the board at the last action, for the messages after it leaves. */
    private ItemStack lastFood = ItemStack.EMPTY;

    @Override
    public boolean matches(BlockEntity be) {
        return be instanceof CuttingBoardBlockEntity;
    }

    @Override
    public double surface() {
        return SURFACE;
    }

    @Override
    public List<Direction> sides(BlockState state, LocalPlayer player, BlockPos pos) {
        // The side the board faces first, the others by how close they are to the player.
        Direction front = state.hasProperty(CuttingBoardBlock.FACING)
                ? state.getValue(CuttingBoardBlock.FACING)
                : Direction.NORTH;
        List<Direction> out = new ArrayList<>(List.of(
                Direction.NORTH, Direction.EAST, Direction.SOUTH, Direction.WEST));
        // The front gets -100 added to its squared distance, so it leads unless another side is
        // more than 100 squared blocks closer. For example, with the front NORTH at distance² 9
        // and SOUTH at distance² 1, NORTH scores -91 and SOUTH scores 1, so the order is NORTH,
        // then SOUTH.
        out.sort(Comparator.comparingDouble(d -> (d == front ? -100.0 : 0.0)
                + player.distanceToSqr(Vec3.atCenterOf(pos.relative(d)))));
        return out;
    }

    @Override
    public Vec3 lookAt(BlockState state, BlockPos pos) {
        // 0.01 above the point where placed food lands.
        return Vec3.atBottomCenterOf(pos).add(0, LAND + 0.01, 0);
    }

    @Override
    public double cameraPullback(BlockState state) {
        return -0.10;
    }

    @Override
    public double cameraRaise(BlockState state) {
        return 0.5;
    }

    @Override
    public void begin() {
        // Reset for each scene so that a flag or food left from an earlier scene cannot choose the
        // message for this one.
        takingBack = false;
        lastFood = ItemStack.EMPTY;
    }

    private static CuttingBoardBlockEntity board(Minecraft mc, BlockPos pos) {
        // null when there is no level or the block entity at pos is not a cutting board.
        return mc.level != null && mc.level.getBlockEntity(pos) instanceof CuttingBoardBlockEntity b
                ? b : null;
    }

    private static ItemStack stored(Minecraft mc, BlockPos pos) {
        CuttingBoardBlockEntity b = board(mc, pos);
        return b == null ? ItemStack.EMPTY : b.getStoredItem();
    }

    /** The rule for the food, or null for none (or no food, or no level). */
    private static CutRule rule(Minecraft mc, ItemStack food) {
        return mc.level == null || food.isEmpty() ? null : Compat.cutRule(mc.level, food);
    }

    /** The names of the rule's example tools, or null when it gives none. */
    private static String toolNames(CutRule rule) {
        // examples() supplies the example tool stacks on demand; an empty list means no tool can
        // be named.
        List<ItemStack> tools = rule.examples().get();
        // distinct keeps each name once, so two example stacks with the same name show only once
        // in the ", "-joined list.
        return tools.isEmpty() ? null : tools.stream()
                .map(t -> t.getHoverName().getString())
                .distinct()
                .collect(Collectors.joining(", "));
    }

    @Override
    public int status(Minecraft mc, BlockPos pos) {
        CuttingBoardBlockEntity b = board(mc, pos);
        if (b == null) return -1;
        // -1 for no board, otherwise EMPTY or FILLED by whether an item is stored.
        return b.getStoredItem().isEmpty() ? EMPTY : FILLED;
    }

    @Override
    public Component hint(Minecraft mc, BlockPos pos) {
        if (board(mc, pos) == null) return null;
        ItemStack food = stored(mc, pos);
        if (food.isEmpty()) return Component.translatable("cinematic_delight.board.empty");
        CutRule rule = rule(mc, food);
        String tools = rule == null ? null : toolNames(rule);
        // Without known tools the hint names only the food.
        return tools == null
                ? Component.translatable("cinematic_delight.board.filled_any", food.getHoverName())
                : Component.translatable("cinematic_delight.board.filled", food.getHoverName(), tools);
    }

    @Override
    public void act(Minecraft mc, LocalPlayer player, BlockPos pos) {
        if (board(mc, pos) == null) return;
        ItemStack held = player.getMainHandItem();
        ItemStack food = stored(mc, pos);
        // Only an empty hand on a filled board takes back; every other action clears the flag.
        takingBack = held.isEmpty() && !food.isEmpty();
        // Copied so the food's name stays available after the item leaves the board and the stored
        // stack changes.
        lastFood = food.copy();
        // On an empty board an empty hand only flashes the pick message; on a filled one it plays
        // the tap motion, with takingBack already set for onStatusChange.
        if (held.isEmpty()) {
            // An empty hand takes the item back.
            if (food.isEmpty()) CookScene.showFlash("pick");
            else CookScene.use(CookScene.Motion.TAP, false);
            return;
        }
        // The landing point, LAND above the bottom centre of the board block; thrown food ends
        // here and crumbs start here.
        Vec3 onto = Vec3.atBottomCenterOf(pos).add(0, LAND, 0);
        if (food.isEmpty()) {
            // Only food that some rule cuts goes on the board, one item at a time.
            if (rule(mc, held) == null) {
                CookScene.showFlash("board.cannot_cut", held.getHoverName());
                return;
            }
            // Copied before the use takes the item off the held stack.
            ItemStack thrown = held.copyWithCount(1);
            CookScene.use(CookScene.Motion.TAP, true);
            Vec3 from = Hand3D.handPos();
            // If the hand position is unknown, the food falls from half a block above the board.
            PotFx.drop(thrown, from != null ? from : onto.add(0, 0.5, 0), onto, pos, PotFx.Landing.BOARD);
            return;
        }
        CutRule rule = rule(mc, food);
        // The branches run in order: the rule's tool cuts; held food that some rule cuts means the
        // board is taken; otherwise a rule exists and the held item is the wrong tool; otherwise
        // nothing cuts the stored food. For example, cabbage on the board with an axe held and a
        // knife as the example tool gives wrong_tool naming Knife.
        if (rule != null && rule.tool().test(held)) {
            // The board's own use cuts it by its recipe. A knife saws through it; any other tool
            // chops.
            CookScene.use(DelightClient.isKnife(held) ? CookScene.Motion.SLICE : CookScene.Motion.CHOP, true);
            // The crumbs take their look from the copied food.
            PotFx.crumbs(mc.level, onto, lastFood, 8);
        } else if (rule(mc, held) != null) {
            // Held food that could be cut itself: the board already holds something.
            CookScene.showFlash("board.taken", food.getHoverName());
        } else if (rule != null) {
            String tools = toolNames(rule);
            if (tools == null) CookScene.showFlash("board.wrong_tool_any", food.getHoverName());
            else CookScene.showFlash("board.wrong_tool", food.getHoverName(), tools);
        } else {
            // Something that no rule cuts lies on the board.
            CookScene.showFlash("board.cannot_cut", food.getHoverName());
        }
    }

    /**
     * from and to are status values (-1, EMPTY, FILLED). After an empty hand on a board holding
     * cabbage, takingBack is true and lastFood is cabbage, so FILLED to EMPTY flashes taken_back.
     * After a knife use takingBack is false, so it kicks the taken effect and flashes cut.
     */
    @Override
    public void onStatusChange(int from, int to) {
        // The board catches the food.
        if (to == FILLED) CookScene.kickCaught();
        // Only an emptying that follows an action on a filled board is reported.
        else if (from == FILLED && to == EMPTY && !lastFood.isEmpty()) {
            if (takingBack) {
                CookScene.showFlash("board.taken_back", lastFood.getHoverName());
            } else {
                // Cut: the results reach the player.
                CookScene.kickTaken();
                CookScene.showFlash("board.cut", lastFood.getHoverName());
            }
            // Both are cleared after one report, so a second emptying without a new action reports
            // nothing.
            takingBack = false;
            lastFood = ItemStack.EMPTY;
        }
    }

    @Override
    public int inputCount(Minecraft mc, BlockPos pos) {
        // 0 when there is no board or nothing on it, since the empty stack counts 0.
        return stored(mc, pos).getCount();
    }

    @Override
    public String noEffectKey() {
        return "board.no_effect";
    }

    @Override
    public String debug(Minecraft mc, BlockPos pos) {
        // Empty when there is no board; otherwise one line with the stored item and its count, and
        // whether a rule cuts it.
        if (board(mc, pos) == null) return "";
        ItemStack food = stored(mc, pos);
        return "на доске=" + (food.isEmpty() ? "пусто"
                : food.getHoverName().getString() + " x" + food.getCount())
                + " правило=" + (rule(mc, food) != null);
    }
}
