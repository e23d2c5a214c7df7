/*
 * Holds the ten views with ids on the firmware upgrade screen and two bindable variables: a
 * presenter for taps and the activity whose status bar height pads the top. The Impl in this
 * package implements the abstract setters; it flags each change and schedules a rebind.
 */
package com.quadanex.settings.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.quadanex.common.app.base.BaseActivity;

/**
 * Base binding for the activity_robot_upgrade layout: the activity (status bar padding) and the presenter its rows call.
 */
public abstract class ActivityRobotUpgradeBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.Switch autoUpgradeSwitch;

  @NonNull
  public final android.widget.Button btnStartUpgrade;

  @NonNull
  public final android.widget.FrameLayout flHasNewVersion;

  @NonNull
  public final android.widget.ImageView ivUpgradeCurrent;

  @NonNull
  public final android.widget.ImageView ivUpgradeState;

  @NonNull
  public final android.widget.LinearLayout llUpgradeProgress;

  @NonNull
  public final android.widget.TextView tvFirmwareVersion;

  @NonNull
  public final android.widget.TextView tvNewVersion;

  @NonNull
  public final android.widget.TextView tvUpgradeProgress;

  @NonNull
  public final android.widget.TextView tvUpgradeResult;

  /**
   * Read by the Impl's onItemClick for position 2; while this is null, that case does nothing.
   */
  @Bindable
  protected com.quadanex.settings.ui.upgrade.RobotUpgradeActivity.UpgradeButtonHandler mPresenter;

  /**
   * While this is null, the Impl's bind sets the top padding to 0.
   */
  @Bindable
  protected BaseActivity mActivity;

  /**
   * The Impl passes these from binding slots 3 to 12 in this parameter order, so the two orders
   * must change together.
   */
  protected ActivityRobotUpgradeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.Switch autoUpgradeSwitch,
      android.widget.Button btnStartUpgrade,
      android.widget.FrameLayout flHasNewVersion,
      android.widget.ImageView ivUpgradeCurrent,
      android.widget.ImageView ivUpgradeState,
      android.widget.LinearLayout llUpgradeProgress,
      android.widget.TextView tvFirmwareVersion,
      android.widget.TextView tvNewVersion,
      android.widget.TextView tvUpgradeProgress,
      android.widget.TextView tvUpgradeResult) {
    super(_bindingComponent, _root, _localFieldCount);
    this.autoUpgradeSwitch = autoUpgradeSwitch;
    this.btnStartUpgrade = btnStartUpgrade;
    this.flHasNewVersion = flHasNewVersion;
    this.ivUpgradeCurrent = ivUpgradeCurrent;
    this.ivUpgradeState = ivUpgradeState;
    this.llUpgradeProgress = llUpgradeProgress;
    this.tvFirmwareVersion = tvFirmwareVersion;
    this.tvNewVersion = tvNewVersion;
    this.tvUpgradeProgress = tvUpgradeProgress;
    this.tvUpgradeResult = tvUpgradeResult;
  }

  /**
   * A new presenter changes who later taps reach, but it re-applies no view.
   */
  public abstract void setPresenter(@Nullable com.quadanex.settings.ui.upgrade.RobotUpgradeActivity.UpgradeButtonHandler presenter);

  public abstract void setActivity(@Nullable BaseActivity activity);
}
