/*
 * Base binding for the share-devices tab. It exposes the device list and the refresh layout around
 * it, both set once in the constructor, and stores a click handler that the subclass's setClick
 * fills. getClick returns the last handler stored, or null if none was set.
 */
package com.quadanex.mine.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import androidx.recyclerview.widget.RecyclerView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.quadanex.mine.ui.share.device.ShareDevicesFragment;

/**
 * Base binding for the tab of the user's own devices and their shares. The click handler is its only bindable state.
 */
public abstract class FragmentShareDevicesBinding extends ViewDataBinding {

    @NonNull
    public final RecyclerView rvShareList;

    @NonNull
    public final SmartRefreshLayout srContent;

    /**
     * Kept for callers through getClick; no view in this binding reads it.
     */
    @Bindable
    protected ShareDevicesFragment.ClickCallback mClick;

    protected FragmentShareDevicesBinding(
        Object _bindingComponent,
        View _root, int _localFieldCount
        , RecyclerView rvShareList
        , SmartRefreshLayout srContent
    ) {
        super(_bindingComponent, _root, _localFieldCount
        );
            this.rvShareList = rvShareList;
            this.srContent = srContent;
    }

    public abstract void setClick(@Nullable ShareDevicesFragment.ClickCallback Click);

    @Nullable
    public ShareDevicesFragment.ClickCallback getClick() {
        return mClick;
    }

}
