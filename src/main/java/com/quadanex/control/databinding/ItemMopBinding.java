/*
 * Minimal binding for an item layout rooted in a LinearLayout; it stores the given root and
 * returns it from getRoot.
 */
package com.quadanex.control.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ItemMopBinding implements ViewBinding {
    @NonNull
    private LinearLayout rootView;

    public ItemMopBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
