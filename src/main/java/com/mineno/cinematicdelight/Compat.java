/*
 * Wraps the Minecraft client, rendering and cutting board recipe calls used elsewhere behind
 * static methods, so other classes depend on these signatures and not on the game's own. Most
 * methods forward a single call. The ones with logic are cutRule, which scans the integrated
 * server's recipes; containerClick, which maps the int click kinds to ContainerInput; and setMove,
 * which writes ClientInput's private moveVector by reflection. The only mutable state is the Field
 * that setMove caches in a static.
 */
package com.mineno.cinematicdelight;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import java.lang.reflect.Field;
import java.util.List;

import net.minecraft.client.Camera;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.color.block.BlockColor;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.input.KeyEvent;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.player.ClientInput;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.server.IntegratedServer;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.Holder;
import net.minecraft.core.particles.ItemParticleOption;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.resources.Identifier;
import net.minecraft.util.LightCoordsUtil;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Input;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.PlayerModelType;
import net.minecraft.world.inventory.ContainerInput;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ItemStackTemplate;
import net.minecraft.world.item.component.SwingAnimation;
import net.minecraft.world.item.crafting.RecipeHolder;
import net.minecraft.world.item.crafting.RecipePropertySet;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec2;
import net.minecraft.world.phys.Vec3;

import org.joml.Matrix4f;
import org.joml.Quaternionf;

import vectorwing.farmersdelight.common.crafting.CuttingBoardRecipe;

/** Minecraft API bridge. */
public final class Compat {
    /** Click kinds for {@link #containerClick}. */
    public static final int PICKUP = 0;
    /**
     * In containerClick, any kind other than QUICK_MOVE or SWAP, including PICKUP and unknown
     * values, falls through to ContainerInput.PICKUP.
     */
    public static final int QUICK_MOVE = 1;
    public static final int SWAP = 2;

    /** The cooking pot's water (tint index 0 of the hollow_pot model); other faces stay untinted. */
    public static final BlockColor POT_WATER = (state, level, pos, tint) -> tint == 0 ? 0xFF3F76E4 : 0xFFFFFFFF;

    private Compat() {}

    public static Identifier id(String namespace, String path) {
        return Identifier.fromNamespaceAndPath(namespace, path);
    }

    public static boolean sameItemAndData(ItemStack a, ItemStack b) {
        return ItemStack.isSameItemSameComponents(a, b);
    }

    public static Identifier skin(AbstractClientPlayer player) {
        return player.getSkin().body().texturePath();
    }

    public static boolean slim(AbstractClientPlayer player) {
        return player.getSkin().model() == PlayerModelType.SLIM;
    }

    /** Whether the stack is a campfire cooking input. */
    public static boolean canCampfireCook(Level level, ItemStack stack) {
        return level.recipeAccess().propertySet(RecipePropertySet.CAMPFIRE_INPUT).test(stack);
    }

    /**
     * Cutting board rule for the food from the singleplayer recipes; without a local server any
     * non-empty food gets a knife rule with no result preview.
     */
    public static CutRule cutRule(Level level, ItemStack food) {
        // With no integrated server, recipes cannot be read, so an empty food gets null and any
        // other food gets DelightClient::isKnife as its tool test and an empty preview list.
        IntegratedServer server = Minecraft.getInstance().getSingleplayerServer();
        if (server == null) return food.isEmpty() ? null : new CutRule(DelightClient::isKnife, List::of);
        // The first cutting board recipe whose input accepts the food wins, in the order
        // getRecipes yields them; if none matches, null means there is no rule.
        for (RecipeHolder<?> holder : server.getRecipeManager().getRecipes()) {
            if (holder.value() instanceof CuttingBoardRecipe r && r.getInput().test(food)) {
                // The tool preview is built lazily: each call of the supplier maps the tool
                // ingredient's item holders to new single-item stacks.
                return new CutRule(r.getTool()::test,
                        () -> r.getTool().items().map(Holder::value).map(ItemStack::new).toList());
            }
        }
        return null;
    }

    /** Draws a cube untinted. */
    public static void renderCube(ModelPart.Cube cube, PoseStack.Pose pose, VertexConsumer consumer,
                                  int light, int overlay) {
        // The last argument, -1, is a packed color with every bit set, which leaves the texture
        // untinted.
        cube.compile(pose, consumer, light, overlay, -1);
    }

    public static int selected(Inventory inv) {
        return inv.getSelectedSlot();
    }

    public static void select(Inventory inv, int slot) {
        inv.setSelectedSlot(slot);
    }

    public static Screen screen(Minecraft mc) {
        return mc.gui.screen();
    }

