/*
 * Kotlin-compatible function type taking two arguments and returning R.
 */
package app.function;

import kotlin.Function;

public interface Function2<P1, P2,R> extends Function<R> {
    public R invoke(P1 p1,P2 p2);
}
