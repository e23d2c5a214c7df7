/*
 * Wraps an already inflated CardView as a ViewBinding; getRoot returns the constructor's view
 * unchanged, with no child references.
 */
package com.quadanex.mine.databinding;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

public final class ItemShareDeviceBinding implements ViewBinding {
  @NonNull
  private CardView rootView;

  public ItemShareDeviceBinding(@NonNull CardView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

}
