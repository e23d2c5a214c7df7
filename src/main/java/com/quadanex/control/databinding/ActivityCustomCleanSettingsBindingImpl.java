/*
 * Keeps the root LinearLayout's top padding equal to the activity's status bar height.
 * setActivity, or a whole-object change of the status bar observable, sets a dirty bit and
 * requests a rebind. executeBindings then takes and clears the bits, registers the observable as
 * local field 0 and writes the padding. No other view is bound.
 */
package com.quadanex.control.databinding;

import binding.BR;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for activity_custom_clean_settings: the root LinearLayout gets its top padding from the activity's status
 * bar height.
 */
public class ActivityCustomCleanSettingsBindingImpl extends ActivityCustomCleanSettingsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludedLayouts = null;
    /**
     * With no ids and no included layouts, mapping fills only the root's slot.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityCustomCleanSettingsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // One slot: index 0, the root LinearLayout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludedLayouts, sViewsWithIds));
    }
    private ActivityCustomCleanSettingsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Replaces the all-ones starting flags with the full-rebind bit and schedules the first
        // pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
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
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setActivity(@Nullable com.quadanex.common.app.base.BaseActivity Activity) {
        this.mActivity = Activity;
        synchronized(this) {
            // Every bit passes the 0x7 mask, so on the next pass the new activity's observable is
            // read and registered.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.activity);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeActivityStatusBar((me.hgj.jetpackmvvm.callback.databind.IntObservableField) object, fieldId);
        }
        return false;
    }
    private boolean onChangeActivityStatusBar(me.hgj.jetpackmvvm.callback.databind.IntObservableField ActivityStatusBar, int fieldId) {
        // Only BR._all marks the padding dirty; any other field id returns false and requests no
        // rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock, so a change during the pass sets new bits rather
            // than being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int activityStatusBar = 0;
        com.quadanex.common.app.base.BaseActivity activity = mActivity;
        me.hgj.jetpackmvvm.callback.databind.IntObservableField activityStatusBarSafeUnbox = null;

        if ((dirtyFlags & 0x7L) != 0) {

                if (activity != null) {
                    // read activity.statusBar
                    activityStatusBarSafeUnbox = activity.getStatusBarHeight();
                }
                // A null observable removes the previous registration, so an old activity's status
                // bar changes stop reaching onFieldChange.
                updateRegistration(0, activityStatusBarSafeUnbox);

                // If the activity, its observable or the value is null, the zero default and
                // safeUnbox leave the padding at 0.
                if (activityStatusBarSafeUnbox != null) {
                    // read activity.statusBar.get()
                    activityStatusBar = safeUnbox(activityStatusBarSafeUnbox.get());
                }
        }
        // Uses the same mask as above, so every pass writes the padding; a height of 60 sets a top
        // padding of 60.
        if ((dirtyFlags & 0x7L) != 0) {
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingTop(this.mboundView0, activityStatusBar);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): activity.statusBar
        flag 1 (0x2L): activity
        flag 2 (0x4L): null
    flag mapping end*/
}
