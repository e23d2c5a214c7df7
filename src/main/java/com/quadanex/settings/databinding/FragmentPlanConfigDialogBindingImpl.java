/*
 * Maps the plan config dialog's views without binding any data: it declares no variables and
 * observes no fields, so its binding pass only clears the dirty flag. mapBindings fills a 7-slot
 * array, with slot 0 holding the root and slots 1 to 6 holding the ids in sViewsWithIds. The
 * private constructor passes those slots to the parent's fields.
 */
package com.quadanex.settings.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quadanex.settings.R;

public class FragmentPlanConfigDialogBindingImpl extends FragmentPlanConfigDialogBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.im_save, 1);
        sViewsWithIds.put(R.id.txt_power_name, 2);
        sViewsWithIds.put(R.id.pnv_power_tab, 3);
        sViewsWithIds.put(R.id.fl_water_title_content, 4);
        sViewsWithIds.put(R.id.txt_water_lv_name, 5);
        sViewsWithIds.put(R.id.pnv_water_lv_tab, 6);
    }

    @NonNull
    private final android.widget.LinearLayout rootLayout;

    /**
     * Starts at -1, which the constructor's call to invalidateAll replaces with 0x1.
     */
    private long mDirtyFlags = -1L;

    public FragmentPlanConfigDialogBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private FragmentPlanConfigDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 as the local field count because nothing is observed, which is why
        // onFieldChange has no cases.
        super(bindingComponent, root, 0, (android.widget.LinearLayout) bindings[4], (android.widget.ImageView) bindings[1], (me.majiajie.pagerbottomtabstrip.PageNavigationView) bindings[3], (me.majiajie.pagerbottomtabstrip.PageNavigationView) bindings[6], (android.widget.TextView) bindings[2], (android.widget.TextView) bindings[5]);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The single bit keeps hasPendingBindings true until the next executeBindings
                // clears it.
                mDirtyFlags = 0x1L;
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

    /**
     * Accepts every id and stores nothing, because this binding has no variables.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing is bound, so the pass only resets the flags, which makes hasPendingBindings
            // return false afterward.
            mDirtyFlags = 0;
        }
    }
}
