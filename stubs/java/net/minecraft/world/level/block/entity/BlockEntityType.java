// Stand-in for Minecraft's net.minecraft.world.level.block.entity.BlockEntityType (the real game cannot be had here).
package net.minecraft.world.level.block.entity;

/** The kind of a block entity, named by an id. */
public final class BlockEntityType<T extends BlockEntity> {
    private final String id;

    public BlockEntityType(String id) {
        this.id = id;
    }

    public String id() {
        return id;
    }

    @Override
    public String toString() {
        return id;
    }
}
