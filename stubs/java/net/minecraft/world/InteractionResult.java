// Stand-in for Minecraft's net.minecraft.world.InteractionResult (the real game cannot be had here).
package net.minecraft.world;

/** The outcome of a use; each kind is its own class so that its simple name tells it. */
public interface InteractionResult {
    Success SUCCESS = new Success();
    Fail FAIL = new Fail();
    Pass PASS = new Pass();

    /** Whether the use did something (so nothing else should be tried). */
    boolean consumesAction();

    final class Success implements InteractionResult {
        public boolean consumesAction() { return true; }
    }

    final class Fail implements InteractionResult {
        public boolean consumesAction() { return false; }
    }

    final class Pass implements InteractionResult {
        public boolean consumesAction() { return false; }
    }
}
