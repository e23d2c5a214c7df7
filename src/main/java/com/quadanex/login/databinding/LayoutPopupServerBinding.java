/*
 * Wraps a popup layout's root LinearLayout for the ViewBinding interface. getRoot returns the
 * instance passed to the constructor, and no child views are exposed.
 */
package com.quadanex.login.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class LayoutPopupServerBinding implements ViewBinding {
  @NonNull
  private android.widget.LinearLayout rootView;

  public LayoutPopupServerBinding(@NonNull android.widget.LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }
}
