package com.quadanex.settings.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * A view binding class for the layout {@code item_faq_list}.
 */
public final class ItemFaqListBinding implements ViewBinding {

  /**
   * Root FrameLayout of the item_faq_list layout, returned as is by getRoot.
   */
  @NonNull
  private FrameLayout rootView;

  public ItemFaqListBinding(@NonNull FrameLayout rootView) {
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
