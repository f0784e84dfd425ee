// Stand-in for Minecraft's net.minecraft.client.color.block.BlockColor (the real game cannot be had here).
package net.minecraft.client.color.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.state.BlockState;

/** The ARGB tint of a block's faces with the given tint index. */
public interface BlockColor {
    int getColor(BlockState state, BlockGetter level, BlockPos pos, int tintIndex);
}
