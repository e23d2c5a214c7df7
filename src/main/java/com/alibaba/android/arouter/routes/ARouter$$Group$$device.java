/*
 * Registers the device group's single route, /device/configDeviceSelect, which opens
 * ConfigDeviceSelectActivity. ARouter$$Root$$device names this class for the group.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.quadanex.device.ui.ConfigDeviceSelectActivity;

import java.util.Map;

/** What arouter-compiler generates from the @Route annotations of the device module. */
public class ARouter$$Group$$device implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The key keeps its case, while RouteMeta holds the path in lower case.
    atlas.put("/device/configDeviceSelect", RouteMeta.build(RouteType.ACTIVITY, ConfigDeviceSelectActivity.class, "/device/configdeviceselect", "device", null, -1, -2147483648));
  }
}
