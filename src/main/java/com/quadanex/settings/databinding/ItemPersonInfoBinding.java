package com.quadanex.settings.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * A view binding class for the layout {@code item_person_info}.
 */
public final class ItemPersonInfoBinding implements ViewBinding {

  /**
   * Root LinearLayout of the item_person_info layout, returned as is by getRoot.
   */
  @NonNull
  private LinearLayout rootView;

  public ItemPersonInfoBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  /**
   * The root of the item.
   */
  @Override
  @NonNull
  public final LinearLayout getRoot() {
    return rootView;
  }
}
