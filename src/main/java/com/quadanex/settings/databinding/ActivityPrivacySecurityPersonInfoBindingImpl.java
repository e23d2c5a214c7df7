/*
 * Binds the person info layout. Its only data-driven effect is top padding on the root
 * LinearLayout equal to the activity's status bar height. setActivity and change notices on the
 * height field set bits in mDirtyFlags and request a rebind, and executeBindings consumes those
 * bits and reapplies the padding. setVariable accepts a presenter, but it changes nothing, and no
 * click listeners are attached.
 */
package com.quadanex.settings.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import binding.BR;

public class ActivityPrivacySecurityPersonInfoBindingImpl extends ActivityPrivacySecurityPersonInfoBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps the two RecyclerView ids to slots 2 and 3 of the bindings array. Slots 0 and 1 hold
        // the tagged root LinearLayout and FrameLayout.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.quadanex.settings.R.id.rv_person_info, 2);
        sViewsWithIds.put(com.quadanex.settings.R.id.rv_device_info, 3);
    }
    // views
    @androidx.annotation.NonNull
    private final android.widget.LinearLayout mboundView0;
    @androidx.annotation.NonNull
    private final android.widget.FrameLayout mboundView1;

    public ActivityPrivacySecurityPersonInfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // Four slots in all: two tagged views plus the two RecyclerViews found by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivityPrivacySecurityPersonInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 3 (rv_device_info) and slot 2 (rv_person_info) go to the base in that order,
        // matching its rvDeviceInfo and rvPersonInfo parameters. The 1 is the observed-field
        // count.
        super(bindingComponent, root, 1
            ,(RecyclerView) bindings[3],(RecyclerView) bindings[2]);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.FrameLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // mDirtyFlags starts as all ones, so the first pass applies the padding at once.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x8 is inside the 0xd mask, so invalidation reapplies the padding.
                mDirtyFlags = 0x8L;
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
        if (BR.presenter == variableId) {
            setPresenter((com.quadanex.settings.ui.security.PrivacySecurityPersonInfoActivity.PersonInfoPresenter) variable);
        }
        else if (BR.activity == variableId) {
            setActivity((com.quadanex.common.app.base.BaseActivity) variable);
        }
        else {
            // Any other variable id is reported as not handled by this layout.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPresenter(@Nullable com.quadanex.settings.ui.security.PrivacySecurityPersonInfoActivity.PersonInfoPresenter Presenter) {
        // the layout does not use the presenter
    }
    @Override
    public void setActivity(@Nullable com.quadanex.common.app.base.BaseActivity Activity) {
        this.mActivity = Activity;
        synchronized(this) {
            // 0x4 & 0xd = 0x4, so the next pass re-reads the height from the new activity.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.activity);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the status bar height field registered in executeBindings.
                return onChangeActivityStatusBarHeight((me.hgj.jetpackmvvm.callback.databind.IntObservableField) object, fieldId);
        }
        return false;
    }
    private boolean onChangeActivityStatusBarHeight(me.hgj.jetpackmvvm.callback.databind.IntObservableField ActivityStatusBarHeight, int fieldId) {
        // Only BR._all marks the height dirty. Other ids return false.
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
            // Flags are read and cleared together under the lock, so bits set while binding wait
            // for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // field declarations
        int activityStatusBarHeightGet = 0;
        java.lang.Integer activityStatusBarHeightObservableFieldGet = null;
        // field/variable getters
        com.quadanex.common.app.base.BaseActivity activity = mActivity;
        me.hgj.jetpackmvvm.callback.databind.IntObservableField activityStatusBarHeight = null;

        // Only bits 0x1, 0x4 and 0x8 matter here. Bit 0x2 (presenter) lies outside the mask.
        if ((dirtyFlags & 0xdL) != 0) {



                if (activity != null) {
                    // read activity.statusBarHeight
                    activityStatusBarHeight = activity.getStatusBarHeight();
                }
                // Re-registers slot 0 on the current height field so that its later changes call
                // onFieldChange.
                updateRegistration(0, activityStatusBarHeight);


                if (activityStatusBarHeight != null) {
                    // read activity.statusBarHeight.get()
                    activityStatusBarHeightObservableFieldGet = activityStatusBarHeight.get();
                }

                    // read androidx.databinding.ViewDataBinding.safeUnbox(activity.statusBarHeight.get())
                    activityStatusBarHeightGet = androidx.databinding.ViewDataBinding.safeUnbox(activityStatusBarHeightObservableFieldGet);
                }
        if ((dirtyFlags & 0xdL) != 0) {

            // A null activity or a null height unboxes to 0, giving zero top padding.
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingTop(this.mboundView0, activityStatusBarHeightGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): activity.statusBarHeight
        flag 1 (0x2L): presenter
        flag 2 (0x4L): activity
        flag 3 (0x8L): null
    flag mapping end*/
}
