/*
 * Binds a layout whose root LinearLayout gets top padding equal to the host activity's status bar
 * height, the only value this binding updates. setActivity stores the activity and marks bit 0x4.
 * executeBindings then reads the activity's IntObservableField and registers it in slot 0, so
 * later changes arrive through onFieldChange as bit 0x1, and applies the unboxed height as
 * padding. The two RecyclerViews are found by id and passed to the parent constructor; nothing is
 * bound to them.
 */
package com.quadanex.mine.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.quadanex.common.app.base.BaseActivity;
import com.quadanex.mine.R;
import com.quadanex.mine.ui.security.AppPrivacySecurityPersonInfoActivity;

import me.hgj.jetpackmvvm.callback.databind.IntObservableField;

import binding.BR;

public class ActivityAppPrivacySecurityPersonInfoBindingImpl extends ActivityAppPrivacySecurityPersonInfoBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps the two list ids to slots 2 and 3 of the four-slot array; slots 0 and 1 are the
        // tagged root and FrameLayout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rv_person_info, 2);
        sViewsWithIds.put(R.id.rv_device_info, 3);
    }
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final FrameLayout mboundView1;

    /**
     * All bits stay set until the constructor's invalidateAll narrows the flags to 0x8.
     */
    private long mDirtyFlags = -1L;

    public ActivityAppPrivacySecurityPersonInfoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivityAppPrivacySecurityPersonInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 3 goes in the first RecyclerView position and slot 2 in the second, so the order
        // follows the parent constructor's parameters, not the slot numbers.
        super(bindingComponent, root, 1
            , (RecyclerView) bindings[3]
            , (RecyclerView) bindings[2]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (FrameLayout) bindings[1];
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
            // 0x8 alone is enough because the 0xd mask in executeBindings includes it.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            if (BR.presenter == variableId) {
                setPresenter((AppPrivacySecurityPersonInfoActivity.ClickProxy) variable);
            }
            else if (BR.activity == variableId) {
                setActivity((BaseActivity) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    // The presenter is not used by this layout.
    @Override
    public void setPresenter(@Nullable AppPrivacySecurityPersonInfoActivity.ClickProxy Presenter) {
    }
    @Override
    public void setActivity(@Nullable BaseActivity Activity) {
        this.mActivity = Activity;
        synchronized(this) {
            // Bit 0x4 lies in the 0xd mask, so the next pass recomputes the padding from the new
            // activity.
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

        // 0xd = 0x1 | 0x4 | 0x8; bit 0x2 is never set in this class because setPresenter does
        // nothing. For example, setActivity alone gives 0x4 & 0xd = 4, so this block runs.
        if ((dirtyFlags & 0xdL) != 0) {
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

                // A null activity or null field gives padding 0.
                boundPaddingTop = ViewDataBinding.safeUnbox(activityStatusBarHeightGet);
        }
        // batch finished
        if ((dirtyFlags & 0xdL) != 0) {
            ViewBindingAdapter.setPaddingTop(mboundView0, boundPaddingTop);
        }
    }
}
