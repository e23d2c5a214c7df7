/*
 * Declares the binding type for a picture-clipping layout with a ClipImageLayout and cancel and OK
 * text views; it declares no bindable variables.
 */
package com.quadanex.mine.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.quadanex.res.ui.ClipImageLayout;

public abstract class ActivityClippictureBinding extends ViewDataBinding {

    protected ActivityClippictureBinding(
        Object _bindingComponent,
        View _root, int _localFieldCount
        , ClipImageLayout clipImageLayout, TextView tvClipCancel, TextView tvClipOk
    ) {
        super(_bindingComponent, _root, _localFieldCount
        );
    }

}
