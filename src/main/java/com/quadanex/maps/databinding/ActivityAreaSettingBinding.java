/*
 * Declares the binding base class for the area-setting layout. It keeps three text views as public
 * final fields and the activity and bottom-menu listener as @Bindable variables. The concrete
 * subclass implements both setters.
 */
package com.quadanex.maps.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.quadanex.common.app.base.BaseActivity;
import com.quadanex.maps.ui.area.AreaEditActivity;

public abstract class ActivityAreaSettingBinding extends ViewDataBinding {
  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView thirdText;

  @NonNull
  public final TextView secondText;

  /**
   * The subclass reads this when binding; null is allowed and gives status-bar padding of 0.
   */
  @Bindable
  protected BaseActivity activity;

  @Bindable
  protected AreaEditActivity.BottomMenu listener;

  /**
   * Only the three TextView arguments are stored; this class keeps none of the other views passed
   * in.
   */
  protected ActivityAreaSettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout areaEditLayout, FrameLayout flAreaSettingMap, ImageView ivSplitDraw,
      LinearLayout selectRoomTipLayout, LinearLayout splitTipLayout, TextView firstText,
      TextView thirdText, TextView secondText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstText = firstText;
    this.thirdText = thirdText;
    this.secondText = secondText;
  }

  public abstract void setListener(@Nullable AreaEditActivity.BottomMenu listener);

  public abstract void setActivity(@Nullable BaseActivity activity);
}
