/*
 * Binds the map detail layout: the activity's observable status bar height becomes the root
 * layout's top padding, and clicks on the icon, action button and title go to the menu handler as
 * delete, set-current and rename. Setters and observable changes OR bits into dirtyFlags and
 * request a rebind; executeBindings takes and clears those bits under the lock and redoes only the
 * work the bits call for. The status bar height field is registered as local field 0, so its
 * changes come back through onFieldChange. Click listeners are attached whenever the 0x8 bit set
 * by invalidateAll is present, and they read the handler at click time.
 */
package com.quadanex.maps.databinding;

import app.click.PositionClickListener;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quadanex.common.app.base.BaseActivity;
import com.quadanex.maps.ui.MapDetailActivity;

import me.hgj.jetpackmvvm.callback.databind.IntObservableField;

import binding.BR;

public class ActivityMapDetailBindingImpl extends ActivityMapDetailBinding implements PositionClickListener.ItemClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewIdMap;

    static {
        includedLayouts = null;
        viewIdMap = new SparseIntArray();
        // Slot 5 of the six-slot bindings array is found by this id; slots 0 to 4 are the views
        // the constructor casts and clears tags on.
        viewIdMap.put(com.quadanex.maps.R.id.fl_map_detail, 5);
    }

    /**
     * Bits: 0x1 status bar field changed, 0x2 listener set, 0x4 activity set, 0x8 full
     * invalidation; read and written under synchronized(this).
     */
    private long dirtyFlags;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final FrameLayout mapContainer;
    @NonNull
    private final ImageView iconView;
    @NonNull
    private final TextView titleView;
    @Nullable
    private final View.OnClickListener secondClickListener;
    @Nullable
    private final View.OnClickListener thirdClickListener;
    @Nullable
    private final View.OnClickListener firstClickListener;

    public ActivityMapDetailBindingImpl(@Nullable DataBindingComponent _bindingComponent, @NonNull View _root) {
        this(_bindingComponent, _root, ViewDataBinding.mapBindings(_bindingComponent, _root, 6, includedLayouts, viewIdMap));
    }

    private ActivityMapDetailBindingImpl(DataBindingComponent _bindingComponent, View _root, Object[] _bindings) {
        // One local observable field: the status bar height, registered at id 0 in
        // executeBindings.
        super(_bindingComponent, _root, 1
                , (Button) _bindings[3]
                , (FrameLayout) _bindings[5]
        );
        // The -1L start is replaced by invalidateAll below, which leaves only 0x8, so the first
        // pass attaches clicks and computes padding.
        this.dirtyFlags = -1L;
        this.actionButton.setTag(null);
        this.rootLayout = (LinearLayout) _bindings[0];
        this.rootLayout.setTag(null);
        this.mapContainer = (FrameLayout) _bindings[1];
        this.mapContainer.setTag(null);
        this.iconView = (ImageView) _bindings[2];
        this.iconView.setTag(null);
        this.titleView = (TextView) _bindings[4];
        this.titleView.setTag(null);
        this.setRootTag(_root);
        // Ids 1, 2 and 3 are the source ids onItemClick switches on: delete, set-current and
        // rename.
        this.secondClickListener = new PositionClickListener(this, 2);
        this.thirdClickListener = new PositionClickListener(this, 3);
        this.firstClickListener = new PositionClickListener(this, 1);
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
        // Only a whole-object change of the observable marks the binding dirty; other field ids
        // return false.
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
        if (BR.listener == variableId) {
            setListener((MapDetailActivity.MenuHandler) variable);
        }
        else if (BR.activity == variableId) {
            setActivity((BaseActivity) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setListener(@Nullable MapDetailActivity.MenuHandler Listener) {
        this.listener = Listener;
        synchronized(this) {
            // Bit 0x2 lies outside both masks in executeBindings, so a new handler causes no view
            // work; clicks read the field when they happen.
            this.dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.listener);
        super.requestRebind();
    }
    @Override
    public void setActivity(@Nullable BaseActivity Activity) {
        this.activity = Activity;
        synchronized(this) {
            this.dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.activity);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Snapshot and clear under the lock so changes arriving during this pass set fresh bits
        // for the next one.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        int activityStatusBarHeightGet = 0;
        java.lang.Integer activityStatusBarHeightGetJavaLangObjectNull = null;
        IntObservableField activityStatusBarHeight = null;
        com.quadanex.common.app.base.BaseActivity activity = this.activity;

        // Mask 0xd covers field change, activity change and full invalidation; for example
        // setListener alone (0x2) skips this block.
        if ((dirtyFlags & 0xdL) != 0) {



                if (activity != null) {
                    // read activity.statusBarHeight
                    activityStatusBarHeight = activity.getStatusBarHeight();
                }
                // Points local field 0 at the current activity's field, or drops the registration
                // when it is null, so only that field triggers onFieldChange.
                updateRegistration(0, activityStatusBarHeight);


                if (activityStatusBarHeight != null) {
                    // read activity.statusBarHeight.get()
                    activityStatusBarHeightGetJavaLangObjectNull = activityStatusBarHeight.get();
                }


                // safeUnbox turns a null Integer into 0, so a missing activity or empty field
                // gives zero top padding, while a stored 48 gives 48.
                activityStatusBarHeightGet = androidx.databinding.ViewDataBinding.safeUnbox(activityStatusBarHeightGetJavaLangObjectNull);
        }
        // Only a full invalidation reattaches the three click listeners.
        if ((dirtyFlags & 0x8L) != 0) {

            this.actionButton.setOnClickListener(this.secondClickListener);
            this.iconView.setOnClickListener(this.firstClickListener);
            this.titleView.setOnClickListener(this.thirdClickListener);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            androidx.databinding.adapters.ViewBindingAdapter.setPaddingTop(this.rootLayout, activityStatusBarHeightGet);
        }
    }
    // callback impls
    @Override
    public final void onItemClick(int sourceId, android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.quadanex.maps.ui.MapDetailActivity.MenuHandler listener = this.listener;
        // listener != null
        boolean listenerJavaLangObjectNull = false;



        // With no handler set, clicks do nothing.
        listenerJavaLangObjectNull = (listener) != (null);
        if (listenerJavaLangObjectNull) {




            // Ids outside 1 to 3 fall through without a call.
            switch(sourceId) {
                case 1: {
                    listener.onDeleteClick();
                    break;
                }
                case 2: {
                    listener.onSetCurrentClick();
                    break;
                }
                case 3: {
                    listener.onRenameClick();
                    break;
                }
            }
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit remains, including before the first executeBindings.
            return dirtyFlags != 0;
        }
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, dropping earlier bits; 0x8 alone still falls in the 0xd
                // padding mask and also reattaches clicks.
                dirtyFlags = 0x8L;
        }
        requestRebind();
    }
}
