/*
 * Declares the bindable variables for the permissions screen, a PermissionsNavigator handler and
 * the activity, with abstract setters for the implementation; the layout passes no views to keep
 * as fields.
 */
package com.quadanex.settings.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityPrivacySecurityPermissionsBinding extends ViewDataBinding {

    @Bindable
    protected com.quadanex.settings.ui.security.PrivacySecurityPermissionsActivity.PermissionsNavigator mHandler;
    @Bindable
    protected com.quadanex.common.app.base.BaseActivity mActivity;

    protected ActivityPrivacySecurityPermissionsBinding(Object _bindingComponent, View _root, int _localFieldCount
        ) {
        // Only the local observable field count reaches the base class; no view references are
        // stored.
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setHandler(@Nullable com.quadanex.settings.ui.security.PrivacySecurityPermissionsActivity.PermissionsNavigator handler);
    public abstract void setActivity(@Nullable com.quadanex.common.app.base.BaseActivity activity);

}
