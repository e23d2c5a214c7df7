/*
 * Declares the robot feedback binding's contract: bindable activity and FeedbackSubmitHandler
 * presenter fields, plus abstract setters the implementing class overrides. The constructor
 * receives the question and username EditTexts and passes component, root and observed-field count
 * on to ViewDataBinding.
 */
package com.quadanex.settings.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.quadanex.common.app.base.BaseActivity;

public abstract class ActivityRobotFeedbackBinding extends ViewDataBinding {

    @Bindable
    protected BaseActivity mActivity;

    @Bindable
    protected com.quadanex.settings.ui.help.RobotFeedBackActivity.FeedbackSubmitHandler mPresenter;

    protected ActivityRobotFeedbackBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.EditText edFeedbackQuestion, android.widget.EditText edFeedbackUsername) {
        super(_bindingComponent, _root, _localFieldCount
            );





    }

    public abstract void setPresenter(@Nullable com.quadanex.settings.ui.help.RobotFeedBackActivity.FeedbackSubmitHandler Presenter);

    public abstract void setActivity(@Nullable BaseActivity Activity);
}
