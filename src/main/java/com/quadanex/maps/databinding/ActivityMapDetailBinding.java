/*
 * Abstract data binding for the map detail screen, holding the bindable activity and menu handler
 * variables and exposing the action button view; the concrete subclass implements both setters,
 * which store the value, mark it dirty and request a rebind.
 */
package com.quadanex.maps.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.quadanex.common.app.base.BaseActivity;
import com.quadanex.maps.ui.MapDetailActivity;

public abstract class ActivityMapDetailBinding extends ViewDataBinding {

  @Bindable
  protected BaseActivity activity;

  @Bindable
  protected MapDetailActivity.MenuHandler listener;

  /**
   * Button whose clicks reach the menu handler's set-current action.
   */
  @NonNull
  public final Button actionButton;

  protected ActivityMapDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button actionButton, FrameLayout flMapDetail) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionButton = actionButton;
  }

  public abstract void setListener(@Nullable MapDetailActivity.MenuHandler listener);

  public abstract void setActivity(@Nullable BaseActivity activity);
}
