package com.mineno.cinematicdelight;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.game.ServerboundContainerClosePacket;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

import vectorwing.farmersdelight.common.block.entity.CookingPotBlockEntity;
import vectorwing.farmersdelight.common.block.entity.container.CookingPotMenu;

/** The Farmer's Delight cooking pot: filling it with ingredients, cooking, and serving the meal
 *  through the pot's menu. */
final class CookingPotStation implements Station {
    static final int EMPTY = 0, FILLED = 1, COOKING = 2, FINISHED = 3;

    // CookingPotMenu slot map.
    private static final int INGREDIENTS = 6, MEAL = 6, CONTAINER = 7, OUTPUT = 8;
    private static final int HOTBAR_START = 36;

    // Sides face the approaching player (nearest first).
    private static final Direction[] HORIZONTAL = {
            Direction.NORTH, Direction.EAST, Direction.SOUTH, Direction.WEST };

    // Item shown in the hand as the stirring spoon.
    private static final ItemStack SPOON = new ItemStack(Items.STICK);
    // Seconds between menu open requests.
    private static final double MENU_RETRY = 1.5;

    // The pot's in-flight state: operations queued awaiting the menu, the menu request's
    // timestamp, the next steam puff's due time, and the last-seen meal count.
    private Runnable queued;
    /**
     * Set well in the past so the first request passes the MENU_RETRY check at once.
     */
    private double menuAskedAt = -10.0;
    private double nextSteam;
    /**
     * -1 means no meal was seen.
     */
    private int lastServings = -1;

    // What the player's hand was last prepared for: nothing in particular, an empty hand, or
    // the meal's container.
    private static final int HAND_ANY = 0, HAND_EMPTY = 1, HAND_CONTAINER = 2;
    private int handPrepared = HAND_ANY;

    @Override public boolean matches(BlockEntity be) { return be instanceof CookingPotBlockEntity; }
    @Override public double surface() { return 0.5; }
    @Override public List<Direction> sides(BlockState state, LocalPlayer player, BlockPos pos) {
        // List.of returns an immutable list, so it is copied into an ArrayList before sorting in
        // place.
        List<Direction> out = new ArrayList<>(List.of(HORIZONTAL));
        out.sort(Comparator.comparingDouble(d -> player.distanceToSqr(Vec3.atCenterOf(pos.relative(d)))));
        return out;
    }
    @Override public Vec3 lookAt(BlockState state, BlockPos pos) {
        return Vec3.atBottomCenterOf(pos).add(0.0, 0.5, 0.0);
    }
    @Override public double cameraPullback(BlockState state) { return -0.2; }
    @Override public double cameraRaise(BlockState state) { return 0.6; }

    @Override public Vec3 supportPoint(Minecraft mc, BlockState state, BlockPos pos, Vec3 left, Vec3 aim) {
        return workCenter(state, pos).add(left.scale(0.44)).add(0, -0.12, 0);
    }

    /** Fresh interaction: drop any stale queue and FX left from the previous pot. */
    @Override public void begin() {
        // Resets every field to its initial value.
        queued = null; menuAskedAt = -10; nextSteam = 0; lastServings = -1;
        handPrepared = HAND_ANY; PotFx.clear();
    }

    @Override public boolean hidesMenu(AbstractContainerMenu menu) { return menu instanceof CookingPotMenu; }

    /** Drop any queued operation, stop the stir loop and close the pot's menu if it is open. */
    @Override public void end(Minecraft mc) {
        queued = null;
        Hand3D.stirLoop(false, SPOON);
        LocalPlayer p = mc.player;
        // The server is told about the close, the menu runs its client-side removal, and the
        // player goes back to the inventory menu.
        if (p != null && p.containerMenu instanceof CookingPotMenu menu) {
            p.connection.send(new ServerboundContainerClosePacket(menu.containerId));
            menu.removed(p);
            p.containerMenu = p.inventoryMenu;
        }
    }

    // --- state model ----------------------------------------------------------------------

