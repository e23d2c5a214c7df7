/*
 * Declares the typed binding for the 330 control screen: the data-binding base class plus eight
 * public tab views and two layout variables, a click handler and an activity. The constructor
 * receives every view in the layout but keeps only the three tab layouts and the five tab icons.
 * The setters are left to ActivityControlMain330BindingImpl, which stores the variables and
 * schedules a rebind.
 */
package com.quadanex.control.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.quadanex.common.app.base.BaseActivity;
import com.quadanex.control.ui.ControlMain330Activity;

import me.majiajie.pagerbottomtabstrip.PageNavigationView;

public abstract class ActivityControlMain330Binding extends ViewDataBinding {
  /**
   * These are not null once the binding is built. The implementation fills them from fixed slots
   * of its mapped view array and attaches click listeners to them on the first binding pass.
   */
  @NonNull
  public final LinearLayout firstTabLayout;

  @NonNull
  public final LinearLayout secondTabLayout;

  @NonNull
  public final LinearLayout thirdTabLayout;

  @NonNull
  public final ImageView firstTabIcon;

  @NonNull
  public final ImageView secondTabIcon;

  @NonNull
  public final ImageView thirdTabIcon;

  @NonNull
  public final ImageView fourthTabIcon;

  @NonNull
  public final ImageView fifthTabIcon;

  /**
   * Exposed to the layout under the variable name click, as setVariable in the implementation
   * shows. It is read only when a tab is clicked.
   */
  @Bindable
  protected ControlMain330Activity.ControlClickHandler mPresenter;

  /**
   * The status-bar height field of this activity sets the top padding of the root view.
   */
  @Bindable
  protected BaseActivity mActivity;

  /**
   * _localFieldCount is the number of observables the binding can watch; the implementation passes
   * 1, for the activity's status-bar field. Every argument other than the eight tab views is
   * accepted but not stored.
   */
  protected ActivityControlMain330Binding(Object _bindingComponent, View _root, int _localFieldCount,
      CoordinatorLayout clBottomAdjust, ConstraintLayout clFaultLayout,
      LinearLayout flBottomLayout330, LinearLayout flWaterTitleContent330,
      LinearLayout firstTabLayout, ImageView homeChargeImage, LinearLayout secondTabLayout,
      TextView homeChargeText, ImageView homeCleanImage, LinearLayout thirdTabLayout,
      TextView homeCleanText, LinearLayout homeControlLayout, LinearLayout homeRightControlLayout,
      ImageView firstTabIcon, ImageView ivBatteryImage, ImageView secondTabIcon,
      ImageView ivErrorWarn, ImageView thirdTabIcon, ImageView fourthTabIcon,
      ImageView fifthTabIcon, ImageView ivModeEdge, ImageView ivModeSpot,
      LottieAnimationView lavGifView, FrameLayout layoutMap, LinearLayout llAreaLayout,
      LinearLayout llBatteryLayout, LinearLayout llDebugLog330, LinearLayout llModeEdge,
      LinearLayout llModeSpot, LinearLayout llStatusCleaning330, PageNavigationView pnvPowerTab,
      PageNavigationView pnvWaterLvTab, TextView tvDebug330, TextView tvDebugScroll330,
      TextView tvDevName, TextView tvDevStatus, TextView tvErrorContent, TextView tvErrorTitle,
      TextView tvHomeArea, TextView tvHomeAreaText, TextView tvHomeBattery,
      TextView tvHomeBatteryStatus, TextView tvHomeTime, TextView tvHomeTimeText,
      TextView tvModeEdge, TextView tvModeSpot, TextView txtPowerName, TextView txtWaterLvName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstTabLayout = firstTabLayout;
    this.secondTabLayout = secondTabLayout;
    this.thirdTabLayout = thirdTabLayout;
    this.firstTabIcon = firstTabIcon;
    this.secondTabIcon = secondTabIcon;
    this.thirdTabIcon = thirdTabIcon;
    this.fourthTabIcon = fourthTabIcon;
    this.fifthTabIcon = fifthTabIcon;
  }

  /**
   * In the implementation, null is allowed and makes every tab click do nothing.
   */
  public abstract void setPresenter(@Nullable ControlMain330Activity.ControlClickHandler presenter);

  public abstract void setActivity(@Nullable BaseActivity activity);

}
