/*
 * Binds the device-sharing form, whose only bound value is the root FrameLayout's top padding, set
 * to the host activity's status bar height. setActivity marks bit 0x2, invalidateAll sets 0x4, and
 * a change to the activity's IntObservableField in slot 0 marks 0x1. executeBindings takes and
 * clears those bits and recomputes the padding when any of them is set. The form views are found
 * by id in an eight-slot array and passed to the parent constructor in its parameter order.
 */
package com.quadanex.mine.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.quadanex.common.app.base.BaseActivity;
import com.quadanex.mine.R;

import me.hgj.jetpackmvvm.callback.databind.IntObservableField;

import binding.BR;

public class ActivityShareDeviceAddBindingImpl extends ActivityShareDeviceAddBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // These ids fill slots 2 to 7 of the eight-slot array; slots 0 and 1 are the tagged root
        // FrameLayout and LinearLayout.
        sViewsWithIds.put(R.id.tv_share_add_text, 2);
        sViewsWithIds.put(R.id.iv_share_devices, 3);
        sViewsWithIds.put(R.id.ll_account_content, 4);
        sViewsWithIds.put(R.id.ed_share_user, 5);
        sViewsWithIds.put(R.id.tv_share_clear, 6);
        sViewsWithIds.put(R.id.btn_share, 7);
    }
    @NonNull
    private final FrameLayout mboundView0;
    @NonNull
    private final LinearLayout mboundView1;

    private long mDirtyFlags = -1L;

    public ActivityShareDeviceAddBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityShareDeviceAddBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are reordered into the parent's parameter order: slot 7 (the button) goes first
        // and slot 6 (the clear icon) goes last.
        super(bindingComponent, root, 1
            , (Button) bindings[7]
            , (EditText) bindings[5]
            , (ImageView) bindings[3]
            , (FrameLayout) bindings[4]
            , (TextView) bindings[2]
            , (ImageView) bindings[6]
            );
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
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
            // 0x4 is the full-refresh bit and lies inside the 0x7 mask, so the first pass sets the
            // padding.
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
            // Bit 0x2 marks a new activity and falls in the 0x7 mask.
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
        // Only BR._all sets bit 0x1; other field ids return false.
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
            dirtyFlags = mDirtyFlags;
            // Clearing the flags under the lock lets a setter that runs mid-pass leave its bit for
            // the next pass.
            mDirtyFlags = 0;
        }
        java.lang.Integer activityStatusBarHeightGet = null;
        BaseActivity activity = mActivity;
        IntObservableField activityStatusBarHeight = null;
        int boundPaddingTop = 0;

        // 0x7 = 0x1 | 0x2 | 0x4. For example, a height change alone gives 0x1 & 0x7 = 1, so the
        // height is read again.
        if ((dirtyFlags & 0x7L) != 0) {
                if (activity != null) {
                    // read activity.statusBarHeight
                    activityStatusBarHeight = activity.getStatusBarHeight();
                }
                // Moves slot 0's listener to the current field, or empties the slot when the
                // activity is null.
                updateRegistration(0, activityStatusBarHeight);

                if (activityStatusBarHeight != null) {
                    // read activity.statusBarHeight.get()
                    activityStatusBarHeightGet = activityStatusBarHeight.get();
                }

                // A missing activity or missing field gives padding 0.
                boundPaddingTop = ViewDataBinding.safeUnbox(activityStatusBarHeightGet);
        }
        // batch finished
        if ((dirtyFlags & 0x7L) != 0) {
            // The padding goes on the root FrameLayout; the inner LinearLayout is held but gets no
            // binding.
            ViewBindingAdapter.setPaddingTop(this.mboundView0, boundPaddingTop);
        }
    }
}
