// Stand-in for Minecraft's net.minecraft.client.multiplayer.MultiPlayerGameMode (the real game cannot be had here).
package net.minecraft.client.multiplayer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.ContainerInput;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

/** The player's actions on the world and on open menus. */
public class MultiPlayerGameMode {
    private final Minecraft minecraft;

    public MultiPlayerGameMode(Minecraft minecraft) {
        this.minecraft = minecraft;
    }

    /**
     * Uses the held item on the block, then the empty hand when that passes. A sneaking player
     * holding an item skips the block's use.
     */
    public InteractionResult useItemOn(LocalPlayer player, InteractionHand hand, BlockHitResult hit) {
        ClientLevel level = minecraft.level;
        if (level == null) return InteractionResult.PASS;
        BlockPos pos = hit.getBlockPos();
        BlockState state = level.getBlockState(pos);
        ItemStack held = player.getItemInHand(hand);
        // Unlike the game, only the item in this hand stops the block's use, and when the block
        // passes, the held item's own use on the block is never tried.
        if (player.isShiftKeyDown() && !held.isEmpty()) return InteractionResult.PASS;
        InteractionResult result = state.getBlock().useItemOn(held, state, level, pos, player, hand, hit);
        if (result == InteractionResult.PASS && hand == InteractionHand.MAIN_HAND)
            result = state.getBlock().useWithoutItem(state, level, pos, player, hit);
        return result;
    }

    /** A click in the player's open menu, when it is the menu with that id. */
    public void handleContainerInput(int containerId, int slot, int button, ContainerInput input, Player player) {
        if (player.containerMenu.containerId == containerId) player.containerMenu.clicked(slot, button, input, player);
    }
}
