/*
 * Binds the plans layout. It pulls six views from the tree, keeps the root's top padding equal to
 * the activity's status bar height, and forwards clicks on the add image to
 * AddPlanAction.onAddClick. Variable setters and the height observer only set dirty bits and
 * request a rebind. executeBindings then reads and clears the bits: 0x1, 0x2 or 0x8 recompute the
 * padding, while only 0x8 attaches the click listener. The listener is looked up when the click
 * happens, so swapping it needs no view work.
 */
package com.quadanex.settings.databinding;

import app.click.PositionClickListener;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.quadanex.settings.R;


import binding.BR;

public class ActivityPlansBindingImpl extends ActivityPlansBinding implements PositionClickListener.ItemClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The four views looked up by id take slots 2 to 5; slots 0 and 1 (the root layout and the
        // add image) are found through binding tags.
        sViewsWithIds.put(R.id.disturb_enabled_text, 2);
        sViewsWithIds.put(R.id.plan_none_layout, 3);
        sViewsWithIds.put(R.id.iv_plan_none_image, 4);
        sViewsWithIds.put(R.id.rv_plan_list_view, 5);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mboundView1android0viewViewOnClickListener;

    public ActivityPlansBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityPlansBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order: 0 root layout, 1 add image, 2 disturb text, 3 empty-plan layout, 4
        // empty-plan image, 5 list. The 1 is how many observable fields can be watched.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            );
        this.addImage.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // listeners
        mboundView1android0viewViewOnClickListener = new PositionClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites any pending bits with 0x8, which satisfies both the 0xb padding check
                // and the 0x8 listener check.
                dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any id besides activity and handler leaves variableSet false, so the caller learns this
        // layout does not use that variable.
        if (BR.activity == variableId) {
            setActivity((com.quadanex.common.app.base.BaseActivity) variable);
        }
        else if (BR.handler == variableId) {
            setListener((com.quadanex.settings.ui.plan.PlansActivity.AddPlanAction) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setListener(@Nullable com.quadanex.settings.ui.plan.PlansActivity.AddPlanAction Listener) {
        this.mListener = Listener;
        synchronized(this) {
            // The listener bit 0x4 is not in the 0xb mask, so a new listener only affects what the
            // next click calls.
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.handler);
        super.requestRebind();
    }
    @Override
    public void setActivity(@Nullable com.quadanex.common.app.base.BaseActivity Activity) {
        this.mActivity = Activity;
        synchronized(this) {
            // 0x2 falls inside 0xb, so the next pass fetches the new activity's height field and
            // registers it in slot 0.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.activity);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onIntFieldChanged((me.hgj.jetpackmvvm.callback.databind.IntObservableField) object, fieldId);
        }
        return false;
    }
    private boolean onIntFieldChanged(me.hgj.jetpackmvvm.callback.databind.IntObservableField IntObservableField, int fieldId) {
        switch (fieldId) {
            // A BR._all notification from the height field sets 0x1; other field ids are reported
            // as not handled.
            case BR._all: {
                synchronized(this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and resetting under one lock means a change made mid-pass leaves its bit for
            // a later pass rather than being wiped.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.Integer statusBarHeightGet = null;
        int androidxDatabindingViewDataBindingSafeUnboxActivityGetStatusBarHeightGet = 0;
        me.hgj.jetpackmvvm.callback.databind.IntObservableField activityGetStatusBarHeight = null;
        com.quadanex.common.app.base.BaseActivity activity = mActivity;

        if ((dirtyFlags & 0xbL) != 0) {



                if (activity != null) {
                    // read activity.statusBarHeight
                    activityGetStatusBarHeight = activity.getStatusBarHeight();
                }
                // With no activity the registration is set to null, which stops the watch on a
                // previous activity's height field.
                updateRegistration(0, activityGetStatusBarHeight);


                if (activityGetStatusBarHeight != null) {
                    // read activity.statusBarHeight.get()
                    statusBarHeightGet = activityGetStatusBarHeight.get();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(activity.statusBarHeight.get())
                androidxDatabindingViewDataBindingSafeUnboxActivityGetStatusBarHeightGet = androidx.databinding.ViewDataBinding.safeUnbox(statusBarHeightGet);
        }
        // Only invalidateAll sets 0x8, so the listener is attached on the first pass and on later
        // full refreshes.
        if ((dirtyFlags & 0x8L) != 0) {

            this.addImage.setOnClickListener(mboundView1android0viewViewOnClickListener);
        }
        if ((dirtyFlags & 0xbL) != 0) {

            // Missing activity, field or value unbox to 0, so there is no top padding; a height of
            // 48 yields 48.
            ViewBindingAdapter.setPaddingTop(this.rootLayout, androidxDatabindingViewDataBindingSafeUnboxActivityGetStatusBarHeightGet);
        }
    }
    // callback impls
    @Override
    public final void onItemClick(int arg0, android.view.View arg1) {
        com.quadanex.settings.ui.plan.PlansActivity.AddPlanAction listener = mListener;
        boolean listenerJavaLangObjectNull = false;



        // Neither the position nor the view is used; when no listener is set, the click is
        // dropped.
        listenerJavaLangObjectNull = (listener) != (null);
        if (listenerJavaLangObjectNull) {


            listener.onAddClick();
        }
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): activity.statusBarHeight
        flag 1 (0x2L): activity
        flag 2 (0x4L): handler
        flag 3 (0x8L): null
    flag mapping end*/
}
