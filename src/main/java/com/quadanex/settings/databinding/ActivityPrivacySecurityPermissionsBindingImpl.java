/*
 * Binds the privacy and security permissions layout. The root LinearLayout's top padding follows
 * the activity's status bar height, and one FrameLayout forwards clicks to the handler's
 * openAppSettings. Setters and change notices on the height field only set bits in mDirtyFlags and
 * request a rebind. executeBindings later takes and clears those bits under the object lock, then
 * updates only the views those bits affect. The height field is observed as local field 0, so its
 * changes come back through onFieldChange.
 */
package com.quadanex.settings.databinding;

import app.click.PositionClickListener;

import android.view.View;

import androidx.annotation.Nullable;

import binding.BR;

/**
 * The class is its own click callback, so the single listener built in the constructor calls back
 * into onItemClick.
 */
public class ActivityPrivacySecurityPermissionsBindingImpl extends ActivityPrivacySecurityPermissionsBinding implements PositionClickListener.ItemClickCallback {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @androidx.annotation.NonNull
    private final android.widget.LinearLayout mboundView0;
    @androidx.annotation.NonNull
    private final android.widget.FrameLayout mboundView1;
    @androidx.annotation.NonNull
    private final android.widget.FrameLayout mboundView2;
    // click callbacks
    @Nullable
    private final android.view.View.OnClickListener mCallback4;

    public ActivityPrivacySecurityPermissionsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // mapBindings fills a three-slot array with the tagged views under root. With sIncludes
        // and sViewsWithIds both null, only tagged views fill the slots.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ActivityPrivacySecurityPermissionsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed local fields. Only the status bar height field, in slot
        // 0, is ever registered.
        super(bindingComponent, root, 1
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.FrameLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.FrameLayout) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // listeners
        mCallback4 = new PositionClickListener(this, 1);
        // mDirtyFlags starts as all ones, so this first scheduled pass updates every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs. Bit 0x8 alone is enough, because both the 0xd
                // check and the 0x8 check in executeBindings include it, so padding and listener
                // are both redone.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including 0x2 from setHandler, which executeBindings
            // never tests.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.presenter == variableId) {
            setHandler((com.quadanex.settings.ui.security.PrivacySecurityPermissionsActivity.PermissionsNavigator) variable);
        }
        else if (BR.activity == variableId) {
            setActivity((com.quadanex.common.app.base.BaseActivity) variable);
        }
        else {
            // Returning false tells the caller that the variable id does not belong to this
            // layout.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHandler(@Nullable com.quadanex.settings.ui.security.PrivacySecurityPermissionsActivity.PermissionsNavigator Handler) {
        this.mHandler = Handler;
        synchronized(this) {
            // Bit 0x2 lies outside the 0xd mask, so a new handler redraws nothing. onItemClick
            // reads mHandler at click time instead.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.presenter);
        super.requestRebind();
    }
    @Override
    public void setActivity(@Nullable com.quadanex.common.app.base.BaseActivity Activity) {
        this.mActivity = Activity;
        synchronized(this) {
            // Bit 0x4 lies inside 0xd (0x1|0x4|0x8), so a new activity makes the next pass re-read
            // the status bar height and reset the padding.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.activity);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the IntObservableField registered in executeBindings. No other
                // slot is observed, so other ids return false.
                return onChangeActivityStatusBarHeight((me.hgj.jetpackmvvm.callback.databind.IntObservableField) object, fieldId);
        }
        return false;
    }
    private boolean onChangeActivityStatusBarHeight(me.hgj.jetpackmvvm.callback.databind.IntObservableField ActivityStatusBarHeight, int fieldId) {
        // Only a notification carrying BR._all marks the height dirty. Any other id returns false
        // and leaves the views as they are.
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
            // The flags are read and cleared together under the lock. A setter running during this
            // pass then sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // field declarations
        int activityStatusBarHeightGet = 0;
        java.lang.Integer activityStatusBarHeightObservableFieldGet = null;
        // field/variable getters
        com.quadanex.common.app.base.BaseActivity activity = mActivity;
        me.hgj.jetpackmvvm.callback.databind.IntObservableField activityStatusBarHeight = null;

        // Example: after setActivity alone, dirtyFlags is 0x4, and 0x4 & 0xd is 0x4, so the height
        // is read. After setHandler alone, 0x2 & 0xd is 0, so this block is skipped.
        if ((dirtyFlags & 0xdL) != 0) {



                if (activity != null) {
                    // read activity.statusBarHeight
                    activityStatusBarHeight = activity.getStatusBarHeight();
                }
                // Points observation slot 0 at the current activity's height field, so later
                // changes to it reach onFieldChange. It runs even when activity is null.
                updateRegistration(0, activityStatusBarHeight);


                if (activityStatusBarHeight != null) {
                    // read activity.statusBarHeight.get()
                    activityStatusBarHeightObservableFieldGet = activityStatusBarHeight.get();
                }

                    // read androidx.databinding.ViewDataBinding.safeUnbox(activity.statusBarHeight.get())
                    activityStatusBarHeightGet = androidx.databinding.ViewDataBinding.safeUnbox(activityStatusBarHeightObservableFieldGet);
                }
        if ((dirtyFlags & 0xdL) != 0) {

            // safeUnbox turns a null Integer into 0, so with no activity or no height value the
            // top padding becomes 0.
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingTop(this.mboundView0, activityStatusBarHeightGet);
        }
        if ((dirtyFlags & 0x8L) != 0) {

            this.mboundView2.setOnClickListener(mCallback4);
        }
    }
    // callback impls
    @Override
    public final void onItemClick(int sourceId, View view) {
        // localize variables for thread safety
        // handler
        com.quadanex.settings.ui.security.PrivacySecurityPermissionsActivity.PermissionsNavigator handler = mHandler;
        // handler != null
        boolean handlerJavaLangObjectNull = false;



        // sourceId is ignored because this layout has one click listener. Every click goes to
        // openAppSettings, and nothing happens while no handler is set.
        handlerJavaLangObjectNull = (handler) != (null);
        if (handlerJavaLangObjectNull) {


            handler.openAppSettings();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): activity.statusBarHeight
        flag 1 (0x2L): handler
        flag 2 (0x4L): activity
        flag 3 (0x8L): null
    flag mapping end*/

}
