package app.util.counter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.FragmentActivity;

import java.util.concurrent.atomic.AtomicInteger;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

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
     * Starts target with each pair as an extra; a starter that is not an Activity starts it in a
     * new task.
     */
    @SafeVarargs
    public static void startActivity(Context starter, Class<? extends Activity> target, Pair<String, ?>... params) {
        Intent intent = IntentBuilder.putExtras(new Intent(starter, target), params);
        if (!(starter instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        starter.startActivity(intent);
    }

    private static final AtomicInteger resultKeys = new AtomicInteger();

    /**
     * Starts target for a result; onResult gets the returned data when the result is RESULT_OK, else null.
     */
    public static void launchForResult(FragmentActivity starter, Class<? extends Activity> target, Pair<String, ?> param,
                                       Function1<? super Intent, Unit> onResult) {
        @SuppressWarnings("unchecked")
        ActivityResultLauncher<Intent>[] launcher = new ActivityResultLauncher[1];
        launcher[0] = starter.getActivityResultRegistry().register("Counter#" + resultKeys.incrementAndGet(),
                new ActivityResultContracts.StartActivityForResult(), result -> {
                    launcher[0].unregister();
                    onResult.invoke(result.getResultCode() == Activity.RESULT_OK ? result.getData() : null);
                });
        launcher[0].launch(IntentBuilder.putExtras(new Intent(starter, target), param));
    }

    /**
     * No direct construction available
     */
    private Counter() {

    }
}
