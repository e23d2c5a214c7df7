/*
 * Registers the main group. /main/appMain starts MainActivity, while /main/homeMain is a FRAGMENT
 * route, so navigating to it yields a HomeFragment instance instead of starting an activity.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.quadanex.main.ui.HomeFragment;
import com.quadanex.main.ui.MainActivity;

import java.util.Map;

/** What arouter-compiler generates from the @Route annotations of the main module. */
public class ARouter$$Group$$main implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/main/appMain", RouteMeta.build(RouteType.ACTIVITY, MainActivity.class, "/main/appmain", "main", null, -1, -2147483648));
    // The route type, not the path, is what separates this fragment from the activity above.
    atlas.put("/main/homeMain", RouteMeta.build(RouteType.FRAGMENT, HomeFragment.class, "/main/homemain", "main", null, -1, -2147483648));
  }
}