    private static CookingPotBlockEntity pot(Minecraft mc, BlockPos pos) {
        return mc.level != null && mc.level.getBlockEntity(pos) instanceof CookingPotBlockEntity s ? s : null;
    }

    private static CookingPotMenu menu(Minecraft mc, BlockPos pos) {
        // Only a menu bound to the pot at this position counts; another pot's open menu is
        // ignored.
        return mc.player != null && mc.player.containerMenu instanceof CookingPotMenu m
                && m.blockEntity != null && m.blockEntity.getBlockPos().equals(pos) ? m : null;
    }

    /**
     * Reads the open menu when there is one for this pot, else the pot's inventory. These indices
     * are used for both, so the slot map must fit both. Returns EMPTY when there is no pot.
     */
    private static ItemStack slot(Minecraft mc, BlockPos pos, int index) {
        CookingPotMenu m = menu(mc, pos);
        if (m != null) return m.getSlot(index).getItem();
        CookingPotBlockEntity s = pot(mc, pos);
        return s == null ? ItemStack.EMPTY : s.getInventory().getStackInSlot(index);
    }

    private static int ingredients(Minecraft mc, BlockPos pos) {
        int n = 0;
        for (int i = 0; i < INGREDIENTS; i++) if (!slot(mc, pos, i).isEmpty()) n++;
        return n;
    }

    private static boolean heated(Minecraft mc, BlockPos pos) {
        CookingPotBlockEntity s = pot(mc, pos);
        return s != null && s.isHeated();
    }

    private static double cookProgress(Minecraft mc, BlockPos pos) {
        CookingPotMenu m = menu(mc, pos);
        // Progress reads -1 without this pot's menu open, so status() reports COOKING only while
        // the menu is open. The scaled value runs out of 24, so 12 gives 0.5.
        return m == null ? -1 : m.getCookProgressionScaled() / 24.0;
    }

    @Override public int status(Minecraft mc, BlockPos pos) {
        // -1 when there is no pot here.
        if (pot(mc, pos) == null) return -1;
        // This is checked before ingredients, so a pot that still has ingredients but holds a meal
        // or output reads as FINISHED.
        if (!slot(mc, pos, MEAL).isEmpty() || !slot(mc, pos, OUTPUT).isEmpty()) return FINISHED;
        if (ingredients(mc, pos) == 0) return EMPTY;
        return cookProgress(mc, pos) > 0 ? COOKING : FILLED;
    }

    @Override public double progress(Minecraft mc, BlockPos pos) {
        // -1 unless cooking.
        return status(mc, pos) == COOKING ? cookProgress(mc, pos) : -1;
    }

    /** What the meal needs to be served in: the pot's container when it reports one, otherwise
     *  the crafting remainder of the meal stack itself. */
    private static ItemStack containerFor(Minecraft mc, BlockPos pos) {
        CookingPotBlockEntity s = pot(mc, pos);
        ItemStack container = s == null ? ItemStack.EMPTY : s.getContainer();
        if (!container.isEmpty()) return container;
        // Fallback for a pot that reports no container.
        return Compat.craftRemainder(slot(mc, pos, MEAL));
    }

    /** Whether the held stack can serve as the meal's container; compared by item only. */
    private static boolean isContainer(Minecraft mc, BlockPos pos, ItemStack held) {
        if (held.isEmpty()) return false;
        CookingPotBlockEntity s = pot(mc, pos);
        if (s != null && s.isContainerValid(held)) return true;
        ItemStack c = containerFor(mc, pos);
        // Compared by item only; count and data are ignored.
        return !c.isEmpty() && ItemStack.isSameItem(c, held);
    }

    // --- hint -----------------------------------------------------------------------------

