/*
 * Binds the plans-330 layout. It takes six views from the view tree, pads the root by the
 * activity's status bar height, and routes clicks on the add image to the handler's onAddClick.
 * Setters and the height observer set dirty bits and request a rebind. executeBindings consumes
 * those bits: it recomputes the padding on 0x1, 0x2 or 0x8 and attaches the click listener only on
 * 0x8. Because onItemClick reads mListener at click time, changing the handler sets 0x4 but needs
 * no view update.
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

public class ActivityPlans330BindingImpl extends ActivityPlans330Binding implements PositionClickListener.ItemClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Indices 2 to 5 are the views found by id; index 0 (the root layout) and index 1 (the add
        // image) come from binding tags.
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

    public ActivityPlans330BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityPlans330BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Bindings array order: 0 root layout, 1 add image, 2 disturb text, 3 empty-plan layout, 4
        // empty-plan image, 5 list. The 1 is the count of observable fields this binding can
        // watch.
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
                // Replaces all pending bits with 0x8, which is both in the padding mask 0xb and
                // the bit checked for the listener, so everything is rebound.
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
        if (BR.activity == variableId) {
            setActivity((com.quadanex.common.app.base.BaseActivity) variable);
        }
        else if (BR.handler == variableId) {
            setListener((com.quadanex.settings.ui.plan330.Plans330Activity.AddPlanClickHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setListener(@Nullable com.quadanex.settings.ui.plan330.Plans330Activity.AddPlanClickHandler Listener) {
        this.mListener = Listener;
        synchronized(this) {
            // 0x4 lies outside the 0xb mask, so a new handler causes no padding work; the handler
            // is only read when the add image is clicked.
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.handler);
        super.requestRebind();
    }
    @Override
    public void setActivity(@Nullable com.quadanex.common.app.base.BaseActivity Activity) {
        this.mActivity = Activity;
        synchronized(this) {
            // 0x2 is inside 0xb, so a new activity makes the next pass re-read its status bar
            // height field and re-register it.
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
            // Only BR._all marks the height as changed; any other field id returns false.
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
            // Copying and clearing the bits together under the lock keeps any change made during
            // this pass for the next one.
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
                // Passing null when there is no activity removes the watch on any earlier height
                // field.
                updateRegistration(0, activityGetStatusBarHeight);


                if (activityGetStatusBarHeight != null) {
                    // read activity.statusBarHeight.get()
                    statusBarHeightGet = activityGetStatusBarHeight.get();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(activity.statusBarHeight.get())
                androidxDatabindingViewDataBindingSafeUnboxActivityGetStatusBarHeightGet = androidx.databinding.ViewDataBinding.safeUnbox(statusBarHeightGet);
        }
        // 0x8 is set only by invalidateAll, so the listener is attached on the first pass and
        // again whenever a full refresh is requested.
        if ((dirtyFlags & 0x8L) != 0) {

            this.addImage.setOnClickListener(mboundView1android0viewViewOnClickListener);
        }
        if ((dirtyFlags & 0xbL) != 0) {

            // A null activity, field or value unboxes to 0, giving no top padding; a height of 60
            // gives a top padding of 60.
            ViewBindingAdapter.setPaddingTop(this.rootLayout, androidxDatabindingViewDataBindingSafeUnboxActivityGetStatusBarHeightGet);
        }
    }
    // callback impls
    @Override
    public final void onItemClick(int arg0, android.view.View arg1) {
        com.quadanex.settings.ui.plan330.Plans330Activity.AddPlanClickHandler listener = mListener;
        boolean listenerJavaLangObjectNull = false;



        // The position and the view are ignored; with no handler set, the click does nothing.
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
