/*
 * Holds typed references to the six views with ids in the share-deal dialog layout, so callers
 * reach them without lookups. The layout declares no bindable variables, so there are no setters.
 */
package com.quadanex.res.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Data-binding base for the share_deal_dialog layout: its views with ids, no variables.
 */
public abstract class ShareDealDialogBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvFrom;

  @NonNull
  public final TextView tvAccount;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvOk;

  /**
   * The Impl in this package passes the views cast from binding slots 1 to 6, in this parameter
   * order, with a local field count of 0.
   */
  protected ShareDealDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivLogo,
      TextView tvTitle,
      TextView tvFrom,
      TextView tvAccount,
      TextView tvCancel,
      TextView tvOk) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivLogo = ivLogo;
    this.tvTitle = tvTitle;
    this.tvFrom = tvFrom;
    this.tvAccount = tvAccount;
    this.tvCancel = tvCancel;
    this.tvOk = tvOk;
  }
}
