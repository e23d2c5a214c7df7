/*
 * Abstract binding for a layout with a text view and a web view. It holds only the bindable
 * activity, which the subclass reads for the root's top padding, and passes the component, root
 * and slot count to ViewDataBinding.
 */
package com.quadanex.login.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.quadanex.common.app.base.BaseActivity;

public abstract class ActivityUserAgreementBinding extends ViewDataBinding {
  @Bindable
  protected BaseActivity mActivity;

  protected ActivityUserAgreementBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView tvUserAgreement, android.webkit.WebView wvAgreement) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * ActivityUserAgreementBindingImpl stores the value, marks it dirty and requests a rebind.
   */
  public abstract void setActivity(@Nullable BaseActivity activity);
}
