/*
 * Binds the about-us layout by giving its root LinearLayout top padding equal to the activity's
 * observable status bar height. setActivity and change notifications from that height field each
 * set a bit in mDirtyFlags and request a rebind. executeBindings then takes and clears the bits
 * under the lock, re-reads the height, re-registers the field as local slot 0 and applies the
 * padding. The bits are 0x1 for a height field change, 0x2 for a replaced activity and 0x4 for a
 * full invalidate.
 */
package com.quadanex.mine.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.quadanex.mine.R;

import me.hgj.jetpackmvvm.callback.databind.IntObservableField;

import binding.BR;

public class ActivityAboutUsBindingImpl extends ActivityAboutUsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The version TextView has no expression but is listed by id, so mapBindings stores it at
        // index 1 for the base constructor.
        sViewsWithIds.put(R.id.tv_about_us_version, 1);
    }

    // views
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * -1 sets every bit, so the binding counts as pending until the first executeBindings clears
     * it.
     */
    private long mDirtyFlags = -1L;

    public ActivityAboutUsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 2 is the number of view slots: the root at 0 and the version TextView at 1.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private ActivityAboutUsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
                , (android.widget.TextView) bindings[1]
        );

        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs; 0x4 alone is enough because executeBindings tests the
            // mask 0x7, which contains it.
            mDirtyFlags = 4L;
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onIntFieldChange((IntObservableField) object, fieldId);
        }
        return false;
    }

    private boolean onIntFieldChange(IntObservableField IntObservable, int fieldId) {
        // Only the _all notification marks the field dirty; notifications for a specific property
        // id return false and trigger no rebind.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.activity == variableId) {
            setActivity((com.quadanex.common.app.base.BaseActivity) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setActivity(@Nullable com.quadanex.common.app.base.BaseActivity Activity) {
        this.mActivity = Activity;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.activity);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and zeroing under the lock means a change that arrives during binding sets
            // new bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int ActivityStatusBarHeight = 0;
        com.quadanex.common.app.base.BaseActivity Activity = mActivity;
        me.hgj.jetpackmvvm.callback.databind.IntObservableField ActivityStatusBarHeightGetJavaLangObject = null;

        if ((dirtyFlags & 0x7L) != 0) {



            if (Activity != null) {
                // read Activity.statusBarHeight
                ActivityStatusBarHeightGetJavaLangObject = Activity.getStatusBarHeight();
            }
            // Called on every pass so the listener follows the current activity's field; passing
            // null releases slot 0.
            updateRegistration(0, ActivityStatusBarHeightGetJavaLangObject);


            // With no activity or no field the height stays 0, and safeUnbox turns a null value
            // into 0, so the padding falls back to 0.
            if (ActivityStatusBarHeightGetJavaLangObject != null) {
                // read Activity.statusBarHeight.get()
                ActivityStatusBarHeight = ViewDataBinding.safeUnbox(ActivityStatusBarHeightGetJavaLangObject.get());
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            ViewBindingAdapter.setPaddingTop(this.mboundView0, ActivityStatusBarHeight);
        }
    }
}
