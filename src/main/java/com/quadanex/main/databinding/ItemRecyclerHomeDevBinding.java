/*
 * Wraps the SwipeMenuView that forms the entire home device list item and returns it from getRoot,
 * exposing no child views.
 */
package com.quadanex.main.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.quadanex.res.ui.SwipeMenuView;

public final class ItemRecyclerHomeDevBinding implements ViewBinding {
  @NonNull
  private SwipeMenuView rootView;

  public ItemRecyclerHomeDevBinding(@NonNull SwipeMenuView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public SwipeMenuView getRoot() {
    return rootView;
  }
}
