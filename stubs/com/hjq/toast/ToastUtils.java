// Stands in for getActivity/ToastUtils (com.hjq.toast.ToastUtils): shows an android.widget.Toast with the set style or layout.
package com.hjq.toast;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.hjq.toast.style.BlackToastStyle;
import com.hjq.toast.style.IToastStyle;

public final class ToastUtils {
    private static Application application;
    private static IToastStyle<?> style = new BlackToastStyle();
    private static int layoutId;
    private static Toast current;

    private ToastUtils() {
    }

    public static void init(Application app) {
        application = app;
    }

    public static void setStyle(IToastStyle<?> toastStyle) {
        style = toastStyle;
    }

    public static void setView(int id) {
        layoutId = id;
    }

    public static void show(CharSequence text) {
        show(text, text != null && text.length() > 20 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
    }

    public static void showShort(CharSequence text) {
        show(text, Toast.LENGTH_SHORT);
    }

    private static void show(CharSequence text, int duration) {
        if (application == null) {
            throw new IllegalStateException("ToastUtils has not been initialized");
        }
        if (text == null || text.length() == 0) return;
        if (Looper.myLooper() == Looper.getMainLooper()) {
            showNow(text, duration);
        } else {
            new Handler(Looper.getMainLooper()).post(() -> showNow(text, duration));
        }
    }

    private static void showNow(CharSequence text, int duration) {
        View view = layoutId != 0
                ? LayoutInflater.from(application).inflate(layoutId, null)
                : style.createView(application);
        View message = view.findViewById(android.R.id.message);
        if (!(message instanceof TextView)) {
            throw new IllegalArgumentException("The toast view needs a TextView with id android.R.id.message");
        }
        ((TextView) message).setText(text);
        if (current != null) current.cancel();
        Toast toast = new Toast(application);
        toast.setView(view);
        toast.setDuration(duration);
        toast.setGravity(style.getGravity(), style.getXOffset(), style.getYOffset());
        toast.show();
        current = toast;
    }
}
