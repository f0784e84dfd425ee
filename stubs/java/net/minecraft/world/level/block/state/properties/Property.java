// Stand-in for Minecraft's net.minecraft.world.level.block.state.properties.Property (the real game cannot be had here).
package net.minecraft.world.level.block.state.properties;

import java.util.List;

/** A block state property: a name and its possible values, the first being the default. */
public final class Property<T> {
    private final String name;
    private final List<T> values;

    public Property(String name, List<T> values) {
        this.name = name;
        this.values = List.copyOf(values);
    }

    public List<T> getPossibleValues() {
        return values;
    }

    @Override
    public String toString() {
        return name;
    }
}
