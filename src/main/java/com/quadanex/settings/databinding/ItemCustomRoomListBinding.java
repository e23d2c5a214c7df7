package com.quadanex.settings.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * A view binding class for the layout {@code item_custom_room_list}.
 */
public final class ItemCustomRoomListBinding implements ViewBinding {

  /**
   * Root ConstraintLayout of the item_custom_room_list layout, returned as is by getRoot.
   */
  @NonNull
  private ConstraintLayout rootView;

  public ItemCustomRoomListBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  /**
   * The root of the item.
   */
  @Override
  @NonNull
  public final ConstraintLayout getRoot() {
    return rootView;
  }
}
