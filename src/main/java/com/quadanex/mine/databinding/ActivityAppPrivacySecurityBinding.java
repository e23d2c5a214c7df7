/*
 * Abstract binding for the privacy and security layout, declaring two bindable variables: a
 * ClickProxy presenter that receives row clicks, and the activity whose status bar height sets the
 * padding. The generated subclass implements both setters.
 */
package com.quadanex.mine.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.quadanex.common.app.base.BaseActivity;
import com.quadanex.mine.ui.security.AppPrivacySecurityActivity;

abstract public class ActivityAppPrivacySecurityBinding extends ViewDataBinding {

  @Bindable
  protected AppPrivacySecurityActivity.ClickProxy mPresenter;

  @Bindable
  protected BaseActivity mActivity;

  protected ActivityAppPrivacySecurityBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setPresenter(@Nullable AppPrivacySecurityActivity.ClickProxy presenter);

  public abstract void setActivity(@Nullable BaseActivity activity);
}
