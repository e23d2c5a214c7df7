/*
 * Declares the binding type for a device-sharing screen with a TabLayout and a FrameLayout spacer.
 * It holds the host activity as a bindable field and leaves setActivity abstract for the subclass.
 */
package com.quadanex.mine.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.tabs.TabLayout;
import com.quadanex.common.app.base.BaseActivity;

public abstract class ActivityShareDeviceBinding extends ViewDataBinding {

    @Bindable
    protected BaseActivity mActivity;

    protected ActivityShareDeviceBinding(
        Object _bindingComponent,
        View _root, int _localFieldCount
        , FrameLayout llSpace, TabLayout tabShareDevice
    ) {
        super(_bindingComponent, _root, _localFieldCount
        );
    }

    public abstract void setActivity(@Nullable BaseActivity Activity);

}
