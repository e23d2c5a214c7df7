/*
 * Binds the consumables list layout by keeping the root's top padding equal to the activity's
 * observable status bar height. setActivity marks bit 2 and requests a rebind. Changes to the
 * height field, registered in local slot 0, mark bit 0 through onFieldChange. executeBindings
 * snapshots and clears the flags under the lock and reapplies the padding whenever a relevant bit
 * is set. The RecyclerView is passed to the base class, and nothing here binds data to it.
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

public class ActivityConsumablesBindingImpl extends ActivityConsumablesBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludedViews = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Only the list view is looked up by id, at slot 1; slot 0 is the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rv_consumable_list_view, 1);
    }
    // bit 0: status bar height field, bit 2: activity, bit 3: rebind all
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final android.widget.LinearLayout mRootLayout;

    public ActivityConsumablesBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludedViews, sViewsWithIds));
    }
    private ActivityConsumablesBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            );
        this.mRootLayout = (android.widget.LinearLayout) bindings[0];
        this.mRootLayout.setTag(null);
        setRootTag(root);
        // Replaces the all-ones start value with bit 3, so the first pass applies the padding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        if (BR.click == variableId) {
            // BR.click is accepted and reported as set, but setClickHandler keeps nothing, so the
            // value has no effect on the views.
            setClickHandler((com.quadanex.settings.ui.consumables.ConsumablesActivity.ListNavigator) variable);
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
    public void setClickHandler(@Nullable com.quadanex.settings.ui.consumables.ConsumablesActivity.ListNavigator ClickHandler) {
        // no-op
    }
    @Override
    public void setActivity(@Nullable com.quadanex.common.app.base.BaseActivity Activity) {
        this.mActivity = Activity;
        synchronized(this) {
            // Bit 2 is inside the 0xd mask, so a new activity refreshes both the height
            // registration and the padding.
            mDirtyFlags |= 0x4L;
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
        // Only whole-object notifications set bit 0 and return true to request a rebind; other
        // field ids are ignored.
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
        // Takes and clears the flags under the lock, so bits set during the pass are kept for the
        // next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int activityProgress = 0;
        com.quadanex.common.app.base.BaseActivity activity = mActivity;
        me.hgj.jetpackmvvm.callback.databind.IntObservableField activityProgress1 = null;

        // 0xd covers bits 0, 2 and 3, and bit 1 is never set in this class. For example, flags of
        // 0x4 after setActivity give 0x4 & 0xd = 4, so the height is read again.
        if ((dirtyFlags & 0xdL) != 0) {


                if (activity != null) {
                    activityProgress1 = activity.getStatusBarHeight();
                }
                // Registering null drops the previous field, so an old activity's height no longer
                // triggers rebinds.
                updateRegistration(0, activityProgress1);


                if (activityProgress1 != null) {
                    // A null boxed value becomes 0.
                    activityProgress = ViewDataBinding.safeUnbox(activityProgress1.get());
                }
        }
        if ((dirtyFlags & 0xdL) != 0) {

            ViewBindingAdapter.setPaddingTop(this.mRootLayout, activityProgress);
        }
    }
}
