/*
 * Abstract data binding for the map list screen, holding the bindable activity and create-map
 * handler variables; the concrete subclass stores each one, marks it dirty and requests a rebind.
 */
package com.quadanex.maps.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.quadanex.common.app.base.BaseActivity;
import com.quadanex.maps.ui.MapListActivity;

public abstract class ActivityMapListBinding extends ViewDataBinding {

  @Bindable
  protected BaseActivity activity;

  /**
   * Handler whose create-map action runs when the label is clicked.
   */
  @Bindable
  protected MapListActivity.CreateMapHandler listener;

  protected ActivityMapListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout mapNoneLayout, RecyclerView rvMapListView) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setListener(@Nullable MapListActivity.CreateMapHandler listener);

  public abstract void setActivity(@Nullable BaseActivity activity);
}
