/*
 * Declares the quiet setting binding's contract. It exposes public time and switch container
 * FrameLayouts and bindable presenter and activity fields. Its abstract setters are overridden by
 * the implementing class to mark bindings dirty.
 */
package com.quadanex.settings.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.quadanex.common.app.base.BaseActivity;

public abstract class ActivityQuietSettingBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.FrameLayout timeContainer;
    @NonNull
    public final android.widget.FrameLayout switchContainer;

    @Bindable
    protected com.quadanex.settings.ui.quiet.QuietSettingActivity.TimeClickHandler mPresenter;

    @Bindable
    protected BaseActivity mActivity;



    public abstract void setPresenter(@Nullable com.quadanex.settings.ui.quiet.QuietSettingActivity.TimeClickHandler Presenter);

    public abstract void setActivity(@Nullable BaseActivity Activity);

    protected ActivityQuietSettingBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.FrameLayout timeContainer, android.widget.FrameLayout switchContainer, android.widget.Switch quietItemSwitch, android.widget.TextView tvEndTime, android.widget.TextView tvQuietSettingTime, android.widget.TextView tvStartTime) {
        super(_bindingComponent, _root, _localFieldCount
            );



        // These two containers are the click targets that the implementing class wires to the
        // presenter.
        this.timeContainer = timeContainer;
        this.switchContainer = switchContainer;


    }
}
