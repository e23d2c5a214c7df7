/*
 * Wraps an already inflated RelativeLayout as a ViewBinding; getRoot returns the view passed to
 * the constructor, with no child references.
 */
package com.quadanex.mine.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ItemMoreDeviceViewBinding implements ViewBinding {
  @NonNull
  private RelativeLayout rootView;

  public ItemMoreDeviceViewBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

}
