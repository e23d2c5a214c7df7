/*
 * Binds the plan-repeat screen layout. It takes the root LinearLayout, a FrameLayout and a
 * RecyclerView from the inflated view tree, and it keeps the root's top padding equal to the
 * activity's observable status bar height. Setters and the observable-field callback only set bits
 * in dirtyFlags and request a rebind. executeBindings later takes and clears those bits, and when
 * any of 0x1, 0x4 or 0x8 is set it re-reads the height and applies it. The handler variable is
 * accepted but has no effect, so setting it never marks the binding dirty.
 */
package com.quadanex.settings.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.quadanex.settings.R;

import binding.BR;

public class ActivityPlanAddRepeatBindingImpl extends ActivityPlanAddRepeatBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the RecyclerView is found by id, and it goes to index 2 of the bindings array;
        // slots 0 and 1 are filled from the views tagged for binding.
        sViewsWithIds.put(R.id.rv_plan_repeat_list_view, 2);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout paddingLayout;
    @NonNull
    private final android.widget.FrameLayout contentFrame;

    public ActivityPlanAddRepeatBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 3 is the size of the bindings array and matches the indices 0 to 2 that the private
        // constructor reads.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ActivityPlanAddRepeatBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable fields this binding can watch; slot 0 is the status
        // bar height field registered in executeBindings.
        super(bindingComponent, root, 1
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            );
        this.paddingLayout = (android.widget.LinearLayout) bindings[0];
        // The binding tags that let mapBindings find these views are cleared once the views are
        // held in fields.
        this.paddingLayout.setTag(null);
        this.contentFrame = (android.widget.FrameLayout) bindings[1];
        this.contentFrame.setTag(null);
        setRootTag(root);
        // Starts a full refresh, so the first executeBindings pass applies the padding even if no
        // variable is ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment, not an OR: it replaces every pending bit with 0x8, which
                // is inside the 0xd mask and so still forces the padding update.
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
        // Returns false for any id other than handler or activity, so the caller can tell the
        // layout has no such variable.
        if (BR.handler == variableId) {
            setProxyClick((com.quadanex.settings.ui.plan.PlanAddRepeatActivity.BackPressHandler) variable);
        }
        else if (BR.activity == variableId) {
            setActivity((com.quadanex.common.app.base.BaseActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setProxyClick(@Nullable com.quadanex.settings.ui.plan.PlanAddRepeatActivity.BackPressHandler ProxyClick) {
        // the layout binds nothing to this variable
    }
    @Override
    public void setActivity(@Nullable com.quadanex.common.app.base.BaseActivity Activity) {
        this.activity = Activity;
        synchronized(this) {
            // 0x4 marks the activity as changed; it is inside the 0xd mask, so the next pass reads
            // the status bar height from the new activity.
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.activity);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the only registered observable, so any other localFieldId is reported
                // as unhandled.
                return onIntFieldChanged((me.hgj.jetpackmvvm.callback.databind.IntObservableField) object, fieldId);
        }
        return false;
    }
    private boolean onIntFieldChanged(me.hgj.jetpackmvvm.callback.databind.IntObservableField IntObservableField, int fieldId) {
        switch (fieldId) {
            // Only a whole-object change (BR._all) sets 0x1; any other property id of the field
            // returns false and schedules nothing.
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
            // The bits are copied and reset under the lock, so a change that arrives while views
            // are being updated sets fresh bits for a later pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.Integer statusBarHeightGet = null;
        int androidxDatabindingViewDataBindingSafeUnboxActivityGetStatusBarHeightGet = 0;
        me.hgj.jetpackmvvm.callback.databind.IntObservableField activityGetStatusBarHeight = null;
        com.quadanex.common.app.base.BaseActivity activity = this.activity;

        if ((dirtyFlags & 0xdL) != 0) {



                if (activity != null) {
                    // read activity.statusBarHeight
                    activityGetStatusBarHeight = activity.getStatusBarHeight();
                }
                // Registering null when there is no activity drops the watch on any earlier height
                // field, so a replaced activity's field stops triggering rebinds.
                updateRegistration(0, activityGetStatusBarHeight);


                if (activityGetStatusBarHeight != null) {
                    // read activity.statusBarHeight.get()
                    statusBarHeightGet = activityGetStatusBarHeight.get();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(activity.statusBarHeight.get())
                androidxDatabindingViewDataBindingSafeUnboxActivityGetStatusBarHeightGet = androidx.databinding.ViewDataBinding.safeUnbox(statusBarHeightGet);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // safeUnbox turns a missing activity, field or value into 0. With no activity the top
            // padding is 0; with a height of 72 it is 72.
            ViewBindingAdapter.setPaddingTop(this.paddingLayout, androidxDatabindingViewDataBindingSafeUnboxActivityGetStatusBarHeightGet);
        }
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): activity.statusBarHeight
        flag 2 (0x4L): activity
        flag 3 (0x8L): null
    flag mapping end*/
}
