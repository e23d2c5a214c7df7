/*
 * Declares the bindable activity variable and the setters that the consumables-list binding
 * implements, one for a list click handler and one for the activity.
 */
package com.quadanex.settings.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.quadanex.common.app.base.BaseActivity;

public abstract class ActivityConsumablesBinding extends ViewDataBinding {
  // variables
  @Bindable protected BaseActivity mActivity;

  /**
   * _localFieldCount tells the base class how many observable slots to track; the implementation
   * passes 1.
   */
  protected ActivityConsumablesBinding(Object _bindingComponent, View _root, int _localFieldCount
      , RecyclerView rvConsumableListView) {
    super(_bindingComponent, _root, _localFieldCount);
  }
  public abstract void setClickHandler(@Nullable com.quadanex.settings.ui.consumables.ConsumablesActivity.ListNavigator ClickHandler);
    public abstract void setActivity(@Nullable BaseActivity Activity);

}
