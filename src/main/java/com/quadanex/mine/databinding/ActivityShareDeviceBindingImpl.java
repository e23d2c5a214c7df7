/*
 * Binds the share-device layout by padding its root with the status bar height of the bound
 * activity. The frame and the tab strip are located by id and handed to the base class without
 * further binding. setActivity and changes to the height field only raise dirty bits and request a
 * rebind. executeBindings takes a snapshot of the bits and, if any is set, re-reads the height and
 * applies it.
 */
package com.quadanex.mine.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import com.google.android.material.tabs.TabLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.quadanex.common.app.base.BaseActivity;
import com.quadanex.mine.R;

import me.hgj.jetpackmvvm.callback.databind.IntObservableField;

import binding.BR;

/**
 * Pads the root LinearLayout by the activity's status bar height; the tab strip and the fragment frame are only located.
 */
public class ActivityShareDeviceBindingImpl extends ActivityShareDeviceBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // These ids map to slots 1 and 2. The constructor casts slot 1 to FrameLayout and slot 2
        // to TabLayout, so the ids must belong to views of those types.
        sViewsWithIds.put(R.id.ll_space, 1);
        sViewsWithIds.put(R.id.tab_share_device, 2);
    }
    @NonNull
    private final LinearLayout mboundView0;

    /**
     * Bits: 0x1 height changed, 0x2 activity, 0x4 full rebind. -1 marks all pending.
     */
    private long mDirtyFlags = -1L;

    public ActivityShareDeviceBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ActivityShareDeviceBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot, slot 0, holds the status bar height field.
        super(bindingComponent, root, 1
            , (FrameLayout) bindings[1]
            , (TabLayout) bindings[2]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the flags to 4, so the first pass pads the root.
        invalidateAll();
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
    public void invalidateAll() {
        synchronized(this) {
            // A full rebind is bit 4 alone; it falls inside the 0x7 mask, so it also re-reads the
            // height.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            if (BR.activity == variableId) {
                setActivity((BaseActivity) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setActivity(@Nullable BaseActivity Activity) {
        this.mActivity = Activity;
        synchronized(this) {
            // Bit 2 makes the next pass fetch the height field of the new activity and move the
            // slot-0 registration to it.
            mDirtyFlags |= 0x2L;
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
        // Only a whole-object notification marks bit 1; returning true lets the base class
        // schedule the rebind.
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
            // Reading and clearing under one lock keeps a flag raised during this pass for the
            // next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Integer activityStatusBarHeightGet = null;
        BaseActivity activity = mActivity;
        IntObservableField activityStatusBarHeight = null;
        int boundPaddingTop = 0;

        if ((dirtyFlags & 0x7L) != 0) {
                if (activity != null) {
                    // read activity.statusBarHeight
                    activityStatusBarHeight = activity.getStatusBarHeight();
                }
                // Passing null when there is no activity or no field unregisters slot 0, so an old
                // activity's height no longer triggers rebinds.
                updateRegistration(0, activityStatusBarHeight);

                if (activityStatusBarHeight != null) {
                    // read activity.statusBarHeight.get()
                    activityStatusBarHeightGet = activityStatusBarHeight.get();
                }

                // safeUnbox turns a missing value into 0, so without an activity the root gets no
                // top padding; a height of 72 gives a padding of 72.
                boundPaddingTop = ViewDataBinding.safeUnbox(activityStatusBarHeightGet);
        }
        // batch finished
        if ((dirtyFlags & 0x7L) != 0) {
            ViewBindingAdapter.setPaddingTop(this.mboundView0, boundPaddingTop);
        }
    }
}
