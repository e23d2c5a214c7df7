/*
 * Wraps the LinearLayout that forms the entire detail content item and returns it from getRoot,
 * exposing no child views.
 */
package com.quadanex.main.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ItemDevMsgDetailContentBinding implements ViewBinding {
  @NonNull
  private LinearLayout rootView;

  public ItemDevMsgDetailContentBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
