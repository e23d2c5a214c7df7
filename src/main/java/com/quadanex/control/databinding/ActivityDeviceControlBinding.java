/*
 * Holds nine TextView references that a subclass passes in once through the constructor, plus the
 * activity variable. Only the setter for the activity is left for the subclass to supply.
 */
package com.quadanex.control.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.quadanex.common.app.base.BaseActivity;

/**
 * Base binding for activity_device_control: nine text views and the activity whose status bar
 * height pads the root.
 */
public abstract class ActivityDeviceControlBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvBattery;

  @NonNull
  public final TextView tvClean;

  @NonNull
  public final TextView tvCleanMode;

  @NonNull
  public final TextView tvDevName;

  @NonNull
  public final TextView tvFaultCode;

  @NonNull
  public final TextView tvGetProp;

  @NonNull
  public final TextView tvGoback;

  @NonNull
  public final TextView tvProp;

  @NonNull
  public final TextView tvSetWind;

  /**
   * Unlike the view fields, this one is not final, so it can change after construction through
   * setActivity.
   */
  @Bindable
  protected BaseActivity mActivity;

  /**
   * Each view is stored in a final field annotated NonNull, so the subclass is expected to pass
   * views that exist in the layout; none can be swapped later.
   */
  protected ActivityDeviceControlBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvBattery, TextView tvClean, TextView tvCleanMode, TextView tvDevName,
      TextView tvFaultCode, TextView tvGetProp, TextView tvGoback, TextView tvProp,
      TextView tvSetWind) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvBattery = tvBattery;
    this.tvClean = tvClean;
    this.tvCleanMode = tvCleanMode;
    this.tvDevName = tvDevName;
    this.tvFaultCode = tvFaultCode;
    this.tvGetProp = tvGetProp;
    this.tvGoback = tvGoback;
    this.tvProp = tvProp;
    this.tvSetWind = tvSetWind;
  }

  public abstract void setActivity(@Nullable BaseActivity activity);

}
