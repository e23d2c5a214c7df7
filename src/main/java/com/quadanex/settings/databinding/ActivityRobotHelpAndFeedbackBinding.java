/*
 * Declares the help and feedback binding's contract: a bindable activity field, a bindable
 * Navigator presenter field, and abstract setters for both, left to an implementing class. The
 * constructor takes no views and passes component, root and observed-field count to
 * ViewDataBinding.
 */
package com.quadanex.settings.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.quadanex.common.app.base.BaseActivity;

public abstract class ActivityRobotHelpAndFeedbackBinding extends ViewDataBinding {

    @Bindable
    protected BaseActivity activity;

    @Bindable
    protected com.quadanex.settings.ui.help.RobotHelpAndFeedBackActivity.Navigator presenter;

    protected ActivityRobotHelpAndFeedbackBinding(Object _bindingComponent, View _root, int _localFieldCount
        ) {
        super(_bindingComponent, _root, _localFieldCount
            );




    }

    public abstract void setPresenter(@Nullable com.quadanex.settings.ui.help.RobotHelpAndFeedBackActivity.Navigator Presenter);

    public abstract void setActivity(@Nullable BaseActivity Activity);
}
