/*
 * Holds the carpet settings screen's three switches and two bindable variables: a handler for row
 * taps and the activity whose status bar height pads the top. The Impl in this package implements
 * the abstract setters; it flags each change and schedules a rebind.
 */
package com.quadanex.settings.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.quadanex.common.app.base.BaseActivity;

/**
 * Base binding for the activity_robot_setting_carpet layout: the activity (status bar padding) and the handler its rows call.
 */
public abstract class ActivityRobotSettingCarpetBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.Switch swTurboCarpetSetting;

  @NonNull
  public final android.widget.Switch swAvoidCarpetSetting;

  @NonNull
  public final android.widget.Switch swDisplayCarpetSetting;

  @Bindable
  protected com.quadanex.settings.ui.robot.CarpetSettingActivity.ToolbarListener mHandler;

  /**
   * While this is null, the Impl's bind sets the top padding to 0.
   */
  @Bindable
  protected BaseActivity mActivity;

  /**
   * The switches come from binding slots 4 to 6, in this parameter order.
   */
  protected ActivityRobotSettingCarpetBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.Switch swTurboCarpetSetting,
      android.widget.Switch swAvoidCarpetSetting,
      android.widget.Switch swDisplayCarpetSetting) {
    super(_bindingComponent, _root, _localFieldCount);
    this.swTurboCarpetSetting = swTurboCarpetSetting;
    this.swAvoidCarpetSetting = swAvoidCarpetSetting;
    this.swDisplayCarpetSetting = swDisplayCarpetSetting;
  }

  public abstract void setHandler(@Nullable com.quadanex.settings.ui.robot.CarpetSettingActivity.ToolbarListener handler);

  public abstract void setActivity(@Nullable BaseActivity activity);
}
