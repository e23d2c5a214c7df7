/*
 * Registers the login group's four activity routes: the about, login, privacy policy and user
 * agreement screens. ARouter calls loadInto with its shared route map once ARouter$$Root$$login
 * has named this class for the login group.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.quadanex.login.ui.AboutActivity;
import com.quadanex.login.ui.LoginActivity;
import com.quadanex.login.ui.PrivacyPolicyActivity;
import com.quadanex.login.ui.UserAgreementActivity;

import java.util.Map;

/** What arouter-compiler generates from the @Route annotations of the login module. */
public class ARouter$$Group$$login implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Each key keeps its camel case. The copy inside RouteMeta is in lower case, and the group
    // string matches the first path segment.
    atlas.put("/login/aboutUs", RouteMeta.build(RouteType.ACTIVITY, AboutActivity.class, "/login/aboutus", "login", null, -1, -2147483648));
    atlas.put("/login/loginMain", RouteMeta.build(RouteType.ACTIVITY, LoginActivity.class, "/login/loginmain", "login", null, -1, -2147483648));
    atlas.put("/login/privacyPolicy", RouteMeta.build(RouteType.ACTIVITY, PrivacyPolicyActivity.class, "/login/privacypolicy", "login", null, -1, -2147483648));
    atlas.put("/login/userAgreement", RouteMeta.build(RouteType.ACTIVITY, UserAgreementActivity.class, "/login/useragreement", "login", null, -1, -2147483648));
  }
}
