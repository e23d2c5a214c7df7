/*
 * Keeps the root LinearLayout's top padding equal to the height held in the activity's status bar
 * height field. Changes arrive in three ways: setActivity sets bit 0x2, the observed field sets
 * bit 0x1 through onFieldChange, and invalidateAll sets bit 0x4. executeBindings takes and clears
 * those bits under the lock, reads the height, moves the observer to the current field and applies
 * the padding. Every change to the flags happens inside synchronized(this), so setters and field
 * callbacks cannot overwrite each other's bits.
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

public class ActivityPrivacyPolicyBindingImpl extends ActivityPrivacyPolicyBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // Slot 1 of the bindings array is the web view found by this id. Slot 0 is the root, which
    // mapBindings places itself.
    sViewsWithIds.put(R.id.wv_content, 1);
  }
  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;

  public ActivityPrivacyPolicyBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // The 2 is the number of slots mapBindings fills: the root at 0 and the web view at 1.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }
  private ActivityPrivacyPolicyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 1 is the local field count: one observable slot, id 0, used for the status bar height
    // field.
    super(bindingComponent, root, 1
        , (android.webkit.WebView) bindings[1]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    // mapBindings locates bound views by their tags, so the tag is cleared once the view is
    // mapped.
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Replaces the initial all-ones flags with the invalidate bit, so the first executeBindings
    // computes the padding.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 0x4 falls inside the 0x7 mask in executeBindings, so a full invalidation recomputes
        // the padding even when neither the activity nor the field changed.
        mDirtyFlags = 0x4;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Any nonzero bit means a rebind is still outstanding. Before invalidateAll runs, the
        // field's all-ones value also counts as pending.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      // Any id other than activity returns false, telling the caller this layout has no such
      // variable.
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
      // Bit 0x2 records that the activity reference itself was replaced.
      mDirtyFlags |= 0x2L;
    }
    // notifyPropertyChanged informs observers of this binding. requestRebind then schedules
    // executeBindings to apply the new value.
    notifyPropertyChanged(BR.activity);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        // Slot 0 is the only registered observable. Any other slot returns false, meaning nothing
        // was dirtied.
        return onChangeActivityPaddingTop((me.hgj.jetpackmvvm.callback.databind.IntObservableField) object, fieldId);
    }
    return false;
  }
  private boolean onChangeActivityPaddingTop(me.hgj.jetpackmvvm.callback.databind.IntObservableField ActivityPaddingTop, int fieldId) {
    // Only a whole-object change (BR._all) marks the padding dirty; any other field id reports no
    // change.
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
      // The flags are copied and zeroed under the lock. Changes that arrive while the views are
      // being updated set fresh bits and cause another pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    com.quadanex.common.app.base.BaseActivity activity = mActivity;
    int activityPaddingTopInt0 = 0;
    me.hgj.jetpackmvvm.callback.databind.IntObservableField activityPaddingTop = null;
    java.lang.Integer activityPaddingTopGet = null;

    // 0x7 is field 0x1, activity 0x2 and invalidate 0x4. For example, setActivity alone leaves
    // 0x2, and 0x2 & 0x7 = 0x2, which is nonzero, so the height is re-read.
    if ((dirtyFlags & 0x7L) != 0) {
      if (activity != null) {
        // read activity.getStatusBarHeight()
        activityPaddingTop = activity.getStatusBarHeight();
      }
      // Points slot 0 at the field returned now, replacing any earlier one. A null activity passes
      // null here.
      updateRegistration(0, activityPaddingTop);


      if (activityPaddingTop != null) {
        // read activity.getStatusBarHeight().get()
        activityPaddingTopGet = activityPaddingTop.get();
      }

      // safeUnbox turns a null Integer into 0. With no activity, no field or no value, the top
      // padding becomes 0.
      activityPaddingTopInt0 = androidx.databinding.ViewDataBinding.safeUnbox(activityPaddingTopGet);
    }
    if ((dirtyFlags & 0x7L) != 0) {
      androidx.databinding.adapters.ViewBindingAdapter.setPaddingTop(this.mboundView0, activityPaddingTopInt0);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
