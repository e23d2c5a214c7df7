/*
 * Kotlin-compatible function type taking four arguments and returning R.
 */
package app.function;

import kotlin.Function;

public interface Function4<P1, P2, P3, P4,R> extends Function<R> {
    public R invoke(P1 p1,P2 p2,P3 p3,P4 p4);
}
