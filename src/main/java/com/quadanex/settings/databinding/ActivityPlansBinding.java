/*
 * Holds the parts shared by the plans screen binding: the add image is a public field, and the
 * AddPlanAction listener and the activity are bindable variables set through abstract setters that
 * the implementation provides.
 */
package com.quadanex.settings.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityPlansBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView addImage;


    @Bindable
    protected com.quadanex.settings.ui.plan.PlansActivity.AddPlanAction mListener;
    @Bindable
    protected com.quadanex.common.app.base.BaseActivity mActivity;

    protected ActivityPlansBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView disturbEnabledText
        , android.widget.ImageView addImage
        , android.widget.ImageView ivPlanNoneImage
        , android.widget.LinearLayout planNoneLayout
        , androidx.recyclerview.widget.RecyclerView rvPlanListView
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        // Only the add image is stored; the text, empty-plan image, empty-plan layout and list
        // view arguments are not kept here.
        this.addImage = addImage;
    }

    public abstract void setListener(@Nullable com.quadanex.settings.ui.plan.PlansActivity.AddPlanAction listener);
    public abstract void setActivity(@Nullable com.quadanex.common.app.base.BaseActivity activity);

}
