/*
 * Binds the password change layout, whose only bound value is the root ConstraintLayout's top
 * padding, set to the host activity's status bar height. setActivity stores the activity and marks
 * bit 0x2, and invalidateAll sets 0x4. A change to the activity's IntObservableField, registered
 * in slot 0, marks bit 0x1. executeBindings takes and clears those bits and, if any is set, reads
 * the height and applies it as padding. The form views are found by id in a thirteen-slot array
 * and passed to the parent.
 */
package com.quadanex.mine.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.quadanex.common.app.base.BaseActivity;
import com.quadanex.mine.R;

import me.hgj.jetpackmvvm.callback.databind.IntObservableField;

import binding.BR;

public class ActivityModifyPasswordBindingImpl extends ActivityModifyPasswordBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // These ids fill slots 2 to 12; slot 0 (the root) and slot 1 (the container) are found by
        // their tags.
        sViewsWithIds.put(R.id.title_name, 2);
        sViewsWithIds.put(R.id.ed_old_password, 3);
        sViewsWithIds.put(R.id.cb_is_show_pwd_old, 4);
        sViewsWithIds.put(R.id.ll_pwd_content, 5);
        sViewsWithIds.put(R.id.ed_new_password, 6);
        sViewsWithIds.put(R.id.cb_is_show_pwd, 7);
        sViewsWithIds.put(R.id.ll_pwd_confirm_content, 8);
        sViewsWithIds.put(R.id.ed_new_confirm_pwd, 9);
        sViewsWithIds.put(R.id.cb_is_show_confirm_pwd, 10);
        sViewsWithIds.put(R.id.tv_change_password_tip, 11);
        sViewsWithIds.put(R.id.btn_register, 12);
    }
    @NonNull
    private final ConstraintLayout mboundView0;

    private long mDirtyFlags = -1L;

    public ActivityModifyPasswordBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ActivityModifyPasswordBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are reordered to match the parent constructor's parameters: slot 12 (the button)
        // goes first and slot 1 (the container) goes eighth.
        super(bindingComponent, root, 1
            , (Button) bindings[12]
            , (CheckBox) bindings[10]
            , (CheckBox) bindings[7]
            , (CheckBox) bindings[4]
            , (EditText) bindings[9]
            , (EditText) bindings[6]
            , (EditText) bindings[3]
            , (FrameLayout) bindings[1]
            , (LinearLayout) bindings[8]
            , (LinearLayout) bindings[5]
            , (TextView) bindings[2]
            , (TextView) bindings[11]
            );
        // container is the field the parent constructor set from slot 1.
        this.container.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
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
            // 0x4 is this layout's full-refresh bit and lies in the 0x7 mask, so the first pass
            // sets the padding.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            if (BR.activity == variableId) {
                setActivity((BaseActivity) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setActivity(@Nullable BaseActivity Activity) {
        this.mActivity = Activity;
        synchronized(this) {
            // Here 0x2 marks a new activity, because this layout has no presenter bit.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.activity);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeActivityStatusBarHeight((IntObservableField) object, fieldId);
        }
        return false;
    }
    private boolean onChangeActivityStatusBarHeight(IntObservableField ActivityStatusBarHeight, int fieldId) {
        // Only BR._all marks the height dirty; other ids return false.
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
            // Taking and clearing the flags under the lock keeps any bit set by a concurrent
            // setter for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Integer activityStatusBarHeightGet = null;
        BaseActivity activity = mActivity;
        IntObservableField activityStatusBarHeight = null;
        int boundPaddingTop = 0;

        // 0x7 covers all three bits (height 0x1, activity 0x2, full refresh 0x4), so any change
        // recomputes the padding. For example, setActivity alone gives 0x2 & 0x7 = 2.
        if ((dirtyFlags & 0x7L) != 0) {
                if (activity != null) {
                    // read activity.statusBarHeight
                    activityStatusBarHeight = activity.getStatusBarHeight();
                }
                // Moves slot 0's listener to the current field, or empties the slot when the
                // activity is null.
                updateRegistration(0, activityStatusBarHeight);

                if (activityStatusBarHeight != null) {
                    // read activity.statusBarHeight.get()
                    activityStatusBarHeightGet = activityStatusBarHeight.get();
                }

                // A missing activity or missing field gives padding 0.
                boundPaddingTop = ViewDataBinding.safeUnbox(activityStatusBarHeightGet);
        }
        // batch finished
        if ((dirtyFlags & 0x7L) != 0) {
            ViewBindingAdapter.setPaddingTop(this.mboundView0, boundPaddingTop);
        }
    }
}
