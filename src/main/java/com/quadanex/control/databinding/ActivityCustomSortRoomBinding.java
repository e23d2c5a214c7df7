package com.quadanex.control.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.quadanex.common.app.base.BaseActivity;

/**
 * Base binding for activity_custom_sort_room: the activity whose status bar height pads the root. The page finds
 * its views by id.
 */
public abstract class ActivityCustomSortRoomBinding extends ViewDataBinding {
  @Bindable
  protected BaseActivity mActivity;

  protected ActivityCustomSortRoomBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setActivity(@Nullable BaseActivity activity);

}
