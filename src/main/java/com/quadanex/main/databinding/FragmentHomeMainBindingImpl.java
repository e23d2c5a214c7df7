/*
 * Binds the home fragment layout and sends clicks on contentLayout to the bound
 * AddDeviceClickHandler. The constructor maps five views, creates one PositionClickListener tied
 * to this binding and calls invalidateAll, which sets dirty bit 0x2 so the first executeBindings
 * installs that listener on contentLayout. setClickHandler only stores the handler and sets bit
 * 0x1; since onItemClick reads mClickHandler at click time, the listener never needs reinstalling
 * when the handler changes.
 */
package com.quadanex.main.databinding;

import app.click.PositionClickListener;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quadanex.main.R;
import com.quadanex.main.ui.HomeFragment;

import binding.BR;

public class FragmentHomeMainBindingImpl extends FragmentHomeMainBinding implements PositionClickListener.ItemClickCallback {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts includes = null;
  @Nullable
  private static final SparseIntArray viewsWithIds = new SparseIntArray();
  static {
        // Slots in the bindings array; slot 0 is the root SmartRefreshLayout and slot 1 is
        // contentLayout, which has no entry in this id table.
        viewsWithIds.put(R.id.refreshHeader, 2);
        viewsWithIds.put(R.id.scrollerLayout, 3);
        viewsWithIds.put(R.id.rv_home_list_view, 4);
      }
  // listeners
  @Nullable
  private final android.view.View.OnClickListener mCallback1;
  private long mDirtyFlags = -1L;
  public FragmentHomeMainBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, includes, viewsWithIds));
  }
  private FragmentHomeMainBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.LinearLayout) bindings[1]
        , (com.quadanex.res.ui.RefreshLottieHeader) bindings[2]
        , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[0]
        , (com.github.jdsjlzx.recyclerview.LRecyclerView) bindings[4]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
        );
    this.contentLayout.setTag(null);
    this.refreshLayout.setTag(null);
    setRootTag(root);
    // listeners
    mCallback1 = new PositionClickListener(this, 1);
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
      setClickHandler((com.quadanex.main.ui.HomeFragment.AddDeviceClickHandler) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setClickHandler(@Nullable HomeFragment.AddDeviceClickHandler ClickHandler) {
    this.mClickHandler = ClickHandler;
    synchronized(this) {
        // Bit 0x1 marks the handler as changed; executeBindings acts only on 0x2, so this bit is
        // just cleared on the next pass.
        mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.clickHandler);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        // Snapshot and reset under the lock, so changes made while binding start a fresh pass
        // instead of being lost.
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    // Example: after construction the flags are 2, so 2 & 0x2 installs the listener; after only
    // setClickHandler they are 1 and nothing is reinstalled.
    if ((dirtyFlags & 0x2L) != 0) {
      this.contentLayout.setOnClickListener(mCallback1);
    }
  }

  @Override
  public final void onItemClick(int callbackArg_0, android.view.View callbackArg_1) {
    com.quadanex.main.ui.HomeFragment.AddDeviceClickHandler clickHandler = mClickHandler;
    // clickHandler != null
    boolean clickHandlerJavaLangObjectNull = false;



    // A click before setClickHandler, or after it is set to null, does nothing; copying the field
    // first keeps the check and the call on the same reference.
    clickHandlerJavaLangObjectNull = (clickHandler) != (null);
    if (clickHandlerJavaLangObjectNull) {




      clickHandler.onAddDeviceClick();
    }
  }
}
