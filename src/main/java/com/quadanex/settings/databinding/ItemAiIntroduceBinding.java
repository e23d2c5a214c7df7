package com.quadanex.settings.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * A view binding class for the layout {@code item_ai_introduce}.
 */
public final class ItemAiIntroduceBinding implements ViewBinding {

  /**
   * Root LinearLayout of the item_ai_introduce layout, returned as is by getRoot.
   */
  @NonNull
  private LinearLayout rootView;

  public ItemAiIntroduceBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  /**
   * The root of the item.
   */
  @Override
  @NonNull
  public final LinearLayout getRoot() {
    return rootView;
  }
}
