/*
 * Declares the Wi-Fi form binding. Its views are final fields filled once by the constructor, so
 * the activity can read the password and network name and attach listeners without lookups. The
 * view model and click handler come in through abstract setters that a generated subclass
 * implements.
 */
package com.quadanex.device.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.quadanex.common.app.base.BaseActivity;
import com.quadanex.device.ui.WifiConfigActivity;

/**
 * Base binding for the Wi-Fi form: the current network, the password field with its show icon,
 * the Wi-Fi settings link and the Next button.
 */
public abstract class ActivityWifiConfigBinding extends ViewDataBinding {
    @NonNull
    public final EditText etPsd;
    @NonNull
    public final ImageView ivShowPsd;
    @NonNull
    public final LinearLayout llEdit;
    @NonNull
    public final TextView tvWifiName;
    @NonNull
    public final TextView btnNext;
    @NonNull
    public final TextView tvWifiTip;
    @NonNull
    public final TextView tvOption;

    protected ActivityWifiConfigBinding(Object _bindingComponent, View _root, int _localFieldCount
        , EditText etPsd, ImageView ivShowPsd, LinearLayout llEdit, TextView tvWifiName, TextView btnNext,
        TextView tvWifiTip, TextView tvOption) {
        super(_bindingComponent, _root, _localFieldCount);
        this.etPsd = etPsd;
        this.ivShowPsd = ivShowPsd;
        this.llEdit = llEdit;
        this.tvWifiName = tvWifiName;
        this.btnNext = btnNext;
        this.tvWifiTip = tvWifiTip;
        this.tvOption = tvOption;
    }

    /**
     * Holds the values last given to the setters; the generated subclass reads them when it binds.
     */
    @Bindable
    protected BaseActivity mViewModel;
    @Bindable
    protected WifiConfigActivity.ClickHandler mHandler;


    public abstract void setViewModel(@Nullable BaseActivity ViewModel);

    public abstract void setHandler(@Nullable WifiConfigActivity.ClickHandler Handler);
}
