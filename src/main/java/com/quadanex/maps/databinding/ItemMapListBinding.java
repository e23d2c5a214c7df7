/*
 * Wraps a map list item's root CardView and returns it from getRoot, meeting ViewBinding without
 * child view fields.
 */
package com.quadanex.maps.databinding;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

public final class ItemMapListBinding implements ViewBinding {

  @NonNull
  private CardView rootView;

  public ItemMapListBinding(@NonNull CardView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }
}
