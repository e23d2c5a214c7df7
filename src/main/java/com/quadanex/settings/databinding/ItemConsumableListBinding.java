package com.quadanex.settings.databinding;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

/**
 * A view binding class for the layout {@code item_consumable_list}.
 */
public final class ItemConsumableListBinding implements ViewBinding {

  /**
   * Root CardView of the item_consumable_list layout, returned as is by getRoot.
   */
  @NonNull
  private CardView rootView;

  public ItemConsumableListBinding(@NonNull CardView rootView) {
    this.rootView = rootView;
  }

  /**
   * The root of the item.
   */
  @Override
  @NonNull
  public final CardView getRoot() {
    return rootView;
  }
}
