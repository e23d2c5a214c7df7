/*
 * Wraps a popup item layout's root LinearLayout for the ViewBinding interface. getRoot returns the
 * instance given to the constructor, and no child views are exposed.
 */
package com.quadanex.login.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class PopupItemServerBinding implements ViewBinding {
  @NonNull
  private android.widget.LinearLayout rootView;

  public PopupItemServerBinding(@NonNull android.widget.LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }
}
