/*
 * Declares the views and bindable variables of the settings main layout: three switches, eleven
 * frame rows (ten numbered plus flWaterElect) and six text views. The generated subclass's
 * constructor hands all of them over once. The twenty view fields are final and non-null, so
 * callers reach them directly without lookups. The two variables are protected and change only
 * through setPresenter and setActivity.
 */
package com.quadanex.settings.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.quadanex.common.app.base.BaseActivity;
import com.quadanex.settings.ui.SettingsMainActivity;

/**
 * Base binding for the settings main layout: the activity (status bar padding) and the presenter
 * its rows and switches call.
 */
public abstract class ActivitySettingsMainBinding extends ViewDataBinding {
  @NonNull
  public final Switch mainSwitch;
  @NonNull
  public final FrameLayout frameLayout1;
  @NonNull
  public final FrameLayout frameLayout2;
  @NonNull
  public final FrameLayout frameLayout3;
  @NonNull
  public final FrameLayout frameLayout4;
  @NonNull
  public final FrameLayout frameLayout5;
  @NonNull
  public final FrameLayout frameLayout6;
  @NonNull
  public final FrameLayout frameLayout7;
  @NonNull
  public final FrameLayout frameLayout8;
  @NonNull
  public final FrameLayout frameLayout9;
  @NonNull
  public final FrameLayout frameLayout10;
  @NonNull
  public final FrameLayout flWaterElect;
  @NonNull
  public final Switch secondSwitch;
  @NonNull
  public final TextView tvAiRecognition;
  @NonNull
  public final TextView tvQuiet;
  @NonNull
  public final TextView tvRobotName;
  @NonNull
  public final TextView tvSettingQuietTime;
  @NonNull
  public final TextView tvSettingRobotVersion;
  @NonNull
  public final TextView tvSettingsPlanCount;
  @NonNull
  public final Switch thirdSwitch;

  /**
   * Null until setActivity is called, so any code that reads it must handle the unset case.
   */
  @Bindable
  protected BaseActivity mActivity;

  /**
   * Typed as SettingsMainActivity.MenuClickHandler, not the SettingsClickHandler of the 330
   * layout. One object can serve both bindings only if it implements both types.
   */
  @Bindable
  protected SettingsMainActivity.MenuClickHandler mPresenter;

  /**
   * The arguments are taken by position. Swapping two of the same type would still compile yet
   * bind the wrong view.
   */
  protected ActivitySettingsMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Switch mainSwitch, FrameLayout frameLayout1, FrameLayout frameLayout2, FrameLayout frameLayout3,
      FrameLayout frameLayout4, FrameLayout frameLayout5, FrameLayout frameLayout6, FrameLayout frameLayout7,
      FrameLayout frameLayout8, FrameLayout frameLayout9, FrameLayout frameLayout10, FrameLayout flWaterElect,
      Switch secondSwitch, TextView tvAiRecognition, TextView tvQuiet, TextView tvRobotName,
      TextView tvSettingQuietTime, TextView tvSettingRobotVersion, TextView tvSettingsPlanCount,
      Switch thirdSwitch) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mainSwitch = mainSwitch;
    this.frameLayout1 = frameLayout1;
    this.frameLayout2 = frameLayout2;
    this.frameLayout3 = frameLayout3;
    this.frameLayout4 = frameLayout4;
    this.frameLayout5 = frameLayout5;
    this.frameLayout6 = frameLayout6;
    this.frameLayout7 = frameLayout7;
    this.frameLayout8 = frameLayout8;
    this.frameLayout9 = frameLayout9;
    this.frameLayout10 = frameLayout10;
    this.flWaterElect = flWaterElect;
    this.secondSwitch = secondSwitch;
    this.tvAiRecognition = tvAiRecognition;
    this.tvQuiet = tvQuiet;
    this.tvRobotName = tvRobotName;
    this.tvSettingQuietTime = tvSettingQuietTime;
    this.tvSettingRobotVersion = tvSettingRobotVersion;
    this.tvSettingsPlanCount = tvSettingsPlanCount;
    this.thirdSwitch = thirdSwitch;
  }

  /**
   * Abstract, so the generated subclass decides how setting the presenter marks the binding dirty.
   */
  public abstract void setPresenter(@Nullable SettingsMainActivity.MenuClickHandler presenter);

  public abstract void setActivity(@Nullable BaseActivity activity);
}
