/*
 * Abstract data binding for the wall setting screen, holding the bindable activity and wall
 * actions variables and exposing three label views; the concrete subclass wires each label to a
 * wall-type action and implements the setters.
 */
package com.quadanex.maps.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.quadanex.common.app.base.BaseActivity;
import com.quadanex.maps.ui.wall.WallSettingActivity;

public abstract class ActivityWallSettingBinding extends ViewDataBinding {

  /**
   * Clicking it calls addType1Wall.
   */
  @NonNull
  public final TextView labelFirst;

  /**
   * Clicking it calls addType2Wall.
   */
  @NonNull
  public final TextView labelSecond;

  /**
   * Clicking it calls addType3Wall.
   */
  @NonNull
  public final TextView labelThird;

  @Bindable
  protected BaseActivity activity;

  /**
   * Receives the submit and add-wall actions from the icon and label clicks.
   */
  @Bindable
  protected WallSettingActivity.WallSettingActions listener;

  protected ActivityWallSettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flWallSettingMap, TextView labelFirst, TextView labelSecond, TextView labelThird) {
    super(_bindingComponent, _root, _localFieldCount);
    this.labelFirst = labelFirst;
    this.labelSecond = labelSecond;
    this.labelThird = labelThird;
  }

  public abstract void setListener(@Nullable WallSettingActivity.WallSettingActions listener);

  public abstract void setActivity(@Nullable BaseActivity activity);
}
