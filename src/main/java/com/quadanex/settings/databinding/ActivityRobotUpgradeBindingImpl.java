/*
 * Keeps the firmware upgrade root padded below the status bar. It also attaches a
 * PositionClickListener, created with position 2, to the second row and the start button, and
 * onItemClick calls the presenter's onUpgradeClick for position 2. mDirtyFlags holds one bit per
 * cause: 0x1 means the observed height changed, 0x2 the presenter was set, 0x4 the activity was
 * set and 0x8 a full invalidation. Setters and the height observer OR in a bit and request a
 * rebind. executeBindings takes and clears the bits, re-applies the padding for 0x1, 0x4 or 0x8,
 * and attaches the listener only for 0x8.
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
 * Binds the activity's status bar height to the root's top padding and routes each row's taps to the presenter.
 */
public class ActivityRobotUpgradeBindingImpl extends ActivityRobotUpgradeBinding implements PositionClickListener.ItemClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 3 to 12 are the views with ids. Slots 0 to 2 go to the root and the two rows,
        // which mapBindings finds through their layout tags.
        sViewsWithIds.put(R.id.auto_upgrade_switch, 3);
        sViewsWithIds.put(R.id.btn_start_upgrade, 4);
        sViewsWithIds.put(R.id.fl_has_new_version, 5);
        sViewsWithIds.put(R.id.iv_upgrade_current, 6);
        sViewsWithIds.put(R.id.iv_upgrade_state, 7);
        sViewsWithIds.put(R.id.ll_upgrade_progress, 8);
        sViewsWithIds.put(R.id.tv_firmware_version, 9);
        sViewsWithIds.put(R.id.tv_new_version, 10);
        sViewsWithIds.put(R.id.tv_upgrade_progress, 11);
        sViewsWithIds.put(R.id.tv_upgrade_result, 12);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @NonNull
    private final android.widget.FrameLayout row1;
    @NonNull
    private final android.widget.FrameLayout row2;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener clickListener2;

    /**
     * -1 leaves every bit dirty until the constructor's invalidateAll sets it to 8.
     */
    private long mDirtyFlags = -1L;
    public ActivityRobotUpgradeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ActivityRobotUpgradeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.Switch) bindings[3]
            , (android.widget.Button) bindings[4]
            , (android.widget.FrameLayout) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.row1 = (android.widget.FrameLayout) bindings[1];
        this.row1.setTag(null);
        this.row2 = (android.widget.FrameLayout) bindings[2];
        this.row2.setTag(null);
        setRootTag(root);
        // listeners
        clickListener2 = new PositionClickListener(this, 2);
        // The click listener, created with position 2 just before, must exist before this first
        // bind attaches it.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 8 is the only bit that attaches the listener, and it is also in the 0xd mask, so
                // one full pass sets both the padding and the listener.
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
        if (BR.presenter == variableId) {
            setPresenter((com.quadanex.settings.ui.upgrade.RobotUpgradeActivity.UpgradeButtonHandler) variable);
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
    public void setPresenter(@Nullable com.quadanex.settings.ui.upgrade.RobotUpgradeActivity.UpgradeButtonHandler Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            // 0x2 lies outside both masks, so the bind it schedules changes no view; the next tap
            // reads the new presenter.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.presenter);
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
            // Only an all-properties change sets 0x1; other fieldIds return false and leave the
            // padding unchanged.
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
        // Taking and clearing the flags inside the lock means a change that arrives mid-pass sets
        // fresh bits and gets its own pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        IntObservableField activityStatusBarHeight = null;
        int activityStatusBarHeightGet = 0;
        com.quadanex.common.app.base.BaseActivity activity = mActivity;

        // Example: after the constructor the flags are 8, so 8 & 0xd computes the padding and 8 &
        // 0x8 attaches the listener. After only setPresenter, 0x2 matches neither mask.
        if ((dirtyFlags & 0xdL) != 0) {
                // With no activity, the observable stays null and the padding falls to 0.
                if (activity != null) {
                    // read activity.statusBarHeight
                    activityStatusBarHeight = activity.getStatusBarHeight();
                }
                // Registering on every pass keeps field 0 pointed at the current activity's
                // observable.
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
            this.row2.setOnClickListener(clickListener2);
            this.btnStartUpgrade.setOnClickListener(clickListener2);
        }
    }
    // callback impls

    @Override
    public final void onItemClick(int position, View clickView) {
        com.quadanex.settings.ui.upgrade.RobotUpgradeActivity.UpgradeButtonHandler presenter = mPresenter;
        switch (position) {
            // Position 2 is the one clickListener2 was created with, and both the second row and
            // the start button use that listener.
            case 2: {
                if (presenter != null) {
                    presenter.onUpgradeClick();
                }
                break;
            }
        }
    }
}
