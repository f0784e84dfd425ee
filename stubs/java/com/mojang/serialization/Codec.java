// Stand-in for Mojang's com.mojang.serialization.Codec (DataFixerUpper is not served here).
package com.mojang.serialization;

import java.util.function.Function;

/** Reads values from plain data. */
public interface Codec<A> {
    Codec<Integer> INT = of(Integer.class::cast);

    A decode(Object data);

    static <A> Codec<A> of(Function<Object, A> decode) {
        return decode::apply;
    }

    /** The same data read as another type. */
    default <S> Codec<S> xmap(Function<? super A, ? extends S> to, Function<? super S, ? extends A> from) {
        // The from function is ignored because this stub only decodes; the library's xmap uses it
        // to encode.
        return of(data -> to.apply(decode(data)));
    }
}
