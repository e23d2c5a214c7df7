/*
 * Binds the consumable-detail layout. It keeps the root's top padding equal to the activity's
 * observable status bar height and sends taps on a clickable frame to a reset-navigator handler.
 * Setters record changed inputs as bits in mDirtyFlags and request a rebind. executeBindings later
 * takes and clears those bits under the instance lock and updates only the views whose inputs
 * changed. The height field sits in local field slot 0, so its change notifications arrive through
 * onFieldChange.
 */
package com.quadanex.settings.databinding;

import app.click.PositionClickListener;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ViewBindingAdapter;

import binding.BR;

import com.quadanex.settings.R;

public class ActivityConsumableDetailBindingImpl extends ActivityConsumableDetailBinding implements PositionClickListener.ItemClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludedViews = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Maps layout ids to slots in the bindings array; slots 0 and 1, used for the root and the
        // frame, are not listed here.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_item_image, 2);
        sViewsWithIds.put(R.id.tv_item_percent, 3);
        sViewsWithIds.put(R.id.tv_item_use_time, 4);
        sViewsWithIds.put(R.id.tv_item_tip, 5);
    }
    // bit 0: status bar height field, bit 1: handler, bit 2: activity, bit 3: rebind all
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final android.widget.LinearLayout mRootLayout;
    @NonNull
    private final android.widget.FrameLayout mClickableFrame;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback;

    public ActivityConsumableDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: the root, the frame and the four id-mapped views at 2 to 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludedViews, sViewsWithIds));
    }
    private ActivityConsumableDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 1 as the local field count, reserving slot 0 for the height field; the tip view
        // (slot 5) is passed ahead of the use-time view (slot 4).
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            );
        this.mRootLayout = (android.widget.LinearLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.mClickableFrame = (android.widget.FrameLayout) bindings[1];
        this.mClickableFrame.setTag(null);
        setRootTag(root);
        // listeners
        mCallback = new PositionClickListener(this, 1);
        // Replaces the all-ones start value with bit 3 alone, so the first executeBindings sets
        // both the padding and the click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: bit 3 alone selects every view, since both masks in
                // executeBindings include it.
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
            // BR.click routes to the handler setter; a value of another type fails the cast with
            // ClassCastException.
            setHandler((com.quadanex.settings.ui.consumables.ConsumableDetailActivity.ResetNavigator) variable);
        }
        else if (BR.activity == variableId) {
            setActivity((com.quadanex.common.app.base.BaseActivity) variable);
        }
        else {
            // Unknown ids return false without changing any state.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHandler(@Nullable com.quadanex.settings.ui.consumables.ConsumableDetailActivity.ResetNavigator Handler) {
        this.mHandler = Handler;
        synchronized(this) {
            // Bit 1 is in neither executeBindings mask, so a new handler triggers a pass that
            // updates no view; the click path reads mHandler itself at tap time.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.click);
        super.requestRebind();
    }
    @Override
    public void setActivity(@Nullable com.quadanex.common.app.base.BaseActivity Activity) {
        this.mActivity = Activity;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.activity);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the only registered field; any other slot returns false.
                return onChangeProgress((me.hgj.jetpackmvvm.callback.databind.IntObservableField) object, fieldId);
        }
        return false;
    }
    private boolean onChangeProgress(me.hgj.jetpackmvvm.callback.databind.IntObservableField Progress, int fieldId) {
        // Only a whole-object notification marks bit 0 and returns true, which asks for a rebind;
        // any other field id is ignored.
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
        // Copies and clears the flags under the lock, so a change that arrives while views are
        // being updated sets fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int activityProgress = 0;
        com.quadanex.common.app.base.BaseActivity activity = mActivity;
        me.hgj.jetpackmvvm.callback.databind.IntObservableField activityProgress1 = null;

        // 0xd is bits 0, 2 and 3 (1+4+8): a height change, a new activity or a full rebind. For
        // example, after only setHandler the flags are 0x2, and 0x2 & 0xd is 0, so this block is
        // skipped.
        if ((dirtyFlags & 0xdL) != 0) {


                if (activity != null) {
                    activityProgress1 = activity.getStatusBarHeight();
                }
                // Called even with null, so a previous activity's height field stops notifying
                // this binding.
                updateRegistration(0, activityProgress1);


                if (activityProgress1 != null) {
                    // safeUnbox turns a null value into 0, so a missing height yields no top
                    // padding.
                    activityProgress = ViewDataBinding.safeUnbox(activityProgress1.get());
                }
        }
        if ((dirtyFlags & 0xdL) != 0) {

            ViewBindingAdapter.setPaddingTop(this.mRootLayout, activityProgress);
        }
        if ((dirtyFlags & 0x8L) != 0) {

            // The listener object never changes, so it is attached only on a full rebind.
            this.mClickableFrame.setOnClickListener(mCallback);
        }
    }

    @Override
    public final void onItemClick(int index, android.view.View reference) {
        boolean modelInstanceJavaLangObjectNull = false;
        // Read once into a local, so the null check and the call see the same handler.
        com.quadanex.settings.ui.consumables.ConsumableDetailActivity.ResetNavigator handler = this.mHandler;


        modelInstanceJavaLangObjectNull = (handler) != (null);
        // With no handler set, the tap is dropped.
        if (modelInstanceJavaLangObjectNull) {




            handler.openResetDialog();
        }
    }
}
