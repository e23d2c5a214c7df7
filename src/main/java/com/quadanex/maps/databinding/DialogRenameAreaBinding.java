/*
 * Wraps the rename-area dialog's root LinearLayout so callers reach it through the ViewBinding
 * interface.
 */
package com.quadanex.maps.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class DialogRenameAreaBinding implements ViewBinding {

  @NonNull
  private LinearLayout rootView;

  public DialogRenameAreaBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the layout passed to the constructor.
    return rootView;
  }
}
