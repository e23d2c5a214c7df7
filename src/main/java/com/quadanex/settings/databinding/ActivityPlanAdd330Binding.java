/*
 * Declares the bindable activity and the proxy-click variable for the plan-add layout and the
 * setters for both. It is the only binding here that keeps a view: its constructor stores the
 * frame layout in a public field. The four text views it receives are not kept.
 */
package com.quadanex.settings.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.quadanex.common.app.base.BaseActivity;

public abstract class ActivityPlanAdd330Binding extends ViewDataBinding {
  // variables
  @Bindable protected BaseActivity mActivity;

  /**
   * Set once in the constructor from the argument, so it is never reassigned afterwards.
   */
  @NonNull public final android.widget.FrameLayout frameLayout;
  @Bindable protected com.quadanex.settings.ui.plan330.PlanAdd330Activity.ProxyClick mActivityPlanClick;

  protected ActivityPlanAdd330Binding(Object _bindingComponent, View _root, int _localFieldCount
      , FrameLayout frameLayout, TextView tvPlanAdd1, TextView tvPlanAdd2, TextView tvPlanAdd3
      , TextView tvPlanAdd4) {
    // _localFieldCount sets how many observable slots the base class tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.frameLayout = frameLayout;
  }
  public abstract void setProxy(@Nullable com.quadanex.settings.ui.plan330.PlanAdd330Activity.ProxyClick Proxy);
    public abstract void setActivity(@Nullable BaseActivity Activity);

}
