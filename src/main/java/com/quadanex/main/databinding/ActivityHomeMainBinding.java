/*
 * Declares the abstract data binding for the home activity layout; a concrete subclass resolves
 * the layout's views and accepts the clickHandler variable through setClickHandler.
 */
package com.quadanex.main.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.quadanex.main.ui.MainActivity;

public abstract class ActivityHomeMainBinding extends ViewDataBinding {
  protected ActivityHomeMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BottomNavigationView bottomTab, FrameLayout flActMain) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Receives the StartupListener bound to the layout's clickHandler variable; null is allowed.
   */
  public abstract void setClickHandler(@Nullable MainActivity.StartupListener clickHandler);
}
