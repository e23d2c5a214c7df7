/*
 * Binds the home activity layout: the constructor resolves its views from the inflated root, then
 * invalidateAll marks everything dirty and schedules a rebind. Pending work is tracked in
 * mDirtyFlags, which executeBindings clears, and every read or write of it is synchronized on the
 * binding. setVariable routes the clickHandler id to setClickHandler and reports any other id as
 * not handled.
 */
package com.quadanex.main.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quadanex.main.R;
import com.quadanex.main.ui.MainActivity;

import binding.BR;

public class ActivityHomeMainBindingImpl extends ActivityHomeMainBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts includes = null;
  @Nullable
  private static final SparseIntArray viewsWithIds = new SparseIntArray();
  static {
        // Slots in the array from mapBindings; slot 0 is the root LinearLayout, so the listed
        // views start at 1.
        viewsWithIds.put(R.id.fl_act_main, 1);
        viewsWithIds.put(R.id.bottomTab, 2);
      }
  // views
  @NonNull
  private final LinearLayout rootLayout;
  /**
   * Starts at -1, all bits set, so the binding counts as pending until invalidateAll narrows it to
   * 0x2.
   */
  private long mDirtyFlags = -1L;
  public ActivityHomeMainBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Asks mapBindings for 3 slots: the root plus the two views listed in viewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includes, viewsWithIds));
  }
  private ActivityHomeMainBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (com.google.android.material.bottomnavigation.BottomNavigationView) bindings[2]
        , (android.widget.FrameLayout) bindings[1]
        );
    this.rootLayout = (android.widget.LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    // Associates this binding with root so it can be found from the view later.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 2;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Any nonzero value, including the initial -1, means executeBindings has not run since the
        // last change.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    if (BR.clickHandler == variableId) {
      setClickHandler((com.quadanex.main.ui.MainActivity.StartupListener) variable);
    }
    else {
      variableSet = false;
    }
    // false tells the caller the id does not belong to this layout.
    return variableSet;
  }

  @Override
  public void setClickHandler(@Nullable MainActivity.StartupListener ClickHandler) {
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }
}
