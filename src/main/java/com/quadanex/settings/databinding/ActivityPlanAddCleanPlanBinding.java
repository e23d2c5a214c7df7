/*
 * Abstract binding for the clean-plan layout. It exposes the card and list containers and holds a
 * bindable activity and a PlanAddCleanPlanActivity.PlanActions, which subclasses set through the
 * two abstract setters.
 */
package com.quadanex.settings.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.tabs.TabLayout;
import com.quadanex.common.app.base.BaseActivity;
import com.quadanex.control.databinding.LayoutCleanCustomBinding;
import com.quadanex.settings.ui.plan.PlanAddCleanPlanActivity;

public abstract class ActivityPlanAddCleanPlanBinding extends ViewDataBinding {
    @NonNull
    public final CardView cardContainer;
    @NonNull
    public final LinearLayout listContainer;
    @Bindable
    protected BaseActivity mActivity;
    @Bindable
    protected PlanAddCleanPlanActivity.PlanActions mProxyClick;

    /**
     * The two included layout bindings may arrive as null when the subclass finds no view for
     * them.
     */
    protected ActivityPlanAddCleanPlanBinding(Object _bindingComponent, View _root, int _localFieldCount, CardView cardContainer, LinearLayout listContainer, FrameLayout frameMap, ImageView homeCleanImage, TextView homeCleanText, LinearLayout homeControlLayout, LayoutCleanConfigBinding layoutCleanConfig, LayoutCleanCustomBinding layoutCleanCustom, TabLayout tlControlTab) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cardContainer = cardContainer;
        this.listContainer = listContainer;
    }

    public abstract void setProxyClick(@Nullable PlanAddCleanPlanActivity.PlanActions ProxyClick);

    public abstract void setActivity(@Nullable BaseActivity Activity);
}
