/*
 * Base binding for the BLE scan dialog, exposing its one RecyclerView, rvWeekList, which is set
 * once in the constructor; it declares no variables, so nothing is bound through setters.
 */
package com.quadanex.res.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Data-binding base for the fragment_scan_ble_dev_dialog layout: its views with ids, no variables.
 */
public abstract class FragmentScanBleDevDialogBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvWeekList;

  protected FragmentScanBleDevDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rvWeekList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvWeekList = rvWeekList;
  }
}
