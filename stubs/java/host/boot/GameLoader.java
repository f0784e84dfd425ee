// Launcher (the host's part): the child-first loader that passes every game, stand-in and mod class through Mixin.
package host.boot;

import org.spongepowered.asm.mixin.transformer.IMixinTransformer;

final class GameLoader extends ClassLoader {
    private static final String[] CHILD = {"net.minecraft.", "com.mojang.", "net.neoforged.", "vectorwing.", "dev.dyslexic.",
            "com.mineno.cinematicdelight.", "host.game."};
    private final IMixinTransformer transformer;

    GameLoader(IMixinTransformer transformer) {
        super(GameLoader.class.getClassLoader());
        this.transformer = transformer;
    }

    @Override
    protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
        if (!child(name)) return super.loadClass(name, resolve);
        synchronized (getClassLoadingLock(name)) {
            Class<?> c = findLoadedClass(name);
            if (c == null) {
                // Mixin classes are only ever read as bytes by Mixin itself.
                if (name.startsWith("com.mineno.cinematicdelight.mixin.")) throw new ClassNotFoundException(name);
                byte[] b = transformer.transformClassBytes(name, name, Service.bytes(name));
                c = defineClass(name, b, 0, b.length);
            }
            if (resolve) resolveClass(c);
            return c;
        }
    }

    private static boolean child(String name) {
        if (name.startsWith("net.neoforged.bus.")) return false;
        for (String p : CHILD) if (name.startsWith(p)) return true;
        return false;
    }
}
