/*
 * Binds a FrameLayout-rooted layout that must contain a LinearLayout and a RecyclerView. bind
 * checks ll_custom_clean_none and then rv_custom_list_view, and it either returns a binding over
 * the root or throws, naming the first absent view.
 */
package com.quadanex.control.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quadanex.control.R;

public final class LayoutCleanCustomBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    private LayoutCleanCustomBinding(@NonNull FrameLayout rootView,
            @NonNull LinearLayout llCustomCleanNone, @NonNull RecyclerView rvCustomListView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * rootView must be a FrameLayout; any other type passes both lookups and then fails at the
     * cast.
     */
    @NonNull
    public static LayoutCleanCustomBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the id of the first missing one is reported.
        int id;
        missingId: {
            id = R.id.ll_custom_clean_none;
            LinearLayout llCustomCleanNone = ViewBindings.findChildViewById(rootView, id);
            if (llCustomCleanNone == null) {
                break missingId;
            }

            id = R.id.rv_custom_list_view;
            RecyclerView rvCustomListView = ViewBindings.findChildViewById(rootView, id);
            if (rvCustomListView == null) {
                break missingId;
            }

            return new LayoutCleanCustomBinding((FrameLayout) rootView, llCustomCleanNone,
                    rvCustomListView);
        }
        // If only rv_custom_list_view is missing, id still holds R.id.rv_custom_list_view here,
        // and the message carries its resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
