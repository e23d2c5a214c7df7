package com.quadanex.settings.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * A view binding class for the layout {@code item_plan_select_list}.
 */
public final class ItemPlanSelectListBinding implements ViewBinding {

  /**
   * Root RelativeLayout of the item_plan_select_list layout, returned as is by getRoot.
   */
  @NonNull
  private RelativeLayout rootView;

  public ItemPlanSelectListBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  /**
   * The root of the item.
   */
  @Override
  @NonNull
  public final RelativeLayout getRoot() {
    return rootView;
  }
}
