/*
 * Abstract binding for the repeat-choice screen, holding a bindable activity and two abstract
 * setters, one taking a PlanAddRepeatActivity.BackPressHandler.
 */
package com.quadanex.settings.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.quadanex.common.app.base.BaseActivity;
import com.quadanex.settings.ui.plan.PlanAddRepeatActivity;

public abstract class ActivityPlanAddRepeatBinding extends ViewDataBinding {
    @Bindable
    protected BaseActivity activity;

    protected ActivityPlanAddRepeatBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView rvRepeats) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setProxyClick(@Nullable PlanAddRepeatActivity.BackPressHandler ProxyClick);

    public abstract void setActivity(@Nullable BaseActivity Activity);
}
