/*
 * Declares the typed binding for the main control screen: the data-binding base class with public
 * views and two layout variables, an activity and a ProxyClick handler. The constructor receives
 * every view and two included-layout bindings. It stores only one card view, four layouts and
 * seven icons, under field names that differ from the parameters that fill them. Both setters are
 * abstract.
 */
package com.quadanex.control.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.tabs.TabLayout;
import com.quadanex.common.app.base.BaseActivity;
import com.quadanex.control.ui.ControlMainActivity;
import com.quadanex.control.view.SegmentedGroup;

public abstract class ActivityControlMainBinding extends ViewDataBinding {
  /**
   * Several field names here do not match the views they hold; the constructor shows which
   * parameter fills each one.
   */
  @NonNull
  public final CardView cardView;

  @NonNull
  public final LinearLayout topLayout;

  @NonNull
  public final LinearLayout middleLayout;

  @NonNull
  public final LinearLayout leftLayout;

  @NonNull
  public final LinearLayout rightLayout;

  @NonNull
  public final ImageView firstIcon;

  @NonNull
  public final ImageView secondIcon;

  @NonNull
  public final ImageView thirdIcon;

  @NonNull
  public final ImageView fourthIcon;

  @NonNull
  public final ImageView fifthIcon;

  @NonNull
  public final ImageView sixthIcon;

  @NonNull
  public final ImageView seventhIcon;

  /**
   * Both variables are assigned only through the abstract setters, and both setters accept null.
   */
  @Bindable
  protected BaseActivity mActivity;

  @Bindable
  protected ControlMainActivity.ProxyClick mProxyClick;

  /**
   * Mapping: topLayout takes controlLayout330 and middleLayout takes controlLayout360. leftLayout
   * takes firstToolbarText and rightLayout takes firstToolbarText3. firstIcon takes
   * ivControlMapImage1, and secondIcon through seventhIcon take ivControlShowMapControl1 through
   * ivControlShowMapControl6. The remaining arguments, including mCleanConfigBinding and
   * mCleanCustomBinding, are accepted but not kept.
   */
  protected ActivityControlMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout bottom, CardView cardView, LinearLayout controlLayout330, LinearLayout controlLayout360,
      ImageView firstToolbarIcon, LinearLayout firstToolbarText, TextView firstToolbarText1,
      ImageView firstToolbarText2, LinearLayout firstToolbarText3, TextView firstToolbarText4,
      LinearLayout flBottomLayout, LinearLayout flWaterTitleContent, ImageView ivControlMapImage,
      ImageView ivControlMapImage1, ImageView ivControlShowMapControl,
      ImageView ivControlShowMapControl1, ImageView ivControlShowMapControl2,
      ImageView ivControlShowMapControl3, ImageView ivControlShowMapControl4,
      ImageView ivControlShowMapControl5, ImageView ivControlShowMapControl6,
      LottieAnimationView lottieAnimationView, LayoutCleanConfigBinding mCleanConfigBinding,
      LayoutCleanCustomBinding mCleanCustomBinding, FrameLayout pagePlaceholder,
      LinearLayout panelModeLayout, LinearLayout panelPowerLayout, LinearLayout panelRootLayout,
      LinearLayout panelWaterLayout, RadioButton rb01, RadioButton rb02,
      SegmentedGroup segmentGroup, TabLayout tabMode, TextView txtPage01, TextView txtPage02,
      TextView txtPower, TextView txtWater, TextView txtWorkingMode01, TextView txtWorkingMode02,
      TextView txtWorkingMode03, TextView txtWorkingMode04, TextView txtWorkingMode05,
      TextView txtWorkingMode06, TextView txtWorkingMode07) {
    // _localFieldCount goes straight to the base class, which uses it to size its table of watched
    // observables.
    super(_bindingComponent, _root, _localFieldCount);
    this.cardView = cardView;
    this.topLayout = controlLayout330;
    this.middleLayout = controlLayout360;
    this.leftLayout = firstToolbarText;
    this.rightLayout = firstToolbarText3;
    this.firstIcon = ivControlMapImage1;
    this.secondIcon = ivControlShowMapControl1;
    this.thirdIcon = ivControlShowMapControl2;
    this.fourthIcon = ivControlShowMapControl3;
    this.fifthIcon = ivControlShowMapControl4;
    this.sixthIcon = ivControlShowMapControl5;
    this.seventhIcon = ivControlShowMapControl6;
  }

  public abstract void setProxyClick(@Nullable ControlMainActivity.ProxyClick ProxyClick);

  public abstract void setActivity(@Nullable BaseActivity activity);

}
