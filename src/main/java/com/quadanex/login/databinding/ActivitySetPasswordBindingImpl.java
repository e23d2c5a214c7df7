/*
 * Keeps the root ConstraintLayout's top padding equal to the activity's status bar height field.
 * setActivity sets bit 0x2, the observed field sets 0x1 through onFieldChange, and invalidateAll
 * sets 0x4, each under synchronized(this). executeBindings takes and clears the bits, moves the
 * slot-0 observer to the current field, unboxes the height and applies it as padding. The content
 * frame and the id-only views are cast and handed to the superclass but get no bound values.
 */
package com.quadanex.login.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.quadanex.common.app.base.BaseActivity;
import com.quadanex.login.R;

import binding.BR;

public class ActivitySetPasswordBindingImpl extends ActivitySetPasswordBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // These ids fill slots 2 to 10. Slot 0 (root) and slot 1 (content frame) are found by tag.
    sViewsWithIds.put(R.id.title_name, 2);
    sViewsWithIds.put(R.id.ll_pwd_content, 3);
    sViewsWithIds.put(R.id.ed_register_password, 4);
    sViewsWithIds.put(R.id.cb_is_show_pwd, 5);
    sViewsWithIds.put(R.id.ll_pwd_confirm_content, 6);
    sViewsWithIds.put(R.id.ed_register_confirm_pwd, 7);
    sViewsWithIds.put(R.id.cb_is_show_confirm_pwd, 8);
    sViewsWithIds.put(R.id.tv_forget_password_tip, 9);
    sViewsWithIds.put(R.id.btn_reset, 10);
  }
  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  public ActivitySetPasswordBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // The 11 slots run from the root at 0 to btn_reset at 10.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }
  private ActivitySetPasswordBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // One observable slot (0) for the status bar height field. The cast views must follow the
    // superclass constructor's parameter order.
    super(bindingComponent, root, 1
        , (android.widget.Button) bindings[10]
        , (android.widget.CheckBox) bindings[8]
        , (android.widget.CheckBox) bindings[5]
        , (android.widget.EditText) bindings[7]
        , (android.widget.EditText) bindings[4]
        , (android.widget.FrameLayout) bindings[1]
        , (android.widget.LinearLayout) bindings[6]
        , (android.widget.LinearLayout) bindings[3]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[9]
        );
    // Clears the tags that mapBindings used to locate these views.
    this.flContent.setTag(null);
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Sets the invalidate bit so the first pass computes the padding.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 0x4 is inside mask 0x7, so a full invalidation always recomputes the padding.
        mDirtyFlags = 0x4;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Any set bit means executeBindings still has work to do.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      // Any id other than activity returns false.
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
      // Bit 0x2 records that the activity reference changed.
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.activity);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        // Slot 0 is the only observable. Other slots return false.
        return onChangeActivityPaddingTop((me.hgj.jetpackmvvm.callback.databind.IntObservableField) object, fieldId);
    }
    return false;
  }
  private boolean onChangeActivityPaddingTop(me.hgj.jetpackmvvm.callback.databind.IntObservableField ActivityPaddingTop, int fieldId) {
    // Only a whole-object change (BR._all) marks the padding dirty.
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
      // Snapshot and clear under the lock, so bits set during the update start a new pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    com.quadanex.common.app.base.BaseActivity activity = mActivity;
    int activityPaddingTopInt0 = 0;
    me.hgj.jetpackmvvm.callback.databind.IntObservableField activityPaddingTop = null;
    java.lang.Integer activityPaddingTopGet = null;

    // Example: the height field changes and sets 0x1. 0x1 & 0x7 = 0x1, so the height is re-read.
    if ((dirtyFlags & 0x7L) != 0) {
      if (activity != null) {
        // read activity.getStatusBarHeight()
        activityPaddingTop = activity.getStatusBarHeight();
      }
      // Re-points slot 0 at the field returned now. With no activity, null is registered.
      updateRegistration(0, activityPaddingTop);


      if (activityPaddingTop != null) {
        // read activity.getStatusBarHeight().get()
        activityPaddingTopGet = activityPaddingTop.get();
      }

      // A null Integer unboxes to 0, so the padding becomes 0.
      activityPaddingTopInt0 = androidx.databinding.ViewDataBinding.safeUnbox(activityPaddingTopGet);
    }
    if ((dirtyFlags & 0x7L) != 0) {
      // Same 0x7 mask as above, so the padding written is the value just computed.
      androidx.databinding.adapters.ViewBindingAdapter.setPaddingTop(this.mboundView0, activityPaddingTopInt0);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
