package com.quadanex.device.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.quadanex.common.app.base.BaseActivity;
import com.quadanex.device.ui.ConfigNetworkErrActivity;

/**
 * Base binding for the provisioning failure page: the activity pads the root by its status bar
 * height, the handler takes the close and back-to-guide clicks.
 */
public abstract class ActivityCofigNetworkErrorBinding extends ViewDataBinding {

    protected ActivityCofigNetworkErrorBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @Bindable
    protected BaseActivity mViewModel;
    @Bindable
    protected ConfigNetworkErrActivity.ErrorActions mHandler;


    public abstract void setViewModel(@Nullable BaseActivity ViewModel);

    public abstract void setHandler(@Nullable ConfigNetworkErrActivity.ErrorActions Handler);
}
