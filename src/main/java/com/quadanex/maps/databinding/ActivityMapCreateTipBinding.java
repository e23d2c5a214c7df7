/*
 * Declares the binding base class for the map-creation tip layout. It holds the activity and a
 * ProxyClick as @Bindable variables, exposes no views as fields, and leaves both setters to the
 * subclass.
 */
package com.quadanex.maps.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.quadanex.common.app.base.BaseActivity;
import com.quadanex.maps.ui.MapCreateTipActivity;

public abstract class ActivityMapCreateTipBinding extends ViewDataBinding {
  @Bindable
  protected BaseActivity activity;

  @Bindable
  protected MapCreateTipActivity.ProxyClick proxyClick;

  protected ActivityMapCreateTipBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setProxyClick(@Nullable MapCreateTipActivity.ProxyClick proxyClick);

  public abstract void setActivity(@Nullable BaseActivity activity);
}
