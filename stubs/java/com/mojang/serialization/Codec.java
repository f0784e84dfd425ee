// Stand-in for Mojang's com.mojang.serialization.Codec (DataFixerUpper is not served here).
package com.mojang.serialization;

import java.util.function.Function;

/** Turns values into plain data and back. */
public interface Codec<A> {
    Codec<Integer> INT = of(Integer.class::cast, i -> i);

    Object encode(A value);

    A decode(Object data);

    static <A> Codec<A> of(Function<Object, A> decode, Function<A, Object> encode) {
        return new Codec<>() {
            public Object encode(A value) { return encode.apply(value); }

            public A decode(Object data) { return decode.apply(data); }
        };
    }

    /** The same data read as another type. */
    default <S> Codec<S> xmap(Function<? super A, ? extends S> to, Function<? super S, ? extends A> from) {
        return of(data -> to.apply(decode(data)), value -> encode(from.apply(value)));
    }
}
