/*
 * Wraps a CardView as the root of an item binding; getRoot returns the view given to the
 * constructor, and no child views are exposed.
 */
package com.quadanex.device.databinding;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

public final class ItemDevicesSelectBinding implements ViewBinding {

    @NonNull
    private CardView rootView;

    public ItemDevicesSelectBinding(@NonNull CardView rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return this.rootView;
    }


}
