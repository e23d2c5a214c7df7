/*
 * Minimal binding for a list item rooted in a ConstraintLayout; it keeps the root given to its
 * constructor and returns it from getRoot.
 */
package com.quadanex.control.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ItemCustomRoomListBinding implements ViewBinding {
    @NonNull
    private ConstraintLayout rootView;

    public ItemCustomRoomListBinding(@NonNull ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
