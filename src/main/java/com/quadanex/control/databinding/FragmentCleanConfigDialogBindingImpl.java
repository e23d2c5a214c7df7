/*
 * Concrete binding for the clean-config dialog layout: it collects the root and twelve id'd views
 * into a 13-slot array and passes the twelve views to the abstract parent. It declares no
 * variables and observes no fields, so its dirty-flag cycle only covers the first bind.
 * invalidateAll sets the single flag, and executeBindings clears it without touching any view.
 */
package com.quadanex.control.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.quadanex.control.R;

public class FragmentCleanConfigDialogBindingImpl extends FragmentCleanConfigDialogBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludedLayouts;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludedLayouts = null;
        // Slot 0 is the root, so the ids take slots 1 to 12 and mapBindings is asked for 13.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.im_close, 1);
        sViewsWithIds.put(R.id.txt_power_name, 2);
        sViewsWithIds.put(R.id.pnv_power_tab, 3);
        sViewsWithIds.put(R.id.fl_water_title_content, 4);
        sViewsWithIds.put(R.id.txt_water_lv_name, 5);
        sViewsWithIds.put(R.id.pnv_water_lv_tab, 6);
        sViewsWithIds.put(R.id.ll_mode_edge, 7);
        sViewsWithIds.put(R.id.iv_mode_edge, 8);
        sViewsWithIds.put(R.id.tv_mode_edge, 9);
        sViewsWithIds.put(R.id.ll_mode_spot, 10);
        sViewsWithIds.put(R.id.iv_mode_spot, 11);
        sViewsWithIds.put(R.id.tv_mode_spot, 12);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    public FragmentCleanConfigDialogBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludedLayouts, sViewsWithIds));
    }
    private FragmentCleanConfigDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A field count of 0 means no observable slots, which matches onFieldChange always
        // returning false. The casts put slots into the parent's parameter order, so bindings[4],
        // fl_water_title_content, comes first.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[10]
            , (me.majiajie.pagerbottomtabstrip.PageNavigationView) bindings[3]
            , (me.majiajie.pagerbottomtabstrip.PageNavigationView) bindings[6]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[5]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Clears the root's tag before setRootTag records this binding on root.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 0 is the only flag; while it is set, hasPendingBindings returns true.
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables exist here; any id returns true and the value is not stored.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // With no expressions to evaluate, a pass only clears the pending flag.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
