/*
 * Locates the four text views of the create-map tip dialog under its LinearLayout root and binds
 * nothing to them. The dirty word starts at -1, and invalidateAll sets it to 1. The first
 * executeBindings clears it, after which hasPendingBindings returns false.
 */
package com.quadanex.res.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quadanex.res.R;

public class CreateMapTipDialogBindingImpl extends CreateMapTipDialogBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts includes = null;
  @Nullable
  private static final SparseIntArray viewsWithIds = new SparseIntArray();
  static {
        // Ids map to slots 1 to 4 in the order title, content, cancel, OK, which the private
        // constructor's casts follow; with the root in slot 0 the count is 5.
        viewsWithIds.put(R.id.tvTitle, 1);
        viewsWithIds.put(R.id.tvContent, 2);
        viewsWithIds.put(R.id.tv_create_map_cancel, 3);
        viewsWithIds.put(R.id.tv_create_map_ok, 4);
      }
  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;
  private long mDirtyFlags = -1L;
  public CreateMapTipDialogBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, includes, viewsWithIds));
  }
  private CreateMapTipDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Zero local field slots, as nothing observable is registered.
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[1]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[4]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 1;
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
    // There are no variables, so every id returns false.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // The pass's only effect is resetting the flags.
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }
}
