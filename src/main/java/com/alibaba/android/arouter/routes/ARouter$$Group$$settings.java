/*
 * Registers the settings group's five activity routes: help and feedback, privacy and security,
 * the two settings main screens and robot upgrade. ARouter$$Root$$settings names this class for
 * the group.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.quadanex.settings.ui.SettingsMain330Activity;
import com.quadanex.settings.ui.SettingsMainActivity;
import com.quadanex.settings.ui.help.RobotHelpAndFeedBackActivity;
import com.quadanex.settings.ui.security.PrivacySecurityActivity;
import com.quadanex.settings.ui.upgrade.RobotUpgradeActivity;

import java.util.Map;

/** What arouter-compiler generates from the @Route annotations of the settings module. */
public class ARouter$$Group$$settings implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // For /settings/faq and /settings/upgrade the key and the stored path are identical because
    // both are already lower case. The other three keys differ from their stored paths only by
    // case.
    atlas.put("/settings/faq", RouteMeta.build(RouteType.ACTIVITY, RobotHelpAndFeedBackActivity.class, "/settings/faq", "settings", null, -1, -2147483648));
    atlas.put("/settings/privacySecurity", RouteMeta.build(RouteType.ACTIVITY, PrivacySecurityActivity.class, "/settings/privacysecurity", "settings", null, -1, -2147483648));
    atlas.put("/settings/settingsMain", RouteMeta.build(RouteType.ACTIVITY, SettingsMainActivity.class, "/settings/settingsmain", "settings", null, -1, -2147483648));
    // The 330 settings screen is a separate activity, reached by the key with the 330 suffix.
    atlas.put("/settings/settingsMain330", RouteMeta.build(RouteType.ACTIVITY, SettingsMain330Activity.class, "/settings/settingsmain330", "settings", null, -1, -2147483648));
    atlas.put("/settings/upgrade", RouteMeta.build(RouteType.ACTIVITY, RobotUpgradeActivity.class, "/settings/upgrade", "settings", null, -1, -2147483648));
  }
}
