/*
 * Abstract binding for the plan-add layout. It exposes the container frame and holds a bindable
 * activity and PlanAddActivity.ProxyClick, which subclasses write through the two abstract
 * setters.
 */
package com.quadanex.settings.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.quadanex.common.app.base.BaseActivity;
import com.quadanex.settings.ui.plan.PlanAddActivity;

public abstract class ActivityPlanAddBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout container;
    @Bindable
    protected BaseActivity mActivity;
    @Bindable
    protected PlanAddActivity.ProxyClick mProxyClick;

    protected ActivityPlanAddBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout container, TextView tvClean, TextView tvPlanAddRepeat, TextView tvPlanAddTime, TextView tvQuiet) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
    }

    public abstract void setProxyClick(@Nullable PlanAddActivity.ProxyClick ProxyClick);

    public abstract void setActivity(@Nullable BaseActivity Activity);
}
