/*
 * Abstract binding for the app permissions settings layout, holding a PermissionSettingsProxy
 * presenter and the activity as bindable variables, so callers can set both through this type.
 * Unlike the privacy and security binding's ClickProxy, the presenter here is typed to the
 * permissions activity's own proxy.
 */
package com.quadanex.mine.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.quadanex.common.app.base.BaseActivity;
import com.quadanex.mine.ui.security.AppPrivacySecurityPermissionsActivity;

/**
 * Both setters accept null.
 */
abstract public class ActivityAppPrivacySecurityPermissionsBinding extends ViewDataBinding {

  @Bindable
  protected AppPrivacySecurityPermissionsActivity.PermissionSettingsProxy mPresenter;

  @Bindable
  protected BaseActivity mActivity;

  protected ActivityAppPrivacySecurityPermissionsBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setPresenter(
      @Nullable AppPrivacySecurityPermissionsActivity.PermissionSettingsProxy presenter);

  public abstract void setActivity(@Nullable BaseActivity activity);
}
