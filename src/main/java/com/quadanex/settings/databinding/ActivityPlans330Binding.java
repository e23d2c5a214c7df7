/*
 * Declares the views and variables shared by the plans-330 screen binding: the add button image is
 * exposed as a field, and the click handler and the activity are bindable variables whose abstract
 * setters the implementation fills in.
 */
package com.quadanex.settings.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityPlans330Binding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView addImage;


    @Bindable
    protected com.quadanex.settings.ui.plan330.Plans330Activity.AddPlanClickHandler mListener;
    @Bindable
    protected com.quadanex.common.app.base.BaseActivity mActivity;

    protected ActivityPlans330Binding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView disturbEnabledText
        , android.widget.ImageView addImage
        , android.widget.ImageView ivPlanNoneImage
        , android.widget.LinearLayout planNoneLayout
        , androidx.recyclerview.widget.RecyclerView rvPlanListView
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        // Of the five views passed in, only the add image is kept as a field here.
        this.addImage = addImage;
    }

    public abstract void setListener(@Nullable com.quadanex.settings.ui.plan330.Plans330Activity.AddPlanClickHandler listener);
    public abstract void setActivity(@Nullable com.quadanex.common.app.base.BaseActivity activity);

}
