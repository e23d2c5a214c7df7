package app.util.counter;

/**
 * A basic counter.
 */
public final class Counter {

    /**
     * Value of the counter object
     */
    private static int value;

    /**
     * value is static, so every use shares the same count through this one instance.
     */
    public static final Counter INSTANCE = new Counter();


    /**
     * Accessor method for value property.
     *
     * @return the current value
     */
    public static final int getValue() { return value; }


    /**
     * Mutator method for value property.
     *
     * @param c = this instance of the counter object
     * @param v = <int> => {value}
     */
    public static final void setValue(final Counter c, int v) { c.assign(v); }


    /**
     * Mutator method for value property; wraps back to 1 at Integer.MAX_VALUE.
     *
     * @param v = <int> => {value}
     */
    private final void assign(int v) {
        // Only Integer.MAX_VALUE itself matches and wraps to 1. Zero and negative values are
        // stored unchanged.
        value = (v >= Integer.MAX_VALUE) ? 1 : v;
        return;
    }

    /**
     * No direct construction available
     */
    private Counter() {

    }
}
