package com.quadanex.settings.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * A view binding class for the layout {@code dialog_set_plan}.
 */
public final class DialogSetPlanBinding implements ViewBinding {

  /**
   * Root LinearLayout of the dialog_set_plan layout, returned as is by getRoot.
   */
  @NonNull
  private LinearLayout rootView;

  public DialogSetPlanBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  /**
   * The root of the dialog.
   */
  @Override
  @NonNull
  public final LinearLayout getRoot() {
    return rootView;
  }
}
