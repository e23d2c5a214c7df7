/*
 * Binds the device-control layout: nine child views are found by id into fixed array slots and
 * passed to the superclass, and the root LinearLayout's top padding follows the IntObservableField
 * that the activity's getStatusBarHeight returns. Setting the activity, or a whole-object change
 * on that field, sets a bit in mDirtyFlags and requests a rebind. executeBindings later takes and
 * clears the bits under the lock and reapplies the padding, and the constructor ends in
 * invalidateAll so the first pass always runs.
 */
package com.quadanex.control.databinding;

import binding.BR;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.quadanex.control.R;

public class ActivityDeviceControlBindingImpl extends ActivityDeviceControlBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludedLayouts;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludedLayouts = null;
        // Slot numbers index the array that mapBindings fills; slot 0 is the root, so the ids use
        // slots 1 to 9 and the array size passed below is 10.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tvDevName, 1);
        sViewsWithIds.put(R.id.tvClean, 2);
        sViewsWithIds.put(R.id.tvGoback, 3);
        sViewsWithIds.put(R.id.tvSetWind, 4);
        sViewsWithIds.put(R.id.tvGetProp, 5);
        sViewsWithIds.put(R.id.tvFaultCode, 6);
        sViewsWithIds.put(R.id.tvCleanMode, 7);
        sViewsWithIds.put(R.id.tvBattery, 8);
        sViewsWithIds.put(R.id.tvProp, 9);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityDeviceControlBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludedLayouts, sViewsWithIds));
    }
    private ActivityDeviceControlBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed fields: slot 0, used by updateRegistration(0, ...) and by
        // case 0 of onFieldChange. The casts reorder slots into the superclass's parameter order,
        // so bindings[8], the tvBattery slot, comes first.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The root's tag is cleared before setRootTag records this binding on root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: flag 2 (0x4) is the catch-all bit, and since
                // executeBindings tests the 0x7 mask, any of bits 0 to 2 recomputes the padding.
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

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.activity is accepted; any other id returns false and the value is dropped.
        if (BR.activity == variableId) {
            setActivity((com.quadanex.common.app.base.BaseActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Null is accepted and gives a top padding of 0 on the next pass, because the field read is
     * skipped and safeUnbox maps null to 0.
     */
    public void setActivity(@Nullable com.quadanex.common.app.base.BaseActivity Activity) {
        this.mActivity = Activity;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.activity);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onPaddingTopChanged((me.hgj.jetpackmvvm.callback.databind.IntObservableField) object, fieldId);
        }
        return false;
    }
    private boolean onPaddingTopChanged(me.hgj.jetpackmvvm.callback.databind.IntObservableField PaddingTop, int fieldId) {
        // Only a whole-object notification (BR._all) marks flag 0; a change reported for any other
        // property id returns false and schedules no rebind.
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
            // Snapshot and clear under the same lock the setters use, so a change arriving
            // mid-pass sets fresh bits for the next rebind instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Integer activityPaddingTopGet = null;
        int androidxDatabindingViewDataBindingSafeUnboxActivityPaddingTopGet = 0;
        me.hgj.jetpackmvvm.callback.databind.IntObservableField activityPaddingTop = null;
        com.quadanex.common.app.base.BaseActivity activity = mActivity;

        if ((dirtyFlags & 0x7L) != 0) {


                if (activity != null) {
                    // read activity.paddingTop
                    activityPaddingTop = activity.getStatusBarHeight();
                }
                // Registering on each pass moves the listener to whichever field the activity now
                // returns; with a null field, slot 0 watches nothing.
                updateRegistration(0, activityPaddingTop);


                if (activityPaddingTop != null) {
                    // read activity.paddingTop.get()
                    activityPaddingTopGet = activityPaddingTop.get();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(activity.paddingTop.get())
                androidxDatabindingViewDataBindingSafeUnboxActivityPaddingTopGet = androidx.databinding.ViewDataBinding.safeUnbox(activityPaddingTopGet);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            androidx.databinding.adapters.ViewBindingAdapter.setPaddingTop(this.mboundView0, androidxDatabindingViewDataBindingSafeUnboxActivityPaddingTopGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): activity.paddingTop
        flag 1 (0x2L): activity
        flag 2 (0x4L): null
    flag mapping end*/
}
