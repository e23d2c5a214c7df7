/*
 * Binds the product-list layout by padding its root with the status bar height of the bound
 * activity. The back icon and the grid are located by id and passed to the base class; only the
 * root is updated here. Setting the activity, or a change in its height field, raises a dirty bit
 * and requests a rebind. executeBindings then applies the padding from a snapshot of those bits.
 */
package com.quadanex.device.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.quadanex.common.app.base.BaseActivity;
import com.quadanex.device.R;

import binding.BR;

import me.hgj.jetpackmvvm.callback.databind.IntObservableField;

/**
 * Binding for the product list: pads the root by the activity's status bar height. Dirty bits: 1
 * means the height value changed, 2 the activity was set, and 4 a full rebind.
 */
public class ActivityConfigDeviceSelectBindingImpl extends ActivityConfigDeviceSelectBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Maps the view ids to binding slots 1 and 2; slot 0 is the root, which mapBindings fills
        // itself.
        sViewsWithIds.put(R.id.iv_device_select_back, 1);
        sViewsWithIds.put(R.id.rv_device_config_select, 2);
    }

    private long dirtyFlags;
    @NonNull
    private final LinearLayout mboundView0;

    public ActivityConfigDeviceSelectBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ActivityConfigDeviceSelectBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot, used for the status bar height field.
        super(bindingComponent, root, 1, (ImageView) bindings[1], (RecyclerView) bindings[2]);
        dirtyFlags = -1L;
        mboundView0 = (LinearLayout) bindings[0];
        mboundView0.setTag(null);
        setRootTag(root);
        // Replaces the initial -1 with 4, so the first pass pads the root.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Slot 0 is the only slot registered; returning true makes the base class schedule
                // a rebind.
                return onTopPaddingChanged((IntObservableField) observable, fieldId);
        }
        return false;
    }

    private boolean onTopPaddingChanged(IntObservableField intObservableField, int fieldId) {
        // Only a whole-object notification (BR._all) marks bit 1; any other field id returns
        // false.
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.activity == variableId) {
            setActivity((BaseActivity) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setActivity(@Nullable BaseActivity Activity) {
        this.activity = Activity;
        synchronized (this) {
            // Bit 2 makes the next pass fetch the height field from the new activity and move the
            // slot-0 registration onto it.
            dirtyFlags |= 2;
        }
        notifyPropertyChanged(BR.activity);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Taking the snapshot and resetting under the lock means a flag raised during this
            // pass survives for the next one.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        int activityStatusBarHeightGet = 0;
        BaseActivity activity = this.activity;

        // 0x7 covers every bit, so any change re-reads the height. With no activity or no field,
        // slot 0 is unregistered and safeUnbox gives 0, so the padding becomes 0.
        if ((dirtyFlags & 0x7L) != 0) {
            final IntObservableField activityStatusBarHeight = activity != null ? activity.getStatusBarHeight() : null;
            updateRegistration(0, activityStatusBarHeight);
            final Integer activityStatusBarHeightGet1 = activityStatusBarHeight != null ? activityStatusBarHeight.get() : null;
            activityStatusBarHeightGet = ViewDataBinding.safeUnbox(activityStatusBarHeightGet1);
            ViewBindingAdapter.setPaddingTop(this.mboundView0, activityStatusBarHeightGet);
        }
    }
}
