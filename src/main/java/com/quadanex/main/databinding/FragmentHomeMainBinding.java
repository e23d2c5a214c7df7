/*
 * Declares the home fragment's data binding, exposing the content container and the
 * SmartRefreshLayout as public fields and holding the bound AddDeviceClickHandler in
 * mClickHandler. The subclass sets that handler through setClickHandler and reads it when
 * contentLayout is clicked.
 */
package com.quadanex.main.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.quadanex.main.ui.HomeFragment;
import com.quadanex.res.ui.RefreshLottieHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class FragmentHomeMainBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @Bindable
  protected HomeFragment.AddDeviceClickHandler mClickHandler;

  protected FragmentHomeMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout contentLayout, RefreshLottieHeader refreshHeader,
      SmartRefreshLayout refreshLayout, LRecyclerView rvHomeListView,
      ConstraintLayout scrollerLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentLayout = contentLayout;
    this.refreshLayout = refreshLayout;
  }

  public abstract void setClickHandler(@Nullable HomeFragment.AddDeviceClickHandler clickHandler);
}
