// Stand-in for Minecraft's net.minecraft.world.item.BlockItem (the real game cannot be had here).
package net.minecraft.world.item;

import net.minecraft.world.level.block.Block;

/** The item form of a block; it shares the block's id. */
public class BlockItem extends Item {
    private final Block block;

    public BlockItem(Block block) {
        super(block.id());
        this.block = block;
    }

    public Block getBlock() {
        return block;
    }
}
