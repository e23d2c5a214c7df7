package com.quadanex.settings.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * A view binding class for the layout {@code item_faq_issue_detail}.
 */
public final class ItemFaqIssueDetailBinding implements ViewBinding {

  /**
   * Root LinearLayout of the item_faq_issue_detail layout, returned as is by getRoot.
   */
  @NonNull
  private LinearLayout rootView;

  public ItemFaqIssueDetailBinding(@NonNull LinearLayout rootView) {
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
