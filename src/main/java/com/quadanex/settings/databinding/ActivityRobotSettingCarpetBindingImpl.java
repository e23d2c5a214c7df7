/*
 * Keeps the carpet settings root padded below the status bar and holds the handler and activity
 * variables. Each setter, and the observer on the status bar height, ORs a bit into mDirtyFlags
 * and requests a rebind: 0x1 means the height changed, 0x2 the handler, 0x4 the activity and 0x8 a
 * full invalidation. executeBindings takes and clears the bits under the lock. It re-reads the
 * height only when 0x1, 0x4 or 0x8 is set.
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

import me.hgj.jetpackmvvm.callback.databind.IntObservableField;

/**
 * Binds the activity's status bar height to the root's top padding and routes each row's taps to the handler.
 */
public class ActivityRobotSettingCarpetBindingImpl extends ActivityRobotSettingCarpetBinding implements PositionClickListener.ItemClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 4 to 6 are the switches with ids. Slots 0 to 3 go to the root and the three rows,
        // which mapBindings finds through their layout tags.
        sViewsWithIds.put(R.id.sw_turbo_carpet_setting, 4);
        sViewsWithIds.put(R.id.sw_avoid_carpet_setting, 5);
        sViewsWithIds.put(R.id.sw_display_carpet_setting, 6);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @NonNull
    private final android.widget.FrameLayout row1;
    @NonNull
    private final android.widget.FrameLayout row2;
    @NonNull
    private final android.widget.FrameLayout row3;
    // listeners

    private long mDirtyFlags = -1L;
    public ActivityRobotSettingCarpetBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityRobotSettingCarpetBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1 covers the status bar height observable, which executeBindings
        // registers as field 0.
        super(bindingComponent, root, 1
            , (android.widget.Switch) bindings[4]
            , (android.widget.Switch) bindings[5]
            , (android.widget.Switch) bindings[6]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.row1 = (android.widget.FrameLayout) bindings[1];
        this.row1.setTag(null);
        this.row2 = (android.widget.FrameLayout) bindings[2];
        this.row2.setTag(null);
        this.row3 = (android.widget.FrameLayout) bindings[3];
        this.row3.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 8L;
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

    /**
     * Routes a BR id to its typed setter. An unknown id returns false, and a value of the wrong
     * type for a known id fails the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.handler == variableId) {
            setHandler((com.quadanex.settings.ui.robot.CarpetSettingActivity.ToolbarListener) variable);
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
    public void setHandler(@Nullable com.quadanex.settings.ui.robot.CarpetSettingActivity.ToolbarListener Handler) {
        this.mHandler = Handler;
        synchronized(this) {
            // 0x2 is outside the 0xd mask, so setting a new handler alone doesn't redo the
            // padding.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.handler);
        super.requestRebind();
    }
    @Override
    public void setActivity(@Nullable com.quadanex.common.app.base.BaseActivity Activity) {
        this.mActivity = Activity;
        synchronized(this) {
            // 0x4 makes the next bind re-read the height from the new activity and move the
            // field-0 registration to its observable.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.activity);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeActivityStatusBarHeight((IntObservableField) object, fieldId);
        }
        return false;
    }
    private boolean onChangeActivityStatusBarHeight(IntObservableField ActivityStatusBarHeight, int fieldId) {
            // Only an all-properties change sets 0x1; any other fieldId returns false and leaves
            // the padding as it is.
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
        // Copying and clearing the flags inside the lock means a change that arrives mid-pass sets
        // fresh bits and gets its own pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        IntObservableField activityStatusBarHeight = null;
        int activityStatusBarHeightGet = 0;
        com.quadanex.common.app.base.BaseActivity activity = mActivity;

        // Example: after only setHandler, the flags are 0x2 and 0x2 & 0xd is 0, so nothing runs.
        // After setActivity, 0x4 & 0xd is 4 and the height is re-read.
        if ((dirtyFlags & 0xdL) != 0) {
                // With no activity, the observable stays null and the padding falls to 0.
                if (activity != null) {
                    // read activity.statusBarHeight
                    activityStatusBarHeight = activity.getStatusBarHeight();
                }
                updateRegistration(0, activityStatusBarHeight);
                if (activityStatusBarHeight != null) {
                    // read activity.statusBarHeight.get()
                    activityStatusBarHeightGet = ViewDataBinding.safeUnbox(activityStatusBarHeight.get());
                }
        }
        if ((dirtyFlags & 0xdL) != 0) {
            ViewBindingAdapter.setPaddingTop(this.rootLayout, activityStatusBarHeightGet);
        }
        if ((dirtyFlags & 0x8L) != 0) {
        }
    }
    // callback impls

    @Override
    public final void onItemClick(int position, View clickView) {
        com.quadanex.settings.ui.robot.CarpetSettingActivity.ToolbarListener handler = mHandler;
        switch (position) {
        }
    }
}
