/*
 * Abstract binding for the password-setting screen. The constructor accepts every view with an id
 * but keeps only the content FrameLayout as a public field. It forwards the component, root and
 * observable slot count to ViewDataBinding. The subclass reads the bindable activity to set the
 * root's top padding.
 */
package com.quadanex.login.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.quadanex.common.app.base.BaseActivity;

public abstract class ActivitySetPasswordBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.FrameLayout flContent;
  /**
   * Set through setActivity. A null activity gives a top padding of 0.
   */
  @Bindable
  protected BaseActivity mActivity;

  protected ActivitySetPasswordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.Button btnReset, android.widget.CheckBox cbIsShowConfirmPwd,
      android.widget.CheckBox cbIsShowPwd,
      android.widget.EditText edRegisterConfirmPwd, android.widget.EditText edRegisterPassword,
      android.widget.FrameLayout flContent,
      android.widget.LinearLayout llPwdConfirmContent,
      android.widget.LinearLayout llPwdContent,
      android.widget.TextView titleName, android.widget.TextView tvForgetPasswordTip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flContent = flContent;
  }

  /**
   * ActivitySetPasswordBindingImpl stores the activity, sets its dirty bit and requests a rebind.
   */
  public abstract void setActivity(@Nullable BaseActivity activity);
}
