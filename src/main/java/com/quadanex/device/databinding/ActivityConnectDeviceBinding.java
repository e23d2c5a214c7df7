/*
 * Declares the views and bindable variables of the device connection screen: an image, a progress
 * bar and a text for each of three steps. It also holds a connect activity whose step state drives
 * those views, a base activity for the status bar height, and a navigation handler. The
 * implementing class fills in the abstract setters, which record changes for rebinding.
 */
package com.quadanex.device.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.quadanex.common.app.base.BaseActivity;
import com.quadanex.device.ui.ConnectDeviceActivity;

public abstract class ActivityConnectDeviceBinding extends ViewDataBinding {
    @NonNull
    public final ImageView imageFirst;
    @NonNull
    public final ImageView imageSecond;
    @NonNull
    public final ImageView imageThird;
    @NonNull
    public final ProgressBar progressFirst;
    @NonNull
    public final ProgressBar progressSecond;
    @NonNull
    public final ProgressBar progressThird;
    @NonNull
    public final TextView textFirst;
    @NonNull
    public final TextView textSecond;
    @NonNull
    public final TextView textThird;


    /**
     * Of the fifteen views passed in, only the nine per-step views are stored; rootLayout,
     * imBindStep, tvComuunictionTip and the three txtStep views are taken but not kept.
     */
    protected ActivityConnectDeviceBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ConstraintLayout rootLayout, ImageView imBindStep, ImageView imageFirst, ImageView imageSecond,
        ImageView imageThird, ProgressBar progressFirst, ProgressBar progressSecond,
        ProgressBar progressThird, TextView tvComuunictionTip, TextView textFirst, TextView textSecond,
        TextView textThird, TextView txtStep1, TextView txtStep2, TextView txtStep3) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageFirst = imageFirst;
        this.imageSecond = imageSecond;
        this.imageThird = imageThird;
        this.progressFirst = progressFirst;
        this.progressSecond = progressSecond;
        this.progressThird = progressThird;
        this.textFirst = textFirst;
        this.textSecond = textSecond;
        this.textThird = textThird;
    }

    /**
     * Supplies the step state observed by the implementation; states 1 to 3 select the first,
     * second and third view groups.
     */
    @Bindable
    protected ConnectDeviceActivity connectActivity;
    /**
     * Set through the variable id BR.activity; the implementation maps that id to
     * setBaseActivity.
     */
    @Bindable
    protected BaseActivity baseActivity;
    /**
     * Receives the four click actions; when null, clicks are silently dropped.
     */
    @Bindable
    protected ConnectDeviceActivity.NavigationActions handler;


    /**
     * Setters are abstract so the implementation can mark its dirty bits and request a rebind
     * alongside storing the value.
     */
    public abstract void setConnectActivity(@Nullable ConnectDeviceActivity ConnectActivity);

    public abstract void setBaseActivity(@Nullable BaseActivity baseActivity);

    public abstract void setHandler(@Nullable ConnectDeviceActivity.NavigationActions Handler);
}
