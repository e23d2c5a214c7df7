package com.quadanex.settings.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * A view binding class for the layout {@code item_plan_list}.
 */
public final class ItemPlanListBinding implements ViewBinding {

  /**
   * Root FrameLayout of the item_plan_list layout, returned as is by getRoot.
   */
  @NonNull
  private FrameLayout rootView;

  public ItemPlanListBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  /**
   * The root of the item.
   */
  @Override
  @NonNull
  public final FrameLayout getRoot() {
    return rootView;
  }
}
