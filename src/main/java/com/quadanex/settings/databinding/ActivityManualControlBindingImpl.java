/*
 * Binds the manual-control layout so that the root's top padding follows the activity's observable
 * status bar height. There are only two inputs, so the flags here are bit 0 for the height field,
 * bit 1 for the activity and bit 2 for a full rebind. setActivity and the height field's
 * notifications set bits and request a rebind. executeBindings snapshots and clears them under the
 * lock and reapplies the padding.
 */
package com.quadanex.settings.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ViewBindingAdapter;

import binding.BR;

import com.quadanex.settings.R;

public class ActivityManualControlBindingImpl extends ActivityManualControlBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludedViews = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Only the remote control view has an id, at slot 2; the root (slot 0) and the container
        // frame (slot 1) are found without one.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cv_view, 2);
    }
    // bit 0: status bar height field, bit 1: activity, bit 2: rebind all
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final android.widget.LinearLayout mRootLayout;
    @NonNull
    private final android.widget.FrameLayout mContainer;

    public ActivityManualControlBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: the root, the container frame and the remote control view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludedViews, sViewsWithIds));
    }
    private ActivityManualControlBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (com.quadanex.settings.view.RemoteControlView) bindings[2]
            );
        this.mRootLayout = (android.widget.LinearLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.mContainer = (android.widget.FrameLayout) bindings[1];
        this.mContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Here the full-rebind bit is bit 2, because only two inputs come before it.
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
        // Only BR.activity is recognised; any other id, BR.click included, returns false and
        // changes nothing.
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
            // Bit 1 is the activity here, unlike the sibling bindings where the activity is bit 2.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.activity);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeProgress((me.hgj.jetpackmvvm.callback.databind.IntObservableField) object, fieldId);
        }
        return false;
    }
    private boolean onChangeProgress(me.hgj.jetpackmvvm.callback.databind.IntObservableField Progress, int fieldId) {
        // A whole-object notification marks bit 0 and returns true to request a rebind; other
        // field ids return false.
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
        // Snapshot and clear under the lock, so changes made during the pass stay pending for the
        // next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int activityProgress = 0;
        com.quadanex.common.app.base.BaseActivity activity = mActivity;
        me.hgj.jetpackmvvm.callback.databind.IntObservableField activityProgress1 = null;

        // 0x7 is bits 0 to 2, so any change reapplies the padding. For example, flags of 0x2 after
        // setActivity give 0x2 & 0x7 = 2.
        if ((dirtyFlags & 0x7L) != 0) {


                if (activity != null) {
                    activityProgress1 = activity.getStatusBarHeight();
                }
                // Passing null unregisters the previous activity's field.
                updateRegistration(0, activityProgress1);


                if (activityProgress1 != null) {
                    // A null value unboxes to 0 padding.
                    activityProgress = ViewDataBinding.safeUnbox(activityProgress1.get());
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            ViewBindingAdapter.setPaddingTop(this.mRootLayout, activityProgress);
        }
    }
}
