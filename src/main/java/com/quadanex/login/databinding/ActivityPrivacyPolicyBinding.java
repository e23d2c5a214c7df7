/*
 * Abstract binding for a layout that holds a web view. It keeps the bindable activity reference,
 * which the concrete subclass reads to set the root's top padding, and passes the component, root
 * and observable slot count to ViewDataBinding.
 */
package com.quadanex.login.databinding;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.quadanex.common.app.base.BaseActivity;

public abstract class ActivityPrivacyPolicyBinding extends ViewDataBinding {
  @Bindable
  protected BaseActivity mActivity;

  protected ActivityPrivacyPolicyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      WebView wvContent) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * ActivityPrivacyPolicyBindingImpl stores the value, sets its dirty bit and requests a rebind.
   * Null is accepted and gives a top padding of 0.
   */
  public abstract void setActivity(@Nullable BaseActivity activity);
}
