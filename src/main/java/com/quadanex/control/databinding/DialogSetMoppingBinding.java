/*
 * Wraps a dialog layout whose only exposed view is its root LinearLayout; the caller supplies that
 * root, and getRoot returns it unchanged.
 */
package com.quadanex.control.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class DialogSetMoppingBinding implements ViewBinding {
    @NonNull
    private LinearLayout rootView;

    public DialogSetMoppingBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
