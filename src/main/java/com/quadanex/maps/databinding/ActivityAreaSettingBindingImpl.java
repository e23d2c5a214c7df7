/*
 * Binds the area-setting layout: it applies the activity's status-bar height as top padding on the
 * root layout and routes clicks on five views to the bottom-menu listener. Setters and the
 * observed status-bar field set bits in mDirtyFlags under a lock and request a rebind.
 * executeBindings later takes and clears those bits and reapplies only the parts they cover. Each
 * click goes through a PositionClickListener carrying a source id from 1 to 5, and onItemClick
 * turns that id into one listener method, reading the listener at click time rather than at bind
 * time.
 */
package com.quadanex.maps.databinding;

import app.click.PositionClickListener;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.quadanex.common.app.base.BaseActivity;
import com.quadanex.maps.R;
import com.quadanex.maps.ui.area.AreaEditActivity;

import binding.BR;

public class ActivityAreaSettingBindingImpl extends ActivityAreaSettingBinding implements PositionClickListener.ItemClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Views that have ids but no expressions get slots 6 to 10 in the bindings array; slots 0
        // to 5 are the tagged, bound views.
        sViewsWithIds.put(R.id.fl_area_setting_map, 6);
        sViewsWithIds.put(R.id.iv_split_draw, 7);
        sViewsWithIds.put(R.id.select_room_tip_layout, 8);
        sViewsWithIds.put(R.id.area_edit_layout, 9);
        sViewsWithIds.put(R.id.split_tip_layout, 10);
    }

    // dirty flags: 1 status bar field, 2 activity, 4 listener, 8 all
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final LinearLayout paddingLayout;
    @NonNull
    private final ImageView mboundView4;
    @NonNull
    private final ImageView mboundView5;
    // click listeners
    @Nullable
    private final android.view.View.OnClickListener mListener5;
    @Nullable
    private final android.view.View.OnClickListener mListener3;
    @Nullable
    private final android.view.View.OnClickListener mListener4;
    @Nullable
    private final android.view.View.OnClickListener mListener1;
    @Nullable
    private final android.view.View.OnClickListener mListener2;

    public ActivityAreaSettingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills an 11-slot array, one slot per bound or id-only view, which the
        // private constructor unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private ActivityAreaSettingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable fields tracked; slot 0 is the status-bar height field
        // registered in executeBindings.
        super(bindingComponent, root, 1
                , (android.widget.LinearLayout) bindings[9]
                , (android.widget.FrameLayout) bindings[6]
                , (android.widget.ImageView) bindings[7]
                , (android.widget.LinearLayout) bindings[8]
                , (android.widget.LinearLayout) bindings[10]
                , (android.widget.TextView) bindings[1]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[2]
        );
        this.paddingLayout = (android.widget.LinearLayout) bindings[0];
        // The tags serve only to find views during mapBindings, so each is cleared once its view
        // is captured.
        this.paddingLayout.setTag(null);
        this.mboundView4 = (android.widget.ImageView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.ImageView) bindings[5];
        this.mboundView5.setTag(null);
        this.firstText.setTag(null);
        this.thirdText.setTag(null);
        this.secondText.setTag(null);
        setRootTag(root);
        // listeners
        mListener5 = new PositionClickListener(this, 5);
        mListener3 = new PositionClickListener(this, 3);
        mListener4 = new PositionClickListener(this, 4);
        mListener1 = new PositionClickListener(this, 1);
        mListener2 = new PositionClickListener(this, 2);
        // invalidateAll replaces the initial all-bits value with 0x8 alone, so the first
        // executeBindings sets the padding and attaches all five click listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assignment, not OR: a full rebind covers every partial change, since each block in
            // executeBindings tests 0x8.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts as pending, including the listener bit that no binding block
            // reads.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void onItemClick(int sourceId, android.view.View callbackArg_0) {
        // localize variables for thread safety
        // listener_!= null
        boolean listener_IOSCom = false;
        // listener
        AreaEditActivity.BottomMenu listener = this.listener;

        // Routing set in executeBindings: 1 firstText onMergeClick, 2 secondText onSplitStart, 3
        // thirdText onRenameClick, 4 mboundView4 onSelectModeBack, 5 mboundView5 onSplitClick;
        // with a null listener the click is dropped.
        switch (sourceId) {
            case 1: {
                listener_IOSCom = (listener) != (null);
                if (listener_IOSCom) {
                    listener.onMergeClick();
                }
                break;
            }
            case 2: {
                listener_IOSCom = (listener) != (null);
                if (listener_IOSCom) {
                    listener.onSplitStart();
                }
                break;
            }
            case 3: {
                listener_IOSCom = (listener) != (null);
                if (listener_IOSCom) {
                    listener.onRenameClick();
                }
                break;
            }
            case 4: {
                listener_IOSCom = (listener) != (null);
                if (listener_IOSCom) {
                    listener.onSelectModeBack();
                }
                break;
            }
            case 5: {
                listener_IOSCom = (listener) != (null);
                if (listener_IOSCom) {
                    listener.onSplitClick();
                }
                break;
            }
        }
    }

    @Override
    public void setListener(@Nullable AreaEditActivity.BottomMenu Listener) {
        // The 0x4 bit only marks the binding pending; no block in executeBindings tests it,
        // because the listener is read when a click happens.
        this.listener = Listener;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.listener);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Unknown ids return false; a value of the wrong type for a known id throws
        // ClassCastException at the cast.
        if (BR.activity == variableId) {
            setActivity((BaseActivity) variable);
        } else if (BR.listener == variableId) {
            setListener((AreaEditActivity.BottomMenu) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setActivity(@Nullable BaseActivity Activity) {
        this.activity = Activity;
        synchronized (this) {
            // 0x2 lies inside the 0xb mask, so a new activity makes the next pass re-read its
            // status-bar field and update the padding.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.activity);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Slot 0 is the only observed field, registered by updateRegistration(0, ...) in
            // executeBindings.
            case 0:
                return onChangeActivityStatusBarHeight((me.hgj.jetpackmvvm.callback.databind.IntObservableField) object, fieldId);
        }
        return false;
    }

    private boolean onChangeActivityStatusBarHeight(me.hgj.jetpackmvvm.callback.databind.IntObservableField Activity_statusBarHeight, int fieldId) {
        // Only a whole-field change (BR._all) marks the padding dirty; any other property id returns false.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            // Returning true asks the base class to schedule a rebind.
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and cleared together under the lock, so a change arriving while binding
        // runs sets fresh bits for the next pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // activity.statusBarHeight.get() != null ? activity.statusBarHeight.get() : 0
        int activityStatusBarHeight = 0;
        // activity.statusBarHeight
        me.hgj.jetpackmvvm.callback.databind.IntObservableField activityStatusBarHeight1 = null;
        BaseActivity activity = this.activity;
        // activity.statusBarHeight.get()
        int activityStatusBarHeightGet = 0;
        // activity.statusBarHeight != null
        boolean activityStatusBarHeightJavaLangObjectNull = false;

        // 0xb combines the status-bar field (1), activity (2) and full-rebind (8) bits.
        if ((dirtyFlags & 0xbL) != 0) {

            if (activity != null) {
                // read activity.statusBarHeight
                activityStatusBarHeight1 = activity.getStatusBarHeight();
            }
            // Moves observation to the current field, or drops it when the activity or its field
            // is null.
            updateRegistration(0, activityStatusBarHeight1);

            // read activity.statusBarHeight != null
            activityStatusBarHeightJavaLangObjectNull = (activityStatusBarHeight1) != (null);
            if (activityStatusBarHeightJavaLangObjectNull) {


                // read activity.statusBarHeight.get()
                activityStatusBarHeightGet = ViewDataBinding.safeUnbox(activityStatusBarHeight1.get());
            }


            // read activity.statusBarHeight.get() != null ? activity.statusBarHeight.get() : 0
            activityStatusBarHeight = activityStatusBarHeightJavaLangObjectNull ? activityStatusBarHeightGet : 0;
        }
        if ((dirtyFlags & 0xbL) != 0) {

            // Example: a field holding 24 pads the root by 24; a null activity or field pads it by
            // 0.
            ViewBindingAdapter.setPaddingTop(this.paddingLayout, activityStatusBarHeight);
        }
        // The click listeners never change, so they are attached only on a full rebind.
        if ((dirtyFlags & 0x8L) != 0) {

            this.mboundView4.setOnClickListener(mListener4);
            this.mboundView5.setOnClickListener(mListener5);
            this.firstText.setOnClickListener(mListener1);
            this.thirdText.setOnClickListener(mListener3);
            this.secondText.setOnClickListener(mListener2);
        }
    }

}
