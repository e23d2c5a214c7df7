/*
 * Minimal binding for a list item rooted in a FrameLayout; it keeps the root passed in and returns
 * it from getRoot.
 */
package com.quadanex.control.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ItemCustomRoomSortListBinding implements ViewBinding {
    @NonNull
    private FrameLayout rootView;

    public ItemCustomRoomSortListBinding(@NonNull FrameLayout rootView) {
        this.rootView = rootView;
    }

    @NonNull
    @Override
    public FrameLayout getRoot() {
        return rootView;
    }
}
