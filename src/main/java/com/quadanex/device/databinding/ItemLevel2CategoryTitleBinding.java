/*
 * Wraps a LinearLayout as the root of an item binding; getRoot returns the view given to the
 * constructor, and no child views are exposed at all.
 */
package com.quadanex.device.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ItemLevel2CategoryTitleBinding implements ViewBinding {

    @NonNull
    private LinearLayout rootView;

    public ItemLevel2CategoryTitleBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }


}
