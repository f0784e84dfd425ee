// Stand-in for Minecraft's net.minecraft.world.level.block.state.BlockState (the real game cannot be had here).
package net.minecraft.world.level.block.state;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.shapes.VoxelShape;

/** A block with values for its properties; immutable, setValue gives a new state. */
public final class BlockState {
    private final Block block;
    private final Map<Property<?>, Object> values;

    /** The default state: each property at its first value. */
    public BlockState(Block block) {
        this.block = block;
        this.values = new LinkedHashMap<>();
        for (Property<?> p : block.properties()) values.put(p, p.getPossibleValues().get(0));
    }

    private BlockState(Block block, Map<Property<?>, Object> values) {
        this.block = block;
        this.values = values;
    }

    public Block getBlock() {
        return block;
    }

    public boolean is(Block other) {
        return block == other;
    }

    public boolean isAir() {
        return block == Blocks.AIR;
    }

    public boolean hasProperty(Property<?> property) {
        return values.containsKey(property);
    }

    @SuppressWarnings("unchecked")
    public <T> T getValue(Property<T> property) {
        if (!hasProperty(property)) throw new IllegalArgumentException(block + " has no property " + property);
        return (T) values.get(property);
    }

    public <T> BlockState setValue(Property<T> property, T value) {
        if (!hasProperty(property) || !property.getPossibleValues().contains(value))
            throw new IllegalArgumentException(block + " cannot have " + property + "=" + value);
        Map<Property<?>, Object> copy = new LinkedHashMap<>(values);
        copy.put(property, value);
        return new BlockState(block, copy);
    }

    public VoxelShape getCollisionShape(BlockGetter level, BlockPos pos) {
        return block.getCollisionShape(this);
    }

    /** Whether the face is fully covered, as every face of a full cube is. */
    public boolean isFaceSturdy(BlockGetter level, BlockPos pos, Direction face) {
        // Any face of a block that is not a full cube counts as not sturdy here, while the game
        // checks that face's own shape, so there a bottom slab's underside is sturdy.
        return block.isFullCube();
    }

    public FluidState getFluidState() {
        return FluidState.EMPTY;
    }

    @Override
    public String toString() {
        return values.isEmpty() ? block.id() : block.id() + values;
    }
}
