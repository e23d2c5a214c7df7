/*
 * Wraps an already inflated LinearLayout as a ViewBinding; getRoot returns the constructor's view
 * unchanged, and no child views are kept.
 */
package com.quadanex.mine.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ItemMaterialHeadViewBinding implements ViewBinding {
  @NonNull
  private LinearLayout rootView;

  public ItemMaterialHeadViewBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

}
