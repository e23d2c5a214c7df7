/*
 * Abstract data-binding class for the forgot-password layout. It exposes the container frame and
 * the next-step text view, and declares the hosting activity and a VerificationVM as bindable
 * variables. The concrete subclass stores those variables and observes them.
 */
package com.quadanex.login.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.quadanex.common.app.base.BaseActivity;
import com.quadanex.login.vm.VerificationVM;

public abstract class ActivityForgetPasswordBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout forgetContainer;

  @NonNull
  public final TextView forgetNextButton;

  @Bindable
  protected BaseActivity activity;

  /**
   * Supplies the text and the enabled state shown on forgetNextButton. The concrete subclass binds
   * it under the viewModel variable id.
   */
  @Bindable
  protected VerificationVM verificationVM;

  /**
   * Hands the binding component, root and observed-field count to ViewDataBinding, then keeps the
   * container and the next-step text view.
   */
  protected ActivityForgetPasswordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnForgetNext, EditText edForgetAccount, EditText edForgetCode,
      FrameLayout forgetContainer, LinearLayout llAccountContent, LinearLayout llCodeContent,
      TextView titleName, TextView forgetNextButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.forgetContainer = forgetContainer;
    this.forgetNextButton = forgetNextButton;
  }

  public abstract void setActivity(@Nullable BaseActivity activity);

  public abstract void setVerificationVM(@Nullable VerificationVM viewModel);
}
