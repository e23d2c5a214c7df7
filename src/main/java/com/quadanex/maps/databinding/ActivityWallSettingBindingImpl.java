/*
 * Binds the wall setting layout: the activity's observable status bar height sets the root
 * layout's top padding, and clicks on the icon and three labels call the actions object to submit
 * walls or add a wall of type 1, 2 or 3. Setters and the observable field OR bits into dirtyFlags
 * and request a rebind; executeBindings snapshots and clears them under the lock and does only the
 * matching work. Unlike the other screens, activity is bit 0x2 and listener 0x4, so the padding
 * mask here is 0xb. Click listeners are attached on the 0x8 bit and read the actions object at
 * click time.
 */
package com.quadanex.maps.databinding;

import app.click.PositionClickListener;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quadanex.common.app.base.BaseActivity;
import com.quadanex.maps.ui.wall.WallSettingActivity;

import me.hgj.jetpackmvvm.callback.databind.IntObservableField;

import binding.BR;

public class ActivityWallSettingBindingImpl extends ActivityWallSettingBinding implements PositionClickListener.ItemClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewIdMap;

    static {
        includedLayouts = null;
        viewIdMap = new SparseIntArray();
        // Slot 6 of the seven-slot bindings array is the map frame found by this id.
        viewIdMap.put(com.quadanex.maps.R.id.fl_wall_setting_map, 6);
    }

    /**
     * Bits: 0x1 field changed, 0x2 activity set, 0x4 listener set, 0x8 full invalidation, guarded
     * by synchronized(this).
     */
    private long dirtyFlags;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final FrameLayout mapContainer;
    @NonNull
    private final ImageView iconView;
    @Nullable
    private final View.OnClickListener fourthClickListener;
    @Nullable
    private final View.OnClickListener thirdClickListener;
    @Nullable
    private final View.OnClickListener firstClickListener;
    @Nullable
    private final View.OnClickListener secondClickListener;

    public ActivityWallSettingBindingImpl(@Nullable DataBindingComponent _bindingComponent, @NonNull View _root) {
        this(_bindingComponent, _root, ViewDataBinding.mapBindings(_bindingComponent, _root, 7, includedLayouts, viewIdMap));
    }

    private ActivityWallSettingBindingImpl(DataBindingComponent _bindingComponent, View _root, Object[] _bindings) {
        // The labels come from slots 3, 5 and 4 in that order, so labelSecond is slot 5 and
        // labelThird slot 4.
        super(_bindingComponent, _root, 1
                , (FrameLayout) _bindings[6]
                , (TextView) _bindings[3]
                , (TextView) _bindings[5]
                , (TextView) _bindings[4]
        );
        // Overwritten by invalidateAll at the end of the constructor, leaving only 0x8.
        this.dirtyFlags = -1L;
        this.rootLayout = (LinearLayout) _bindings[0];
        this.rootLayout.setTag(null);
        this.mapContainer = (FrameLayout) _bindings[1];
        this.mapContainer.setTag(null);
        this.iconView = (ImageView) _bindings[2];
        this.iconView.setTag(null);
        this.labelFirst.setTag(null);
        this.labelSecond.setTag(null);
        this.labelThird.setTag(null);
        this.setRootTag(_root);
        // Ids 1 to 4 map in onItemClick to submitWalls, addType1Wall, addType3Wall and
        // addType2Wall.
        this.fourthClickListener = new PositionClickListener(this, 4);
        this.thirdClickListener = new PositionClickListener(this, 3);
        this.firstClickListener = new PositionClickListener(this, 1);
        this.secondClickListener = new PositionClickListener(this, 2);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onObservableChanged((IntObservableField) object, fieldId);
        }
        return false;
    }
    private boolean onObservableChanged(IntObservableField Observable, int fieldId) {
        // Any change of the observable status bar height field marks the binding dirty.
        if (fieldId == BR._all) {
            synchronized(this) {
                this.dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.activity == variableId) {
            setActivity((BaseActivity) variable);
        }
        else if (BR.listener == variableId) {
            setListener((WallSettingActivity.WallSettingActions) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setListener(@Nullable WallSettingActivity.WallSettingActions Listener) {
        this.listener = Listener;
        synchronized(this) {
            // Bit 0x4 lies outside the 0xb mask, so a new actions object needs no view work.
            this.dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.listener);
        super.requestRebind();
    }
    @Override
    public void setActivity(@Nullable BaseActivity Activity) {
        this.activity = Activity;
        synchronized(this) {
            // Bit 0x2 is inside the 0xb mask, so a new activity re-reads the status bar height.
            this.dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.activity);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock so updates during binding queue another pass.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        int activityStatusBarHeightGet = 0;
        java.lang.Integer activityStatusBarHeightGetJavaLangObjectNull = null;
        com.quadanex.common.app.base.BaseActivity activity = this.activity;
        IntObservableField activityStatusBarHeight = null;

        // Mask 0xb is 0x1, 0x2 and 0x8: field change, activity change or full invalidation.
        if ((dirtyFlags & 0xbL) != 0) {



                if (activity != null) {
                    // read activity.statusBarHeight
                    activityStatusBarHeight = activity.getStatusBarHeight();
                }
                // Local field 0 follows the current activity's field, or is unregistered when that
                // is null.
                updateRegistration(0, activityStatusBarHeight);


                if (activityStatusBarHeight != null) {
                    // read activity.statusBarHeight.get()
                    activityStatusBarHeightGetJavaLangObjectNull = activityStatusBarHeight.get();
                }


                // A null value unboxes to 0; a stored 40 yields 40 pixels of padding.
                activityStatusBarHeightGet = androidx.databinding.ViewDataBinding.safeUnbox(activityStatusBarHeightGetJavaLangObjectNull);
        }
        if ((dirtyFlags & 0xbL) != 0) {

            androidx.databinding.adapters.ViewBindingAdapter.setPaddingTop(this.rootLayout, activityStatusBarHeightGet);
        }
        // Only full invalidation attaches the four click listeners.
        if ((dirtyFlags & 0x8L) != 0) {

            // The icon submits; labelFirst adds a type 1 wall.
            this.iconView.setOnClickListener(this.firstClickListener);
            this.labelFirst.setOnClickListener(this.secondClickListener);
            // labelSecond gets id 4 and labelThird id 3, matching addType2Wall and
            // addType3Wall below.
            this.labelSecond.setOnClickListener(this.fourthClickListener);
            this.labelThird.setOnClickListener(this.thirdClickListener);
        }
    }
    // callback impls
    @Override
    public final void onItemClick(int sourceId, android.view.View callbackArg_0) {
        // localize variables for thread safety
        // listener != null
        boolean listenerJavaLangObjectNull = false;
        com.quadanex.maps.ui.wall.WallSettingActivity.WallSettingActions listener = this.listener;



        // A null actions object makes every click a no-op.
        listenerJavaLangObjectNull = (listener) != (null);
        if (listenerJavaLangObjectNull) {




            // Only ids 1 to 4 are created, and other ids fall through silently.
            switch(sourceId) {
                case 1: {
                    listener.submitWalls();
                    break;
                }
                case 2: {
                    listener.addType1Wall();
                    break;
                }
                case 3: {
                    listener.addType3Wall();
                    break;
                }
                case 4: {
                    listener.addType2Wall();
                    break;
                }
            }
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Nonzero while any bit is pending, including right after construction.
            return dirtyFlags != 0;
        }
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the bits with 0x8 alone, which the 0xb mask includes, so padding and
                // all clicks are redone.
                dirtyFlags = 0x8L;
        }
        requestRebind();
    }
}
