/*
 * Declares the bindable activity and the action proxy for the more-settings layout, plus their
 * setters. Its constructor receives three text views, for the robot id, the robot MAC and the time
 * zone.
 */
package com.quadanex.settings.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.quadanex.common.app.base.BaseActivity;

public abstract class ActivityMoreSettingBinding extends ViewDataBinding {
  // variables
  @Bindable protected BaseActivity mActivity;

  @Bindable protected com.quadanex.settings.ui.more.MoreSettingActivity.MoreSettingActions mProxy;

  /**
   * _localFieldCount sets the number of observable slots; the text views are accepted but not
   * stored in fields here.
   */
  protected ActivityMoreSettingBinding(Object _bindingComponent, View _root, int _localFieldCount
      , TextView tvRobotId, TextView tvRobotMac, TextView tvTimeZone) {
    super(_bindingComponent, _root, _localFieldCount);
  }
  public abstract void setProxy(@Nullable com.quadanex.settings.ui.more.MoreSettingActivity.MoreSettingActions Proxy);
    public abstract void setActivity(@Nullable BaseActivity Activity);

}
