/*
 * Holds typed references to the four views with ids in the share-tip dialog layout, so callers
 * need no lookups. The layout has no bindable variables.
 */
package com.quadanex.res.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Data-binding base for the share_tip_dialog layout: its views with ids, no variables.
 */
public abstract class ShareTipDialogBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvNikenameCancel;

  @NonNull
  public final TextView tvNikenameOk;

  /**
   * Filled by the Impl from binding slots 1 to 4, in this parameter order.
   */
  protected ShareTipDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvTitle,
      TextView tvContent,
      TextView tvNikenameCancel,
      TextView tvNikenameOk) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvTitle = tvTitle;
    this.tvContent = tvContent;
    this.tvNikenameCancel = tvNikenameCancel;
    this.tvNikenameOk = tvNikenameOk;
  }
}
