// Stand-in for Minecraft's net.minecraft.world.level.block.state.properties.BlockStateProperties (the real game cannot be had here).
package net.minecraft.world.level.block.state.properties;

import java.util.List;

import net.minecraft.core.Direction;

/** Shared block state properties. */
public final class BlockStateProperties {
    public static final Property<Direction> HORIZONTAL_FACING =
            new Property<>("facing", List.of(Direction.NORTH, Direction.SOUTH, Direction.WEST, Direction.EAST));

    private BlockStateProperties() {}
}
