/*
 * Declares the view fields and bindable variables of the settings layout that the generated
 * implementation fills in. The constructor receives the six views that carry IDs and stores each
 * once. The presenter and activity are set afterwards through the abstract setters, and the
 * implementation marks the binding dirty and schedules a rebind.
 */
package com.quadanex.settings.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.quadanex.common.app.base.BaseActivity;

/**
 * Base binding for the activity_settings_main_330 layout: the activity (status bar padding) and the presenter its rows call.
 */
public abstract class ActivitySettingsMain330Binding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView tvRobotName;

  @NonNull
  public final android.widget.TextView tvSettingRobotVersion;

  @NonNull
  public final android.widget.TextView tvSettingQuietTime;

  @NonNull
  public final android.widget.Switch brokenCleanSwitch;

  @NonNull
  public final android.widget.Switch carpetTurboSwitch;

  @NonNull
  public final android.widget.Switch edgeCleanSwitch;

  /**
   * Its methods are called when rows are tapped. It is read at tap time, so it may be set or
   * replaced after the views exist.
   */
  @Bindable
  protected com.quadanex.settings.ui.SettingsMain330Activity.SettingsClickHandler mPresenter;

  /**
   * While this is null, the root's top padding binds to 0.
   */
  @Bindable
  protected BaseActivity mActivity;

  /**
   * The views are taken by position, so two arguments of the same type could be swapped without a
   * compile error and bind the wrong view.
   */
  protected ActivitySettingsMain330Binding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView tvRobotName,
      android.widget.TextView tvSettingRobotVersion,
      android.widget.TextView tvSettingQuietTime,
      android.widget.Switch brokenCleanSwitch,
      android.widget.Switch carpetTurboSwitch,
      android.widget.Switch edgeCleanSwitch) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvRobotName = tvRobotName;
    this.tvSettingRobotVersion = tvSettingRobotVersion;
    this.tvSettingQuietTime = tvSettingQuietTime;
    this.brokenCleanSwitch = brokenCleanSwitch;
    this.carpetTurboSwitch = carpetTurboSwitch;
    this.edgeCleanSwitch = edgeCleanSwitch;
  }

  public abstract void setPresenter(@Nullable com.quadanex.settings.ui.SettingsMain330Activity.SettingsClickHandler presenter);

  public abstract void setActivity(@Nullable BaseActivity activity);
}
