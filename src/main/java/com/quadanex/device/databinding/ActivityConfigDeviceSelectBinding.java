/*
 * Declares the product-list binding. The back icon and the grid are final fields that the activity
 * uses directly. The activity variable comes in through an abstract setter that a generated
 * subclass implements.
 */
package com.quadanex.device.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.quadanex.common.app.base.BaseActivity;

/**
 * Base binding for the product list: the back icon and the product grid.
 */
public abstract class ActivityConfigDeviceSelectBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivDeviceSelectBack;
    @NonNull
    public final RecyclerView rvDeviceConfigSelect;

    protected ActivityConfigDeviceSelectBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView ivDeviceSelectBack, RecyclerView rvDeviceConfigSelect) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivDeviceSelectBack = ivDeviceSelectBack;
        this.rvDeviceConfigSelect = rvDeviceConfigSelect;
    }

    /**
     * The subclass reads this field for the status bar height. It changes only through
     * setActivity.
     */
    @Bindable
    protected BaseActivity activity;


    public abstract void setActivity(@Nullable BaseActivity Activity);
}
