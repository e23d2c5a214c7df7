/*
 * Declares the person info binding's contract: a bindable activity field, plus abstract setters
 * for the presenter and the activity that the implementing class overrides. The constructor passes
 * component, root and observed-field count on to ViewDataBinding.
 */
package com.quadanex.settings.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.quadanex.common.app.base.BaseActivity;
import com.quadanex.settings.ui.security.PrivacySecurityPersonInfoActivity;

public abstract class ActivityPrivacySecurityPersonInfoBinding extends ViewDataBinding {

    @Bindable
    protected BaseActivity mActivity;



    public abstract void setPresenter(@Nullable PrivacySecurityPersonInfoActivity.PersonInfoPresenter Presenter);

    public abstract void setActivity(@Nullable BaseActivity Activity);

    protected ActivityPrivacySecurityPersonInfoBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RecyclerView rvDeviceInfo, RecyclerView rvPersonInfo) {
        super(_bindingComponent, _root, _localFieldCount
            );





    }
}
