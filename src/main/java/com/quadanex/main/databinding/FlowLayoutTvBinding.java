/*
 * Holds the TextView that makes up the whole layout and returns it from getRoot; no child views
 * are exposed.
 */
package com.quadanex.main.databinding;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class FlowLayoutTvBinding implements ViewBinding {
  @NonNull
  private TextView rootView;

  public FlowLayoutTvBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }
}
