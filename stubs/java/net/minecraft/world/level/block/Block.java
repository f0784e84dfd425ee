// Stand-in for Minecraft's net.minecraft.world.level.block.Block (the real game cannot be had here).
package net.minecraft.world.level.block;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.VoxelShape;

/**
 * A block kind, registered by its id (without namespace) when created. Its collision box is
 * one box from the floor up to {@code height}, inset horizontally by {@code inset}; height 0 = none.
 */
public class Block implements ItemLike {
    private static final Map<String, Block> REGISTRY = new HashMap<>();

    private final String id;
    private final VoxelShape shape;
    private final boolean fullCube;
    private BlockState defaultState;
    private final Item item;

    public Block(String id, double height) {
        this(id, 0, height);
    }

    public Block(String id, double inset, double height) {
        this.id = id;
        this.shape = height <= 0 ? VoxelShape.EMPTY
                : new VoxelShape(List.of(new AABB(inset, 0, inset, 1 - inset, height, 1 - inset)));
        this.fullCube = inset == 0 && height >= 1;
        // A second block with the same id is silently left out, so byId keeps the first, while the
        // game's registry rejects a duplicate id.
        REGISTRY.putIfAbsent(id, this);
        // Every block gets its own item here, air included, while in the game only blocks with a
        // registered item have one and asItem gives air otherwise.
        this.item = new BlockItem(this);
    }

    /** The registered block with that id, or null. */
    public static Block byId(String id) {
        Blocks.bootstrap();
        return REGISTRY.get(id);
    }

    public String id() {
        return id;
    }

    /** The properties this block's states carry. */
    public List<Property<?>> properties() {
        return List.of();
    }

    public BlockState defaultBlockState() {
        if (defaultState == null) defaultState = new BlockState(this);
        return defaultState;
    }

    public VoxelShape getCollisionShape(BlockState state) {
        return shape;
    }

    public boolean isFullCube() {
        return fullCube;
    }

    /** The block entity a placed block gets, or null. */
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return null;
    }

    public InteractionResult useItemOn(ItemStack held, BlockState state, Level level, BlockPos pos,
                                       Player player, InteractionHand hand, BlockHitResult hit) {
        return InteractionResult.PASS;
    }

    public InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player,
                                            BlockHitResult hit) {
        return InteractionResult.PASS;
    }

    /** The block's item, registered under the block's id. */
    @Override
    public Item asItem() {
        return item;
    }

    @Override
    public String toString() {
        return id;
    }
}
