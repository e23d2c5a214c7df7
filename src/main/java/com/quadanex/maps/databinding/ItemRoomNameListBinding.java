/*
 * Holds a room name list item's root CardView and hands it back from getRoot, as the ViewBinding
 * interface requires.
 */
package com.quadanex.maps.databinding;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

public final class ItemRoomNameListBinding implements ViewBinding {

  @NonNull
  private CardView rootView;

  public ItemRoomNameListBinding(@NonNull CardView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }
}
