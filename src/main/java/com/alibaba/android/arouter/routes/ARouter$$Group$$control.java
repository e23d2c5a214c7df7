/*
 * Fills ARouter's route map for the control group, giving each path the activity it opens.
 * ARouter$$Root$$control registers this class under "control", and ARouter calls loadInto with its
 * shared map when the group is first needed.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.quadanex.control.ui.ControlMain330Activity;
import com.quadanex.control.ui.ControlMainActivity;
import com.quadanex.control.ui.CustomCleanSettingsActivity;
import com.quadanex.control.ui.CustomSortRoomActivity;

import java.util.Map;

/** What arouter-compiler generates from the @Route annotations of the control module. */
public class ARouter$$Group$$control implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Each key keeps its camel case. The path stored inside RouteMeta is the same text in lower
    // case, and the group string repeats the first path segment.
    atlas.put("/control/controlMain", RouteMeta.build(RouteType.ACTIVITY, ControlMainActivity.class, "/control/controlmain", "control", null, -1, -2147483648));
    // The 330 variants open separate activities under paths that differ only by that suffix.
    atlas.put("/control/controlMain330", RouteMeta.build(RouteType.ACTIVITY, ControlMain330Activity.class, "/control/controlmain330", "control", null, -1, -2147483648));
    atlas.put("/control/customRoom", RouteMeta.build(RouteType.ACTIVITY, CustomCleanSettingsActivity.class, "/control/customroom", "control", null, -1, -2147483648));
    atlas.put("/control/customRoomSort", RouteMeta.build(RouteType.ACTIVITY, CustomSortRoomActivity.class, "/control/customroomsort", "control", null, -1, -2147483648));
  }
}
