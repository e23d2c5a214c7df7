/*
 * Base binding for the create-map tip dialog. It holds the title, content, cancel and OK text
 * views located by the subclass, each set once in the constructor. It declares no variables, so
 * the views are reached only through these fields.
 */
package com.quadanex.res.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Data-binding base for the create_map_tip_dialog layout: its views with ids, no variables.
 */
public abstract class CreateMapTipDialogBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvCreateMapCancel;

  @NonNull
  public final TextView tvCreateMapOk;

  protected CreateMapTipDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvTitle,
      TextView tvContent,
      TextView tvCreateMapCancel,
      TextView tvCreateMapOk) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvTitle = tvTitle;
    this.tvContent = tvContent;
    this.tvCreateMapCancel = tvCreateMapCancel;
    this.tvCreateMapOk = tvCreateMapOk;
  }
}
