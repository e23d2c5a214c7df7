/*
 * Abstract data-binding class for the login layout. It exposes seven views as public fields: the
 * container, the title, the login button, two icons and two labels. It declares the hosting
 * activity and a click handler as bindable variables, and also declares setViewModel for a
 * LoginVM. A concrete subclass implements the setters and wires the seven views to the handler.
 */
package com.quadanex.login.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.quadanex.common.app.base.BaseActivity;
import com.quadanex.login.ui.LoginActivity;
import com.quadanex.login.vm.LoginVM;

public abstract class ActivityLoginBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout loginContainer;

  @NonNull
  public final TextView loginTitle;

  @NonNull
  public final Button loginButton;

  @NonNull
  public final ImageView loginIconOne;

  @NonNull
  public final ImageView loginIconTwo;

  @NonNull
  public final TextView loginLabelOne;

  @NonNull
  public final TextView loginLabelTwo;

  /**
   * Source of the status-bar height that the subclass applies as top padding on the root.
   */
  @Bindable
  protected BaseActivity activity;

  /**
   * Target for taps on the seven exposed views. It is written by setHandler.
   */
  @Bindable
  protected LoginActivity.LoginClickHandler loginHandler;

  /**
   * Receives every mapped view of the layout in this parameter order, which the subclass must
   * match when it casts from its bindings array. It hands the binding component, root and
   * observed-field count to ViewDataBinding and stores the seven exposed views.
   */
  protected ActivityLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout loginContainer, TextView loginTitle, Button loginButton, CheckBox cbLoginIsShowPwd,
      ConstraintLayout clAccountLogin, ConstraintLayout clCodeLogin, ConstraintLayout clPwdLogin,
      ConstraintLayout clRegionLogin, ConstraintLayout constraintLayout, AppCompatEditText etAccountLogin,
      AppCompatEditText etCodeLogin, EditText etPwdLogin, ImageView loginIconOne, ImageView loginIconTwo,
      ImageView ivPicLogin, CheckBox ivPrivacyAgree, ImageView ivRight, LinearLayout llPwdLogin,
      LinearLayout llSignInContent, TextView tvAccountHintLogin, TextView tvAgreePrivacy,
      TextView tvAreaLogin, TextView tvCodeLogin, TextView tvErrorPwdLogin, TextView tvLoginLine,
      TextView tvLoginPasswordTip, TextView tvPwdLineLogin, TextView loginLabelOne,
      TextView loginLabelTwo, TextView tvSwitchLogin) {
    super(_bindingComponent, _root, _localFieldCount);
    this.loginContainer = loginContainer;
    this.loginTitle = loginTitle;
    this.loginButton = loginButton;
    this.loginIconOne = loginIconOne;
    this.loginIconTwo = loginIconTwo;
    this.loginLabelOne = loginLabelOne;
    this.loginLabelTwo = loginLabelTwo;
  }

  public abstract void setActivity(@Nullable BaseActivity activity);

  /**
   * The concrete subclass reads this handler only when a tap arrives.
   */
  public abstract void setHandler(@Nullable LoginActivity.LoginClickHandler handler);

  /**
   * The concrete subclass calls this for the viewModel variable id.
   */
  public abstract void setViewModel(@Nullable LoginVM viewModel);
}
