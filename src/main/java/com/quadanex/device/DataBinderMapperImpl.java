/*
 * Maps this module's six data-bound layouts to their binding classes. getDataBinder turns a layout
 * resource id into a small local number through INTERNAL_LAYOUT_ID_LOOKUP. It then checks the root
 * view's tag against that layout's expected tag string and builds the matching binding.
 * getLayoutId goes the other way, from tag string to resource id, and convertBrIdToString gives
 * the names of the binding variable ids. Layouts and tags not listed here yield null or 0, and
 * collectDependencies returns three further mappers from the libraries the module builds on.
 */
package com.quadanex.device;

import com.quadanex.device.databinding.ActivityCofigNetworkErrorBindingImpl;
import com.quadanex.device.databinding.ActivityConfigDeviceSelectBindingImpl;
import com.quadanex.device.databinding.ActivityConfigTipBindingImpl;
import com.quadanex.device.databinding.ActivityConnectDevHostPotBindingImpl;
import com.quadanex.device.databinding.ActivityConnectDeviceBindingImpl;
import com.quadanex.device.databinding.ActivityWifiConfigBindingImpl;

public class DataBinderMapperImpl extends androidx.databinding.DataBinderMapper {

  /**
   * Local numbers start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 means
   * the layout is not one of this module's.
   */
  private static final int LAYOUT_ACTIVITYCOFIGNETWORKERROR = 1;

  private static final int LAYOUT_ACTIVITYCONFIGDEVICESELECT = 2;

  private static final int LAYOUT_ACTIVITYCONFIGTIP = 3;

  private static final int LAYOUT_ACTIVITYCONNECTDEVHOSTPOT = 4;

  private static final int LAYOUT_ACTIVITYCONNECTDEVICE = 5;

  private static final int LAYOUT_ACTIVITYWIFICONFIG = 6;

  /**
   * Sized for the six layouts registered in the static block.
   */
  private static final android.util.SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new android.util.SparseIntArray(6);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quadanex.device.R.layout.activity_cofig_network_error, LAYOUT_ACTIVITYCOFIGNETWORKERROR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quadanex.device.R.layout.activity_config_device_select, LAYOUT_ACTIVITYCONFIGDEVICESELECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quadanex.device.R.layout.activity_config_tip, LAYOUT_ACTIVITYCONFIGTIP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quadanex.device.R.layout.activity_connect_dev_host_pot, LAYOUT_ACTIVITYCONNECTDEVHOSTPOT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quadanex.device.R.layout.activity_connect_device, LAYOUT_ACTIVITYCONNECTDEVICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quadanex.device.R.layout.activity_wifi_config, LAYOUT_ACTIVITYWIFICONFIG);
  }

  @Override
  public androidx.databinding.ViewDataBinding getDataBinder(androidx.databinding.DataBindingComponent component, android.view.View view, int layoutId) {
    // For a layout outside this module the lookup gives 0, and the method falls through to return
    // null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A root view without a tag cannot be matched to a layout, so this fails at once.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYCOFIGNETWORKERROR: {
          // Only the tag ending in _0 is accepted; any other tag throws with the received value in
          // the message.
          if ("layout/activity_cofig_network_error_0".equals(tag)) {
            return new ActivityCofigNetworkErrorBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_cofig_network_error is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCONFIGDEVICESELECT: {
          if ("layout/activity_config_device_select_0".equals(tag)) {
            return new ActivityConfigDeviceSelectBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_config_device_select is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCONFIGTIP: {
          if ("layout/activity_config_tip_0".equals(tag)) {
            return new ActivityConfigTipBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_config_tip is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCONNECTDEVHOSTPOT: {
          if ("layout/activity_connect_dev_host_pot_0".equals(tag)) {
            return new ActivityConnectDevHostPotBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_connect_dev_host_pot is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCONNECTDEVICE: {
          if ("layout/activity_connect_device_0".equals(tag)) {
            return new ActivityConnectDeviceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_connect_device is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWIFICONFIG: {
          if ("layout/activity_wifi_config_0".equals(tag)) {
            return new ActivityWifiConfigBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_wifi_config is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public androidx.databinding.ViewDataBinding getDataBinder(androidx.databinding.DataBindingComponent component, android.view.View[] views, int layoutId) {
    // A null or empty array gives null before any lookup.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // For a known layout this only checks that the first view has a tag; every path then returns
    // null, so no binding is built from a view array here.
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag, and below any unknown tag, gives 0 rather than an exception.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Ids outside 0..6 give null, since SparseArray.get returns null for a missing key.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public java.util.List<androidx.databinding.DataBinderMapper> collectDependencies() {
    // Sized for the three mappers added below.
    java.util.ArrayList<androidx.databinding.DataBinderMapper> result = new java.util.ArrayList<androidx.databinding.DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    result.add(new me.hgj.jetpackmvvm.DataBinderMapperImpl());
    return result;
  }

  /**
   * Binding variable ids 0 to 6 with their names; id 0 is _all.
   */
  private static class InnerBrLookup {
    static final android.util.SparseArray<String> sKeys = new android.util.SparseArray<String>(7);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "activity");
      sKeys.put(2, "click");
      sKeys.put(3, "connectActivity");
      sKeys.put(4, "handler");
      sKeys.put(5, "value");
      sKeys.put(6, "viewModel");
    }
  }

  /**
   * The reverse of the tag check in getDataBinder: each expected tag string maps back to its
   * layout resource id.
   */
  private static class InnerLayoutIdLookup {
    static final java.util.HashMap<String, Integer> sKeys = new java.util.HashMap<String, Integer>(6);

    static {
      sKeys.put("layout/activity_cofig_network_error_0", com.quadanex.device.R.layout.activity_cofig_network_error);
      sKeys.put("layout/activity_config_device_select_0", com.quadanex.device.R.layout.activity_config_device_select);
      sKeys.put("layout/activity_config_tip_0", com.quadanex.device.R.layout.activity_config_tip);
      sKeys.put("layout/activity_connect_dev_host_pot_0", com.quadanex.device.R.layout.activity_connect_dev_host_pot);
      sKeys.put("layout/activity_connect_device_0", com.quadanex.device.R.layout.activity_connect_device);
      sKeys.put("layout/activity_wifi_config_0", com.quadanex.device.R.layout.activity_wifi_config);
    }
  }
}
