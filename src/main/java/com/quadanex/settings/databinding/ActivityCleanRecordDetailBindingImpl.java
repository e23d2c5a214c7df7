/*
 * Keeps the record detail layout's root top padding equal to the activity's observable status bar
 * height. setActivity and changes to that field set bits in mDirtyFlags and request a rebind.
 * executeBindings clears the bits and, when any is set, re-reads the field, re-registers it as
 * slot 0 and applies the padding. The other views are only located and passed to the superclass.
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

import me.hgj.jetpackmvvm.callback.databind.IntObservableField;

public class ActivityCleanRecordDetailBindingImpl extends ActivityCleanRecordDetailBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_record_time_text, 2);
        sViewsWithIds.put(R.id.tv_time_unit, 3);
        sViewsWithIds.put(R.id.cl_clean_detail_area, 4);
        sViewsWithIds.put(R.id.tv_record_clean_text, 5);
        sViewsWithIds.put(R.id.tv_clean_unit, 6);
        sViewsWithIds.put(R.id.fl_map_clean_detail, 7);
        // Ids fill slots 2–8. Slots 0 and 1 are the root layout and frame, found by their tags, so
        // mapBindings is asked for 9 slots.
        sViewsWithIds.put(R.id.record_detail_map_image, 8);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @NonNull
    private final android.widget.FrameLayout frameLayout;

    private long mDirtyFlags = -1L;
    public ActivityCleanRecordDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivityCleanRecordDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, so slot 4 (the detail area) is first
        // and slot 3 (the time unit) last.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (android.widget.FrameLayout) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.frameLayout = (android.widget.FrameLayout) bindings[1];
        // The frame's lookup tag is cleared after the view is stored.
        this.frameLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only the full-refresh bit 0x4, discarding other pending bits, which it
                // supersedes.
                mDirtyFlags = 4L;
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
            // Returns false for any id but activity.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setActivity(@Nullable com.quadanex.common.app.base.BaseActivity Activity) {
        this.mActivity = Activity;
        synchronized(this) {
            // Bit 0x2 lies inside the 0x7 mask, so the new activity's status bar field is read on
            // the next pass.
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
            // Changes are recognised only for BR._all. Any other field id leaves the flags
            // unchanged and returns false.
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
            // Reading and zeroing the flags together under the lock keeps a change that arrives
            // during binding for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        IntObservableField activityStatusBarHeight = null;
        int activityStatusBarHeightGet = 0;
        com.quadanex.common.app.base.BaseActivity activity = mActivity;

        // Any of bits 0x1, 0x2 or 0x4 sends the pass into this block.
        if ((dirtyFlags & 0x7L) != 0) {



                if (activity != null) {
                    // read activity.statusBarHeight
                    activityStatusBarHeight = activity.getStatusBarHeight();
                }
                // Registration follows the current field. A null activity means nothing is
                // observed in slot 0.
                updateRegistration(0, activityStatusBarHeight);


                if (activityStatusBarHeight != null) {
                    // read activity.statusBarHeight.get()
                    activityStatusBarHeightGet = ViewDataBinding.safeUnbox(activityStatusBarHeight.get());
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            ViewBindingAdapter.setPaddingTop(this.rootLayout, activityStatusBarHeightGet);
        }
    }

    // dirty flag
    /* flag mapping
        flag 0 (0x1L): activity.statusBarHeight
        flag 1 (0x2L): activity
        flag 2 (0x4L): null
    flag mapping end*/
}
