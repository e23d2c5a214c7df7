/*
 * Keeps the root LinearLayout's top padding equal to the activity's status bar height field.
 * setActivity sets bit 0x2, the observed field sets 0x1 through onFieldChange, and invalidateAll
 * sets 0x4, each under synchronized(this). executeBindings takes and clears the bits, re-registers
 * slot 0 on the current field and applies the unboxed height as padding. The web view and text
 * view are handed to the superclass with no bound values.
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

public class ActivityUserAgreementBindingImpl extends ActivityUserAgreementBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // The web view fills slot 1 and the text view slot 2. Slot 0 is the root, found by tag.
    sViewsWithIds.put(R.id.wv_agreement, 1);
    sViewsWithIds.put(R.id.tv_user_agreement, 2);
  }
  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;

  public ActivityUserAgreementBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // The 3 slots are the root, the web view and the text view.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private ActivityUserAgreementBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // One observable slot (0) for the status bar height field. The casts must follow the
    // superclass constructor's parameter order.
    super(bindingComponent, root, 1
        , (android.widget.TextView) bindings[2]
        , (android.webkit.WebView) bindings[1]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    // Clears the tag mapBindings used to find the root.
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Sets the invalidate bit so the first pass applies the padding.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 0x4 lies inside mask 0x7, so a full invalidation recomputes the padding.
        mDirtyFlags = 0x4;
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
    boolean variableSet = true;
      // Any other variable id returns false.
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
    // Only BR._all marks the padding dirty.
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
      // Snapshot and clear under the lock, so later changes set fresh bits for another pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    com.quadanex.common.app.base.BaseActivity activity = mActivity;
    int activityPaddingTopInt0 = 0;
    me.hgj.jetpackmvvm.callback.databind.IntObservableField activityPaddingTop = null;
    java.lang.Integer activityPaddingTopGet = null;

    // Example: setActivity sets 0x2, and 0x2 & 0x7 is nonzero, so the height is read from the new
    // activity.
    if ((dirtyFlags & 0x7L) != 0) {
      if (activity != null) {
        // read activity.getStatusBarHeight()
        activityPaddingTop = activity.getStatusBarHeight();
      }
      // Moves slot 0 to the field returned now. With a null activity, null is registered.
      updateRegistration(0, activityPaddingTop);


      if (activityPaddingTop != null) {
        // read activity.getStatusBarHeight().get()
        activityPaddingTopGet = activityPaddingTop.get();
      }

      // safeUnbox gives 0 for a null Integer, so there is no padding without a height.
      activityPaddingTopInt0 = androidx.databinding.ViewDataBinding.safeUnbox(activityPaddingTopGet);
    }
    if ((dirtyFlags & 0x7L) != 0) {
      // Same 0x7 mask as above, so the padding uses this pass's value.
      androidx.databinding.adapters.ViewBindingAdapter.setPaddingTop(this.mboundView0, activityPaddingTopInt0);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
