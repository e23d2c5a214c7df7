/*
 * Wraps an already inflated FrameLayout as a ViewBinding; getRoot hands back that same view, and
 * no child views are held.
 */
package com.quadanex.mine.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ItemFeedbackImageViewBinding implements ViewBinding {
  @NonNull
  private FrameLayout rootView;

  public ItemFeedbackImageViewBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

}
