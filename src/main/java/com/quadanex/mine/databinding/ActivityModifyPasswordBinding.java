/*
 * Declares the binding type for a password change form with three password fields, three
 * show-password check boxes and a submit button. It exposes the FrameLayout container as a public
 * field and the host activity as a bindable one, and the subclass supplies setActivity and uses
 * the activity to pad the root.
 */
package com.quadanex.mine.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.quadanex.common.app.base.BaseActivity;

public abstract class ActivityModifyPasswordBinding extends ViewDataBinding {

    @Bindable
    protected BaseActivity mActivity;

    @NonNull
    public final FrameLayout container;

    protected ActivityModifyPasswordBinding(
        Object _bindingComponent,
        View _root, int _localFieldCount
        , Button btnRegister, CheckBox cbIsShowConfirmPwd, CheckBox cbIsShowPwd, CheckBox cbIsShowPwdOld, EditText edNewConfirmPwd, EditText edNewPassword, EditText edOldPassword, FrameLayout container, LinearLayout llPwdConfirmContent, LinearLayout llPwdContent, TextView titleName, TextView tvChangePasswordTip
    ) {
        super(_bindingComponent, _root, _localFieldCount
        );
            // Of the view arguments, container is the only one stored.
            this.container = container;
    }

    public abstract void setActivity(@Nullable BaseActivity Activity);

}
