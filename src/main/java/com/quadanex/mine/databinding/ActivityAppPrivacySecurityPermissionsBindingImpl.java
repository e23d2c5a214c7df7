/*
 * Binds a layout whose root LinearLayout gets top padding equal to the host activity's status bar
 * height, and whose second FrameLayout sends clicks to the presenter's openAppSettings.
 * setActivity and setPresenter store their variable and set a bit in mDirtyFlags. executeBindings
 * takes and clears those bits under the lock. When bit 0x1, 0x4 or 0x8 is set, it re-reads the
 * height and applies it as padding, and it attaches the click listener only on a full invalidation
 * (0x8). The height is an IntObservableField registered in local slot 0, so its changes come back
 * through onFieldChange as bit 0x1. The presenter is read when a click happens, not while binding.
 */
package com.quadanex.mine.databinding;

import app.click.PositionClickListener;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.quadanex.common.app.base.BaseActivity;
import com.quadanex.mine.ui.security.AppPrivacySecurityPermissionsActivity;

import me.hgj.jetpackmvvm.callback.databind.IntObservableField;

import binding.BR;


public class ActivityAppPrivacySecurityPermissionsBindingImpl extends ActivityAppPrivacySecurityPermissionsBinding implements PositionClickListener.ItemClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final FrameLayout mboundView1;
    @NonNull
    private final FrameLayout mboundView2;
    // holds the callback to eventually prevent it from being GC'ed
    @Nullable
    private final View.OnClickListener mCallback1;

    /**
     * All bits start set, so the binding counts as pending until the constructor's invalidateAll
     * narrows the flags to 0x8.
     */
    private long mDirtyFlags = -1L;

    public ActivityAppPrivacySecurityPermissionsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The root's tagged views are gathered into a three-slot array: slot 0 is the root
        // LinearLayout, and slots 1 and 2 are the two FrameLayouts.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ActivityAppPrivacySecurityPermissionsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable slots; slot 0 holds the status bar height field.
        super(bindingComponent, root, 1
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (FrameLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (FrameLayout) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new PositionClickListener(this, 1);
        // Forces the first executeBindings to apply the padding and attach the click listener.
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
            // This assigns instead of ORing; 0x8 alone is enough because both masks in
            // executeBindings, 0xd and 0x8, include it.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            if (BR.presenter == variableId) {
                setPresenter((AppPrivacySecurityPermissionsActivity.PermissionSettingsProxy) variable);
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
    public void setPresenter(@Nullable AppPrivacySecurityPermissionsActivity.PermissionSettingsProxy Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            // Bit 0x2 lies outside both the 0xd and 0x8 masks (0x2 & 0xd = 0), so a new presenter
            // updates no view; onItemClick picks it up from mPresenter at click time.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.presenter);
        super.requestRebind();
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
        // Slot 0 is the only registered observable; any other slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeActivityStatusBarHeight((IntObservableField) object, fieldId);
        }
        return false;
    }
    private boolean onChangeActivityStatusBarHeight(IntObservableField ActivityStatusBarHeight, int fieldId) {
        // Only a BR._all notification marks the height dirty; a notification for any other field
        // id returns false and leaves the padding unchanged.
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
            // Taking and clearing the flags in one locked step means that a setter running during
            // this pass leaves its bit for the next pass and is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Integer activityStatusBarHeightGet = null;
        BaseActivity activity = mActivity;
        IntObservableField activityStatusBarHeight = null;
        int boundPaddingTop = 0;

        // 0xd covers bits 0x1 (height changed), 0x4 (activity replaced) and 0x8 (full refresh).
        // For example, after invalidateAll, 0x8 & 0xd = 8, so this block runs.
        if ((dirtyFlags & 0xdL) != 0) {
                if (activity != null) {
                    // read activity.statusBarHeight
                    activityStatusBarHeight = activity.getStatusBarHeight();
                }
                // Moves slot 0's listener to the current field; when the activity is null, the
                // slot is emptied.
                updateRegistration(0, activityStatusBarHeight);

                if (activityStatusBarHeight != null) {
                    // read activity.statusBarHeight.get()
                    activityStatusBarHeightGet = activityStatusBarHeight.get();
                }

                // A null activity or null field leaves the Integer null, and safeUnbox turns that
                // into 0 padding.
                boundPaddingTop = ViewDataBinding.safeUnbox(activityStatusBarHeightGet);
        }
        // batch finished
        if ((dirtyFlags & 0xdL) != 0) {
            ViewBindingAdapter.setPaddingTop(mboundView0, boundPaddingTop);
        }
        // Only a full invalidation reattaches the listener, and it reuses the same mCallback1
        // instance each time.
        if ((dirtyFlags & 0x8L) != 0) {
            this.mboundView2.setOnClickListener(mCallback1);
        }
    }

    @Override
    public final void onItemClick(int index, View view) {
        AppPrivacySecurityPermissionsActivity.PermissionSettingsProxy presenter = mPresenter;
        boolean hasPresenter = (presenter) != (null);
        if (hasPresenter) {
            presenter.openAppSettings();
        }
    }
}
