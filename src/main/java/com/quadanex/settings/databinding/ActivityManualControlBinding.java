/*
 * Declares the bindable activity variable and its setter for the manual-control layout, whose
 * constructor receives a RemoteControlView along with the usual binding arguments.
 */
package com.quadanex.settings.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.quadanex.common.app.base.BaseActivity;
import com.quadanex.settings.view.RemoteControlView;

public abstract class ActivityManualControlBinding extends ViewDataBinding {
  // variables
  @Bindable protected BaseActivity mActivity;

  /**
   * _localFieldCount sets how many observable slots the base class tracks; the implementation
   * passes 1.
   */
  protected ActivityManualControlBinding(Object _bindingComponent, View _root, int _localFieldCount
      , RemoteControlView cvView) {
    super(_bindingComponent, _root, _localFieldCount);
  }
  public abstract void setActivity(@Nullable BaseActivity Activity);

}
