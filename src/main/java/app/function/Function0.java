/*
 * Kotlin-compatible function type taking no arguments and returning R.
 */
package app.function;

import kotlin.Function;

public interface Function0<R> extends Function<R> {
    public R invoke();
}
