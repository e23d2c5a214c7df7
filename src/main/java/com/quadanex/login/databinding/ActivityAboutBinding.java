/*
 * Abstract data-binding class for the About screen layout. It exposes five clickable item frames
 * as public fields and declares two bindable variables, a click handler and the hosting activity.
 * A concrete subclass stores those variables and turns them into view updates. Callers set them
 * through setHandler and setActivity rather than writing the protected fields.
 */
package com.quadanex.login.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.quadanex.common.app.base.BaseActivity;
import com.quadanex.login.ui.AboutActivity;

public abstract class ActivityAboutBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout aboutItemFive;

  @NonNull
  public final FrameLayout aboutItemFour;

  @NonNull
  public final FrameLayout aboutItemOne;

  @NonNull
  public final FrameLayout aboutItemThree;

  @NonNull
  public final FrameLayout aboutItemTwo;

  /**
   * Receives the item taps. It is written by setHandler in the concrete subclass.
   */
  @Bindable
  protected AboutActivity.ClickHandler aboutHandler;

  @Bindable
  protected BaseActivity activity;

  /**
   * Hands the binding component, root view and observed-field count to ViewDataBinding, then keeps
   * the five item frames as fields.
   */
  protected ActivityAboutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout aboutContainer, FrameLayout aboutItemFive, FrameLayout aboutItemFour,
      FrameLayout aboutItemOne, FrameLayout aboutItemThree, FrameLayout aboutItemTwo,
      TextView tvAboutClearCache, TextView tvAboutTenantId, TextView tvAboutVersion) {
    super(_bindingComponent, _root, _localFieldCount);
    this.aboutItemFive = aboutItemFive;
    this.aboutItemFour = aboutItemFour;
    this.aboutItemOne = aboutItemOne;
    this.aboutItemThree = aboutItemThree;
    this.aboutItemTwo = aboutItemTwo;
  }

  public abstract void setHandler(@Nullable AboutActivity.ClickHandler handler);

  public abstract void setActivity(@Nullable BaseActivity activity);
}
