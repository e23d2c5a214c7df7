/*
 * Registers the maps group's three activity routes: area editing, the map list and wall settings.
 * ARouter$$Root$$maps names this class, and ARouter passes its shared map to loadInto.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.quadanex.maps.ui.MapListActivity;
import com.quadanex.maps.ui.area.AreaEditActivity;
import com.quadanex.maps.ui.wall.WallSettingActivity;

import java.util.Map;

/** What arouter-compiler generates from the @Route annotations of the maps module. */
public class ARouter$$Group$$maps implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The key /maps/areaSetting leads to AreaEditActivity. The stored path is the key in lower
    // case.
    atlas.put("/maps/areaSetting", RouteMeta.build(RouteType.ACTIVITY, AreaEditActivity.class, "/maps/areasetting", "maps", null, -1, -2147483648));
    atlas.put("/maps/mapList", RouteMeta.build(RouteType.ACTIVITY, MapListActivity.class, "/maps/maplist", "maps", null, -1, -2147483648));
    atlas.put("/maps/wallSetting", RouteMeta.build(RouteType.ACTIVITY, WallSettingActivity.class, "/maps/wallsetting", "maps", null, -1, -2147483648));
  }
}
