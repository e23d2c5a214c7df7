/*
 * Describes the privacy and security screen binding: the first row is exposed as a field, and a
 * PrivacyNavigator handler and the activity are bindable variables whose setters are left to the
 * implementation.
 */
package com.quadanex.settings.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityPrivacySecurityBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.FrameLayout firstRow;


    @Bindable
    protected com.quadanex.settings.ui.security.PrivacySecurityActivity.PrivacyNavigator mHandler;
    @Bindable
    protected com.quadanex.common.app.base.BaseActivity mActivity;

    protected ActivityPrivacySecurityBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.FrameLayout firstRow
        , android.widget.FrameLayout flUploadMaps
        , android.widget.FrameLayout flUploadRecords
        , android.widget.TextView tvAiRecognition
        , android.widget.Switch uploadMapsSwitch
        , android.widget.Switch uploadRecordsSwitch
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        // Of the six views received (two rows, two upload frames, a text view and two switches),
        // only the first row is kept.
        this.firstRow = firstRow;
    }

    public abstract void setHandler(@Nullable com.quadanex.settings.ui.security.PrivacySecurityActivity.PrivacyNavigator handler);
    public abstract void setActivity(@Nullable com.quadanex.common.app.base.BaseActivity activity);

}
