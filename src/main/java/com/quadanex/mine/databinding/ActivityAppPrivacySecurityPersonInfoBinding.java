/*
 * Declares the binding type for a layout with two RecyclerViews. It holds the host activity as a
 * bindable field and leaves the presenter and activity setters for the subclass to implement.
 */
package com.quadanex.mine.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.quadanex.common.app.base.BaseActivity;
import com.quadanex.mine.ui.security.AppPrivacySecurityPersonInfoActivity;

public abstract class ActivityAppPrivacySecurityPersonInfoBinding extends ViewDataBinding {

    /**
     * The subclass's executeBindings reads this field to reach the status bar height.
     */
    @Bindable
    protected BaseActivity mActivity;

    protected ActivityAppPrivacySecurityPersonInfoBinding(
        Object _bindingComponent,
        View _root, int _localFieldCount
        , RecyclerView deviceInfoList, RecyclerView personInfoList
    ) {
        super(_bindingComponent, _root, _localFieldCount
        );
    }

    public abstract void setPresenter(@Nullable AppPrivacySecurityPersonInfoActivity.ClickProxy Presenter);
    public abstract void setActivity(@Nullable BaseActivity Activity);

}