    @Override public Component hint(Minecraft mc, BlockPos pos) {
        boolean hot = heated(mc, pos);
        return switch (status(mc, pos)) {
            case EMPTY -> Component.translatable("cinematic_delight.pot." + (hot ? "empty" : "empty_cold"));
            case FILLED -> Component.translatable("cinematic_delight.pot." + (hot ? "filled" : "filled_cold"),
                    ingredients(mc, pos));
            case COOKING -> Component.translatable("cinematic_delight.pot.cooking",
                    Math.round(cookProgress(mc, pos) * 100));
            case FINISHED -> {
                ItemStack meal = slot(mc, pos, MEAL);
                if (meal.isEmpty())
                    // Only the output slot still holds something.
                    yield Component.translatable("cinematic_delight.pot.output");
                ItemStack container = containerFor(mc, pos);
                yield container.isEmpty()
                        ? Component.translatable("cinematic_delight.pot.finished_any",
                                meal.getHoverName(), meal.getCount())
                        : Component.translatable("cinematic_delight.pot.finished",
                                meal.getHoverName(), meal.getCount(), container.getHoverName());
            }
            // Reached for -1, when there is no pot.
            default -> null;
        };
    }

    // --- interaction ----------------------------------------------------------------------

    @Override public void act(Minecraft mc, LocalPlayer player, BlockPos pos) {
        if (pot(mc, pos) == null) return;
        ItemStack held = player.getMainHandItem();
        boolean mealReady = !slot(mc, pos, MEAL).isEmpty();

        if (held.isEmpty()) {
            // Something waits in the output slot: move it out to the inventory.
            if (!slot(mc, pos, OUTPUT).isEmpty()) {
                withMenu(mc, pos, () -> {
                    click(mc, OUTPUT, 0, Compat.QUICK_MOVE);
                    CookScene.perform(CookScene.Motion.TAP, "забрать блюдо из выхода");
                    CookScene.kickTaken();
                    CookScene.showFlash("pot.taken");
                });
                return;
            }
            if (mealReady || ingredients(mc, pos) == 0) {
                // Equip the meal's container from the inventory and serve with it.
                ItemStack container = containerFor(mc, pos);
                // Serving needs a ready meal, a known container and a matching inventory item.
                // Otherwise this flashes need_carrier when a meal is ready, or pick when the pot
                // is empty.
                if (mealReady && !container.isEmpty()
                        && CookScene.equip(s -> ItemStack.isSameItem(s, container))) {
                    CookScene.use(CookScene.Motion.STIR, false);
                    Hand3D.stirWith(SPOON);
                    CookScene.kickTaken();
                } else CookScene.showFlash(mealReady ? "need_carrier" : "pick");
            }
            else {
                // Take back the last filled ingredient slot.
                withMenu(mc, pos, () -> {
                    int from = -1;
                    // Scans from the highest slot down and stops at the first filled one.
                    for (int i = INGREDIENTS - 1; i >= 0 && from < 0; i--)
                        if (!slot(mc, pos, i).isEmpty()) from = i;
                    if (from >= 0) {
                        // Copied before the click, which changes the slot's stack.
                        ItemStack taken = slot(mc, pos, from).copy();
                        click(mc, from, 0, Compat.QUICK_MOVE);
                        CookScene.perform(CookScene.Motion.TAP,
                                "достать " + taken.getHoverName().getString() + " из слота " + from);
                        CookScene.showFlash("pot.took", taken.getHoverName());
                        Vec3 hand = Hand3D.handPos();
                        // Half a block above the base, the same height as surface().
                        Vec3 water = Vec3.atBottomCenterOf(pos).add(0, 0.5, 0);
                        // Without a known hand position, the item lifts to half a block above the
                        // surface.
                        PotFx.lift(taken, water, hand != null ? hand : water.add(0, 0.5, 0), pos);
                    }
                });
            }
            return;
        }

        // A container in hand: serve a ready meal, or place the container into its slot.
        if (isContainer(mc, pos, held) || held.is(Items.BOWL) || held.is(Items.GLASS_BOTTLE)) {
            if (mealReady) {
                CookScene.use(CookScene.Motion.STIR, false);
                Hand3D.stirWith(SPOON);
                CookScene.kickTaken();
            } else if (status(mc, pos) == EMPTY)
                CookScene.showFlash("pot.empty_container");
            else withMenu(mc, pos, () -> {
                putOne(mc, player, CONTAINER);
                CookScene.perform(CookScene.Motion.TAP, "посуда в слот посуды");
                CookScene.showFlash("pot.container");
            });
        } else {
            // Anything else is an ingredient: put one into the pot.
            withMenu(mc, pos, () -> {
                // The held item is read again here because the operation may run on a later frame,
                // once the menu has opened.
                int target = freeIngredientSlot(mc, pos, player.getMainHandItem());
                if (target < 0) CookScene.showFlash("pot.full");
                else {
                    // Copied before putOne reduces the held stack.
                    ItemStack thrown = player.getMainHandItem().copyWithCount(1);
                    putOne(mc, player, target);
                    CookScene.perform(CookScene.Motion.TAP,
                            "ингредиент " + thrown.getHoverName().getString() + " в слот " + target);
                    Vec3 from = Hand3D.handPos();
                    Vec3 into = Vec3.atBottomCenterOf(pos).add(0, 0.5, 0);
                    PotFx.drop(thrown, from != null ? from : into.add(0, 0.5, 0), into, pos);
                }
            });
        }
    }

