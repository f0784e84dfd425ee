/*
 * Resolves two static no-argument boolean methods of the mod with id cinematic into method
 * handles, once, during class initialization. Each public query goes through call(), which returns
 * a fixed fallback whenever its handle is null or the call throws, so callers never see an
 * exception from this class.
 */
package com.mineno.cinematicdelight;

import com.mojang.logging.LogUtils;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;

import org.slf4j.Logger;

/**
 * Optional reflection bridge to the Cinematic mod; without it the calls return their fallbacks.
 */
public final class CinematicBridge {
    private static final Logger LOGGER = LogUtils.getLogger();

    private static final MethodHandle ACTIVE = lookup("dev.dyslexic.cinematic.client.Scene", "active");
    private static final MethodHandle LETTERBOX = lookup("dev.dyslexic.cinematic.client.Settings", "letterbox");

    private CinematicBridge() {}

    private static MethodHandle lookup(String className, String method) {
        // When the mod is not loaded, no class lookup is tried and nothing is logged; the handle
        // stays null and every query returns its fallback.
        if (!Platform.modLoaded("cinematic")) return null;
        try {
            Class<?> owner = Class.forName(className);
            return MethodHandles.publicLookup().findStatic(owner, method,
                    MethodType.methodType(boolean.class));
        } catch (Throwable t) {
            LOGGER.warn("[CinematicDelight] {}.{}() unavailable: {}", className, method, t.toString());
            return null;
        }
    }

    private static boolean call(MethodHandle handle, boolean fallback) {
        if (handle == null) return fallback;
        try {
            // invokeExact needs the call-site type to be exactly ()boolean, which the empty
            // argument list and the boolean cast give; this matches the MethodType used in
            // lookup().
            return (boolean) handle.invokeExact();
        } catch (Throwable t) {
            return fallback;
        }
    }

    /** Whether a Cinematic scene is active; false when unavailable. */
    public static boolean sceneActive() {
        return call(ACTIVE, false);
    }

    /** Whether Cinematic allows the letterbox; true when unavailable. */
    public static boolean letterboxAllowed() {
        return call(LETTERBOX, true);
    }
}
