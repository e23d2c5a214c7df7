/*
 * Registers the mine group. /mine/mineMain is a FRAGMENT route that yields a MineFragment, while
 * /mine/shareList starts ShareDeviceActivity.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.quadanex.mine.ui.MineFragment;
import com.quadanex.mine.ui.share.device.ShareDeviceActivity;

import java.util.Map;

/** What arouter-compiler generates from the @Route annotations of the mine module. */
public class ARouter$$Group$$mine implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/mine/mineMain", RouteMeta.build(RouteType.FRAGMENT, MineFragment.class, "/mine/minemain", "mine", null, -1, -2147483648));
    // The path says shareList, but it opens ShareDeviceActivity.
    atlas.put("/mine/shareList", RouteMeta.build(RouteType.ACTIVITY, ShareDeviceActivity.class, "/mine/sharelist", "mine", null, -1, -2147483648));
  }
}
