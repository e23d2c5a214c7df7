/*
 * Abstract binding for the registration screen. It holds three bindable variables (the
 * verification view model, the activity and the click proxy) and exposes four views as public
 * fields. The constructor takes every view with an id, keeps references to btnRegister,
 * flAccountContent, tvPrivacyAgree and tvRegisterTip, and forwards the component, root and
 * observable slot count to ViewDataBinding.
 */
package com.quadanex.login.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.quadanex.common.app.base.BaseActivity;
import com.quadanex.login.ui.RegistrationActivity;
import com.quadanex.login.vm.VerificationVM;

public abstract class ActivityRegistrationBinding extends ViewDataBinding {
  /**
   * The subclass gives btnRegister, tvPrivacyAgree and tvRegisterTip click listeners.
   * tvRegisterTip also gets its enabled state and text. flAccountContent only has its tag cleared.
   */
  @NonNull
  public final android.widget.Button btnRegister;
  @NonNull
  public final android.widget.FrameLayout flAccountContent;
  @NonNull
  public final android.widget.TextView tvPrivacyAgree;
  @NonNull
  public final android.widget.TextView tvRegisterTip;
  /**
   * Supplies the code button enabled and text fields, which drive tvRegisterTip.
   */
  @Bindable
  protected VerificationVM mViewModel;
  /**
   * Supplies the status bar height field used as the root's top padding.
   */
  @Bindable
  protected BaseActivity mActivity;
  /**
   * Receives the three click callbacks. While it is null, clicks do nothing.
   */
  @Bindable
  protected RegistrationActivity.ClickProxy mClickProxy;

  protected ActivityRegistrationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.Button btnRegister, android.widget.CheckBox cbRegisterIsShowConfirmPwd,
      android.widget.CheckBox cbRegisterIsShowPwd,
      android.widget.LinearLayout clRegister, android.widget.EditText edAccount,
      android.widget.EditText edPassword,
      android.widget.EditText edPasswordAgain, android.widget.EditText edRegisterCode,
      android.widget.FrameLayout flAccountContent,
      android.widget.CheckBox ivRegisterPrivacyAgree,
      android.widget.FrameLayout llAccountContent,
      android.widget.LinearLayout llCodeContent,
      android.widget.FrameLayout llPasswordContent,
      android.widget.FrameLayout llPasswordContentAgain,
      android.widget.FrameLayout llRegisterCountryContent,
      android.widget.LinearLayout llRegisterPrivacy,
      android.widget.TextView tvRegister, android.widget.TextView tvRegisterAccountTip,
      android.widget.TextView tvRegisterAgreePrivacy,
      android.widget.TextView tvPrivacyAgree, android.widget.TextView tvRegisterTip,
      android.widget.TextView tvRegisterPasswordTip) {
    // _localFieldCount sets how many observable slots ViewDataBinding allocates. The subclass
    // passes 3.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnRegister = btnRegister;
    this.flAccountContent = flAccountContent;
    this.tvPrivacyAgree = tvPrivacyAgree;
    this.tvRegisterTip = tvRegisterTip;
  }

  /**
   * Each setter in ActivityRegistrationBindingImpl stores the value, sets its own dirty bit,
   * notifies observers and requests a rebind.
   */
  public abstract void setClickProxy(@Nullable RegistrationActivity.ClickProxy ClickProxy);

  public abstract void setActivity(@Nullable BaseActivity activity);

  public abstract void setViewModel(@Nullable VerificationVM viewModel);
}
