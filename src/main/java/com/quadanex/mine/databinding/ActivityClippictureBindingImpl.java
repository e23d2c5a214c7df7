/*
 * Binding for the clip-image layout that finds the root FrameLayout, the ClipImageLayout and the
 * two text views, but binds no values to them. setActivity accepts the activity variable and
 * ignores it, and onFieldChange always reports no change. executeBindings only clears the dirty
 * flags, so a rebind never touches a view.
 */
package com.quadanex.mine.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quadanex.common.app.base.BaseActivity;
import com.quadanex.mine.R;
import com.quadanex.res.ui.ClipImageLayout;

import binding.BR;

public class ActivityClippictureBindingImpl extends ActivityClippictureBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // These ids fill slots 1 to 3 of the four-slot array; slot 0 is the tagged root.
        sViewsWithIds.put(R.id.clipImageLayout, 1);
        sViewsWithIds.put(R.id.tv_clip_cancel, 2);
        sViewsWithIds.put(R.id.tv_clip_ok, 3);
    }
    @NonNull
    private final FrameLayout mboundView0;

    /**
     * All bits stay set until invalidateAll, so hasPendingBindings reports true until the first
     * executeBindings clears them.
     */
    private long mDirtyFlags = -1L;

    public ActivityClippictureBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivityClippictureBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable slots: nothing here is registered for change callbacks.
        super(bindingComponent, root, 0
            , (ClipImageLayout) bindings[1]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            );
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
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
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Returns true for the activity variable even though it is dropped, so callers see it
            // as accepted; any other id returns false.
            if (BR.activity == variableId) {
                setActivity((BaseActivity) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    // The activity is not used by this layout.
    public void setActivity(@Nullable BaseActivity Activity) {
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // With nothing to bind, clearing the flags is the method's only effect.
            mDirtyFlags = 0;
        }
    }
}