    /** Empty slot first, else existing stack with room. */
    private static int freeIngredientSlot(Minecraft mc, BlockPos pos, ItemStack held) {
        // Empty slots are preferred over merging. Returns -1 when all six are full or no stack has
        // room.
        for (int i = 0; i < INGREDIENTS; i++) if (slot(mc, pos, i).isEmpty()) return i;
        for (int i = 0; i < INGREDIENTS; i++) {
            ItemStack s = slot(mc, pos, i);
            if (Compat.sameItemAndData(s, held) && s.getCount() < s.getMaxStackSize()) return i;
        }
        return -1;
    }

    /** Put exactly one item from the selected hotbar stack into {@code target}: pick the stack
     *  up, right-click one item into the slot, and put the rest back. */
    private static void putOne(Minecraft mc, LocalPlayer p, int target) {
        // The hotbar starts at menu slot 36, so selected hotbar slot 2 is menu slot 38. The first
        // left-click picks up the stack, the right-click places one item, and the last left-click
        // puts the rest back.
        int hand = HOTBAR_START + Compat.selected(p.getInventory());
        click(mc, hand, 0, Compat.PICKUP);
        click(mc, target, 1, Compat.PICKUP);
        click(mc, hand, 0, Compat.PICKUP);
    }

    private static void click(Minecraft mc, int slot, int button, int type) {
        // Clicks are dropped without a player or game mode.
        if (mc.player != null && mc.gameMode != null)
            Compat.containerClick(mc, slot, button, type);
    }

    /** Run {@code op} against the pot's menu, opening it first if needed. */
    private void withMenu(Minecraft mc, BlockPos pos, Runnable op) {
        if (menu(mc, pos) != null) op.run();
        else {
            // Only the latest operation is kept; a newer call replaces one still waiting for the
            // menu.
            queued = op;
            askMenu(mc, pos, true);
        }
    }

    /** Request the pot's menu, at most once per {@link #MENU_RETRY} seconds. Unless forced, it
     *  is not requested while a ready meal waits and the hand holds its container. */
    private void askMenu(Minecraft mc, BlockPos pos, boolean force) {
        LocalPlayer p = mc.player;
        // This limit also applies to forced requests; one request at most per 1.5 seconds.
        if (p == null || CookScene.time() - menuAskedAt < MENU_RETRY) return;
        // Forced requests skip the ready-meal and held-container check.
        if (slot(mc, pos, MEAL).isEmpty() || !isContainer(mc, pos, p.getMainHandItem()) || force) {
            menuAskedAt = CookScene.time();
            CookScene.useQuiet();
        }
    }

