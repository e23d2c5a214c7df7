/*
 * Binds the map-creation tip layout: it pads the root layout by the activity's status-bar height
 * and sends taps on the tip text to ProxyClick.toNewMap. Setters and the observed status-bar field
 * OR bits into mDirtyFlags under a lock and request a rebind. executeBindings takes and clears
 * those bits, then refreshes the padding and, on a full rebind, the click listener.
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
import androidx.databinding.adapters.ViewBindingAdapter;

import com.quadanex.common.app.base.BaseActivity;
import com.quadanex.maps.ui.MapCreateTipActivity;

import binding.BR;

public class ActivityMapCreateTipBindingImpl extends ActivityMapCreateTipBinding implements PositionClickListener.ItemClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    // dirty flags: 1 status bar field, 2 proxy click, 4 activity, 8 all
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final LinearLayout paddingLayout;
    @NonNull
    private final TextView tipText;
    // click listener
    @Nullable
    private final android.view.View.OnClickListener mClickListener;

    public ActivityMapCreateTipBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // No views have ids without expressions, so mapBindings needs only two slots: the root
        // layout at 0 and the tip text at 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private ActivityMapCreateTipBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable field slot, used for the status-bar height.
        super(bindingComponent, root, 1
        );
        this.paddingLayout = (android.widget.LinearLayout) bindings[0];
        this.paddingLayout.setTag(null);
        this.tipText = (android.widget.TextView) bindings[1];
        this.tipText.setTag(null);
        setRootTag(root);
        // listeners
        mClickListener = new PositionClickListener(this, 1);
        // The initial all-bits flags are narrowed to 0x8 here, so the first pass sets the padding
        // and attaches the click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // A full rebind replaces any partial bits, since every binding block also tests 0x8.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void onItemClick(int sourceId, android.view.View callbackArg_0) {
        // localize variables for thread safety
        // proxyClick != null
        boolean proxyClickJavaLangObjectNull = false;
        // proxyClick
        MapCreateTipActivity.ProxyClick proxyClick = this.proxyClick;

        // proxyClick != null
        proxyClickJavaLangObjectNull = (proxyClick) != (null);
        // The source id is not checked because only one listener exists, with id 1; a null
        // ProxyClick drops the tap.
        if (proxyClickJavaLangObjectNull) {


            proxyClick.toNewMap();
        }
    }

    @Override
    public void setProxyClick(@Nullable MapCreateTipActivity.ProxyClick ProxyClick) {
        this.proxyClick = ProxyClick;
        synchronized (this) {
            // Bit 0x2 lies outside both masks tested in executeBindings, so setting the proxy
            // click changes no view; it is read at tap time.
            mDirtyFlags |= 0x2L;
        }
        // The proxy click is published under BR.listener, the same id that setVariable maps to
        // setProxyClick.
        notifyPropertyChanged(BR.listener);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // So setVariable(BR.listener, x) needs a MapCreateTipActivity.ProxyClick; other types fail
        // at the cast, and unknown ids return false.
        if (BR.listener == variableId) {
            setProxyClick((MapCreateTipActivity.ProxyClick) variable);
        } else if (BR.activity == variableId) {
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
            // 0x4 lies inside the 0xd mask, so a new activity makes the next pass re-read its
            // status-bar field and update the padding.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.activity);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Slot 0 matches updateRegistration(0, ...) in executeBindings; no other slots
                // exist.
                return onChangeActivityStatusBarHeight((me.hgj.jetpackmvvm.callback.databind.IntObservableField) object, fieldId);
        }
        return false;
    }

    private boolean onChangeActivityStatusBarHeight(me.hgj.jetpackmvvm.callback.databind.IntObservableField Activity_statusBarHeight, int fieldId) {
        // Only catch-all changes mark the padding dirty; any other property id returns false.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            // True tells the base class to schedule a rebind.
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copy and clear happen together, so changes that arrive during binding are kept for the
        // next pass.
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
        // activity.statusBarHeight != null
        boolean activityStatusBarHeightJavaLangObjectNull = false;
        // activity.statusBarHeight.get()
        int activityStatusBarHeightGet = 0;

        // 0xd combines the status-bar field (1), activity (4) and full-rebind (8) bits.
        if ((dirtyFlags & 0xdL) != 0) {

            if (activity != null) {
                // read activity.statusBarHeight
                activityStatusBarHeight1 = activity.getStatusBarHeight();
            }
            // Switches observation to the current field, or clears it when the activity or its
            // field is null.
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
        if ((dirtyFlags & 0xdL) != 0) {

            // A missing activity or field gives padding 0; a field holding 24 gives 24.
            ViewBindingAdapter.setPaddingTop(this.paddingLayout, activityStatusBarHeight);
        }
        // The listener object never changes, so it is attached only on a full rebind.
        if ((dirtyFlags & 0x8L) != 0) {

            this.tipText.setOnClickListener(mClickListener);
        }
    }

}
