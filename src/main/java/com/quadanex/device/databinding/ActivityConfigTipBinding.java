/*
 * Exposes the guide page's views as final fields, filled by the constructor, so the activity can
 * reach them without lookups. The activity and the click handler come in through abstract setters
 * implemented by a generated subclass. That subclass records them in the protected bindable
 * fields.
 */
package com.quadanex.device.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.quadanex.common.app.base.BaseActivity;
import com.quadanex.device.ui.ConfigTipActivity;

/**
 * Base binding for the guide page: the check row, the check icon and the Next button, plus the
 * guide image and text.
 */
public abstract class ActivityConfigTipBinding extends ViewDataBinding {
    @NonNull
    public final RelativeLayout checkView;
    @NonNull
    public final TextView configLightText;
    @NonNull
    public final ImageView ivCheck;
    @NonNull
    public final ImageView ivRobotGuideImage;
    @NonNull
    public final TextView nextView;
    @NonNull
    public final TextView tvGuideText;

    /**
     * Each view argument is stored as given; the subclass passes the views it located, in this
     * order.
     */
    protected ActivityConfigTipBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RelativeLayout checkView, TextView configLightText, ImageView ivCheck, ImageView ivRobotGuideImage,
        TextView nextView, TextView tvGuideText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.checkView = checkView;
        this.configLightText = configLightText;
        this.ivCheck = ivCheck;
        this.ivRobotGuideImage = ivRobotGuideImage;
        this.nextView = nextView;
        this.tvGuideText = tvGuideText;
    }

    /**
     * Both fields are protected so the generated subclass can read them when binding; they change
     * only through the setters below.
     */
    @Bindable
    protected BaseActivity activity;
    @Bindable
    protected ConfigTipActivity.ClickHandler handler;


    public abstract void setActivity(@Nullable BaseActivity Activity);

    public abstract void setHandler(@Nullable ConfigTipActivity.ClickHandler Handler);
}
