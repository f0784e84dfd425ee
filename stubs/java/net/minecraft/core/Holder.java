// Stand-in for Minecraft's net.minecraft.core.Holder (the real game cannot be had here).
package net.minecraft.core;

/** A reference to a registered value. */
public interface Holder<T> {
    T value();

    static <T> Holder<T> direct(T value) {
        return new Direct<>(value);
    }

    record Direct<T>(T value) implements Holder<T> {}
}