    public static void setScreen(Minecraft mc, Screen screen) {
        mc.gui.setScreen(screen);
    }

    public static void swing(LocalPlayer p) {
        p.swing(InteractionHand.MAIN_HAND, SwingAnimation.DEFAULT, false);
    }

    /**
     * Passing y as 0 makes the result a horizontal direction whenever dx or dz is non-zero. For
     * example, dx 1 and dz -3 gives NORTH, because the -Z axis matches best.
     */
    public static Direction horizontal(double dx, double dz) {
        // Nearest direction in the horizontal plane.
        return Direction.getApproximateNearest(dx, 0, dz);
    }

    public static void rotate(PoseStack pose, Quaternionf q) {
        pose.rotate(q);
    }

    public static int light(Level level, BlockPos pos) {
        return LightCoordsUtil.getLightCoords(level, pos);
    }

    public static Vec3 camPos(Camera camera) {
        return camera.position();
    }

    public static Quaternionf camRot(Camera camera) {
        return camera.rotation();
    }

    public static ItemStack craftRemainder(ItemStack stack) {
        // An empty stack skips getItem, and an item without a crafting remainder gives null; both
        // return ItemStack.EMPTY, so this method never returns null.
        ItemStackTemplate t = stack.isEmpty() ? null : stack.getItem().getCraftingRemainder();
        return t == null ? ItemStack.EMPTY : t.create();
    }

    public static ParticleOptions itemParticle(ItemStack stack) {
        return new ItemParticleOption(ParticleTypes.ITEM, ItemStackTemplate.fromNonEmptyStack(stack));
    }

    /** Block items count as 3D in the GUI; everything else as flat. */
    public static boolean gui3d(ItemStack stack) {
        return stack.getItem() instanceof BlockItem;
    }

    public static boolean keyMatches(KeyMapping key, int keyCode, int scanCode) {
        // The third KeyEvent argument is the modifier mask, passed as 0, so the match rests only
        // on the key code and the scan code.
        return key.matches(new KeyEvent(keyCode, scanCode, 0));
    }

    /** Sends a container click of the given kind for the player's open menu. */
    public static void containerClick(Minecraft mc, int slot, int button, int kind) {
        LocalPlayer p = mc.player;
        // QUICK_MOVE maps to ContainerInput.QUICK_MOVE and SWAP to ContainerInput.SWAP; every
        // other kind value becomes PICKUP.
        ContainerInput input = kind == QUICK_MOVE
                ? ContainerInput.QUICK_MOVE
                : kind == SWAP ? ContainerInput.SWAP
                : ContainerInput.PICKUP;
        // Unlike raiseHands, this has no null check, so mc.player and mc.gameMode must both exist.
        // The click is routed by the id of the menu the player has open.
        mc.gameMode.handleContainerInput(p.containerMenu.containerId, slot, button, input, p);
    }

    /** Marks both hands as just used. */
    public static void raiseHands(Minecraft mc) {
        // Returns quietly when there is no player, so it can run before a world is joined.
        if (mc.player == null) return;
        mc.player.firstPersonHandsAndItems().itemUsed(InteractionHand.MAIN_HAND);
        mc.player.firstPersonHandsAndItems().itemUsed(InteractionHand.OFF_HAND);
    }

    /** Clears key presses and movement on the given ClientInput. */
    public static void stopInput(Object input) {
        // Any argument that is not a ClientInput makes this cast throw ClassCastException before
        // anything is changed.
        ClientInput in = (ClientInput) input;
        // The key presses are cleared first and the movement vector second, so both the
        // pressed-key state and the analog move are zeroed.
        in.keyPresses = Input.EMPTY;
        setMove(input, 0, 0);
    }

    /**
     * Stays null until the first setMove; after that the lookup and setAccessible are not
     * repeated.
     */
    private static Field moveVector;

    public static void setMove(Object input, float left, float forward) {
        try {
            if (moveVector == null) {
                // The field is looked up by its exact declared name. If it is absent, the
                // resulting ReflectiveOperationException is rethrown below as
                // IllegalStateException.
                moveVector = ClientInput.class.getDeclaredField("moveVector");
                moveVector.setAccessible(true);
            }
            // A new Vec2 is stored on every call, with x as the left strafe and y as forward, in
            // the order of the parameters.
            moveVector.set(input, new Vec2(left, forward));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Delegates to Renderers. */
    public static void registerRenderers() {
        Renderers.register();
    }

    /** Applies a JOML Matrix4f via PoseStack's native mulPose. */
    public static void mulMatrix(PoseStack pose, Matrix4f m) {
        pose.mulPose(m);
    }
}
