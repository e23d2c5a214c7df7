/*
 * Declares the binding type for a device-sharing form with a user text field, a clear icon, a
 * device image and a share button, and holds the host activity as a bindable field. The subclass
 * supplies setActivity and uses the activity to pad the root.
 */
package com.quadanex.mine.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.quadanex.common.app.base.BaseActivity;

public abstract class ActivityShareDeviceAddBinding extends ViewDataBinding {

    @Bindable
    protected BaseActivity mActivity;

    protected ActivityShareDeviceAddBinding(
        Object _bindingComponent,
        View _root, int _localFieldCount
        , Button btnShare, EditText edShareUser, ImageView ivShareDevices, FrameLayout llAccountContent, TextView tvShareAddText, ImageView tvShareClear
    ) {
        super(_bindingComponent, _root, _localFieldCount
        );
    }

    public abstract void setActivity(@Nullable BaseActivity Activity);

}
