/*
 * Declares what the hotspot connection layout's binding exposes: an image and a text for the
 * hotspot prompt, plus an activity and a handler that the implementing class stores and reacts to.
 */
package com.quadanex.device.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.quadanex.common.app.base.BaseActivity;
import com.quadanex.device.ui.ConnectDevHostPotActivity;

public abstract class ActivityConnectDevHostPotBinding extends ViewDataBinding {
    @NonNull
    public final ImageView potImage;
    @NonNull
    public final TextView potText;


    /**
     * devName is accepted but not kept as a field; only potImage and potText are exposed.
     */
    protected ActivityConnectDevHostPotBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView potImage, TextView devName, TextView potText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.potImage = potImage;
        this.potText = potText;
    }

    @Bindable
    protected BaseActivity activity;
    @Bindable
    protected ConnectDevHostPotActivity.WifiSettingsHandler handler;


    public abstract void setActivity(@Nullable BaseActivity Activity);

    public abstract void setHandler(@Nullable ConnectDevHostPotActivity.WifiSettingsHandler Handler);
}