    @Override public void onStatusChange(int from, int to) {
        switch (to) {
            case COOKING -> {
                // Going from FINISHED back to COOKING does not restart the cooking cue.
                if (from != FINISHED) CookScene.kickCooking();
            }
            case FINISHED -> CookScene.kickFinished();
            case EMPTY -> {
                if (from == FINISHED) CookScene.showFlash("pot.all_taken");
            }
            default -> { }
        }
    }

    @Override public void frame(Minecraft mc, BlockPos pos) {
        CookingPotMenu m = menu(mc, pos);
        // Keep asking for the menu while it is closed; run a queued operation once it is open.
        if (m == null) askMenu(mc, pos, queued != null);
        else if (queued != null) {
            // The queue is cleared before running, so the operation runs only once even if it
            // queues something itself.
            Runnable op = queued;
            queued = null;
            op.run();
        }

        double now = CookScene.time();
        int status = status(mc, pos);

        // Stir while cooking.
        boolean cooking = status == COOKING;
        Hand3D.stirLoop(cooking, SPOON);
        if (cooking) CookScene.stirPulse(0.45);

        // Steam from a heated pot with ingredients, denser while cooking.
        if (mc.level != null && heated(mc, pos) && ingredients(mc, pos) > 0 && now >= nextSteam) {
            // Steam every 0.22 seconds while cooking, every 0.6 seconds otherwise.
            nextSteam = now + (status == COOKING ? 0.22 : 0.6);
            PotFx.steam(mc.level, Vec3.atBottomCenterOf(pos).add(0, surface(), 0), 0.25, 1);
        }

        // A serving was taken when the meal count dropped.
        ItemStack meal = slot(mc, pos, MEAL);
        // -1 when there is no meal.
        int servings = meal.isEmpty() ? -1 : meal.getCount();
        // A meal count that drops, say from 3 to 2, counts as a taken serving. Going to -1 (no
        // meal) does not, because servings must be 0 or more.
        if (servings >= 0 && lastServings > servings) CookScene.kickTaken();
        lastServings = servings;

        prepareHand(mc, pos, status);
    }

    /**
     * Keep the hand ready for the finished meal: with containers still in the pot (container or
     * output slot) the hand is emptied, otherwise the meal's container is offered.
     */
    private void prepareHand(Minecraft mc, BlockPos pos, int status) {
        int want = HAND_ANY;
        if (status == FINISHED) {
            boolean bowlsInPot = !slot(mc, pos, CONTAINER).isEmpty() || !slot(mc, pos, OUTPUT).isEmpty();
            want = bowlsInPot ? HAND_EMPTY : HAND_CONTAINER;
        }
        // Acts only when the wanted hand changes, so a failed equip is not retried until the
        // status moves on.
        if (want == handPrepared) return;
        handPrepared = want;
        LocalPlayer p = mc.player;
        if (p == null) return;
        // An already empty hand needs no swap.
        if (want == HAND_EMPTY && !p.getMainHandItem().isEmpty()) {
            if (CookScene.equip(ItemStack::isEmpty)) CookScene.showFlash("pot.ready_empty");
            else CookScene.showFlash("pot.no_free_slot");
        } else if (want == HAND_CONTAINER) {
            ItemStack container = containerFor(mc, pos);
            if (!container.isEmpty())
                CookScene.autoCarrier(s -> ItemStack.isSameItem(s, container), "pot.ready");
        }
    }

    /**
     * Always -1 for this station.
     */
    @Override public int inputCount(Minecraft mc, BlockPos pos) { return -1; }
    @Override public String noEffectKey() { return "pot.no_effect"; }

    @Override public String debug(Minecraft mc, BlockPos pos) {
        // Empty when there is no pot.
        return pot(mc, pos) == null ? "" : ("нагрет=" + heated(mc, pos)
                + " ингредиентов=" + ingredients(mc, pos)
                + " меню=" + (menu(mc, pos) != null)
                + " прогресс=" + cookProgress(mc, pos));
    }
}
