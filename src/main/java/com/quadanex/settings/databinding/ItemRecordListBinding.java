package com.quadanex.settings.databinding;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

/**
 * A view binding class for the layout {@code item_record_list}.
 */
public final class ItemRecordListBinding implements ViewBinding {

  /**
   * Root CardView of the item_record_list layout, returned as is by getRoot.
   */
  @NonNull
  private CardView rootView;

  public ItemRecordListBinding(@NonNull CardView rootView) {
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
