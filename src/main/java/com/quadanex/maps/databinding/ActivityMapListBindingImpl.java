/*
 * Binds the map list layout: the activity's observable status bar height becomes the root layout's
 * top padding, and a click on the label calls the handler's create-map action. Setters and the
 * observable field OR bits into dirtyFlags and request a rebind, and executeBindings takes and
 * clears them under the lock before doing only the matching work. The height field is registered
 * as local field 0 so its changes return through onFieldChange. The click listener is attached on
 * the 0x8 bit from invalidateAll and reads the handler at click time.
 */
package com.quadanex.maps.databinding;

import app.click.PositionClickListener;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.quadanex.common.app.base.BaseActivity;
import com.quadanex.maps.ui.MapListActivity;

import me.hgj.jetpackmvvm.callback.databind.IntObservableField;

import binding.BR;

public class ActivityMapListBindingImpl extends ActivityMapListBinding implements PositionClickListener.ItemClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewIdMap;

    static {
        includedLayouts = null;
        viewIdMap = new SparseIntArray();
        // Slots 2 and 3 of the four-slot bindings array are found by these ids; slots 0 and 1 are
        // the root and label cast in the constructor.
        viewIdMap.put(com.quadanex.maps.R.id.map_none_layout, 2);
        viewIdMap.put(com.quadanex.maps.R.id.rv_map_list_view, 3);
    }

    /**
     * Bits: 0x1 field changed, 0x2 listener set, 0x4 activity set, 0x8 full invalidation, guarded
     * by synchronized(this).
     */
    private long dirtyFlags;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final TextView label;
    @Nullable
    private final View.OnClickListener clickListener;

    public ActivityMapListBindingImpl(@Nullable DataBindingComponent _bindingComponent, @NonNull View _root) {
        this(_bindingComponent, _root, ViewDataBinding.mapBindings(_bindingComponent, _root, 4, includedLayouts, viewIdMap));
    }

    private ActivityMapListBindingImpl(DataBindingComponent _bindingComponent, View _root, Object[] _bindings) {
        super(_bindingComponent, _root, 1
                , (LinearLayout) _bindings[2]
                , (RecyclerView) _bindings[3]
        );
        // Overwritten by invalidateAll below, which leaves only 0x8.
        this.dirtyFlags = -1L;
        this.rootLayout = (LinearLayout) _bindings[0];
        this.rootLayout.setTag(null);
        this.label = (TextView) _bindings[1];
        this.label.setTag(null);
        this.setRootTag(_root);
        // Source id 1; onItemClick ignores the id and always calls the create-map action when a
        // handler is set.
        this.clickListener = new PositionClickListener(this, 1);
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
        // Only a whole-object change of the observable marks the binding dirty.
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
            setListener((MapListActivity.CreateMapHandler) variable);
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
    public void setListener(@Nullable MapListActivity.CreateMapHandler Listener) {
        this.listener = Listener;
        synchronized(this) {
            // Bit 0x2 is in neither mask below, so replacing the handler needs no rebind work.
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
        // Copy and reset under the lock so changes during this pass queue a new one.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        int activityStatusBarHeightGet = 0;
        java.lang.Integer activityStatusBarHeightGetJavaLangObjectNull = null;
        IntObservableField activityStatusBarHeight = null;
        com.quadanex.common.app.base.BaseActivity activity = this.activity;

        // Mask 0xd is 0x1, 0x4 and 0x8; a listener-only change (0x2) skips the padding read.
        if ((dirtyFlags & 0xdL) != 0) {



                if (activity != null) {
                    // read activity.statusBarHeight
                    activityStatusBarHeight = activity.getStatusBarHeight();
                }
                // Moves the local field 0 registration to the current activity's field, or clears
                // it when that is null.
                updateRegistration(0, activityStatusBarHeight);


                if (activityStatusBarHeight != null) {
                    // read activity.statusBarHeight.get()
                    activityStatusBarHeightGetJavaLangObjectNull = activityStatusBarHeight.get();
                }


                // A null activity or null field value becomes 0 padding; a stored 60 becomes 60.
                activityStatusBarHeightGet = androidx.databinding.ViewDataBinding.safeUnbox(activityStatusBarHeightGetJavaLangObjectNull);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // Applies the height as the root layout's top padding in pixels, keeping content below
            // the status bar.
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingTop(this.rootLayout, activityStatusBarHeightGet);
        }
        // Only the full invalidation bit attaches the label's click listener.
        if ((dirtyFlags & 0x8L) != 0) {

            this.label.setOnClickListener(this.clickListener);
        }
    }
    // callback impls
    @Override
    public final void onItemClick(int sourceId, android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.quadanex.maps.ui.MapListActivity.CreateMapHandler listener = this.listener;
        // listener != null
        boolean listenerJavaLangObjectNull = false;



        // No handler means the click is dropped.
        listenerJavaLangObjectNull = (listener) != (null);
        if (listenerJavaLangObjectNull) {


            listener.onCreateMapClick();
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0;
        }
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces all bits with 0x8, which both masks above include, so padding and the
                // click listener are redone.
                dirtyFlags = 0x8L;
        }
        requestRebind();
    }
}
