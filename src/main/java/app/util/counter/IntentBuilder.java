package app.util.counter;

import android.content.Intent;
import android.os.Parcelable;

import java.io.Serializable;

import kotlin.Pair;
import me.hgj.jetpackmvvm.base.KtxKt;

/**
 * Builds the intents that pages start: the check that an activity resolves one, and its extras.
 */
public final class IntentBuilder {

    /**
     * Whether an installed activity resolves the intent.
     */
    public static boolean isResolvable(Intent intent) {
        return intent.resolveActivity(KtxKt.getAppContext().getPackageManager()) != null;
    }

    /**
     * Parcelable values go in as Parcelable, any other value (String, boxed number, Boolean, null)
     * as Serializable; the typed getters of Intent read them back.
     */
    @SafeVarargs
    public static Intent putExtras(Intent intent, Pair<String, ?>... params) {
        for (Pair<String, ?> param : params) {
            Object value = param.getSecond();
            if (value instanceof Parcelable) {
                intent.putExtra(param.getFirst(), (Parcelable) value);
            } else {
                intent.putExtra(param.getFirst(), (Serializable) value);
            }
        }
        return intent;
    }

    private IntentBuilder() {
    }
}
