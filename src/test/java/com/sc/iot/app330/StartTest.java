package com.sc.iot.app330;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.quadanex.common.bean.TargetUrls;
import com.quadanex.common.utils.ServerConfig;
import com.quadanex.common.utils.UserInfoManager;
import com.quadanex.login.R;
import com.quadanex.login.ui.LoginActivity;
import com.quadanex.splash.ui.SplashActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

import standin.CloudServer;

public class StartTest extends AppTestBase {

    @Test
    public void splashLoadsTheDomainsThenOpensLogin() throws Exception {
        assertTrue(RuntimeEnvironment.getApplication() instanceof Main330App);
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();

        waitFor("domain list saved", () -> UserInfoManager.INSTANCE.getTargetUrls() != null);
        List<CloudServer.Received> calls = cloud.requests("network-service/domains/list");
        // One request only: the splash must not repeat the domain call while the answer is being
        // saved.
        assertEquals(1, calls.size());
        assertEquals("CHN", calls.get(0).query.get("zone"));
        assertEquals("android_iot-RcvHome", calls.get(0).query.get("productModeCode"));
        TargetUrls urls = UserInfoManager.INSTANCE.getTargetUrls();
        assertEquals("127.0.0.1:" + CLOUD_PORT, urls.getAPP_api());
        assertEquals("tcp://" + urls.getMQTT(), ServerConfig.INSTANCE.getMQTT_SERVER_URL());

        // The test treats the splash finishing as the point after which its started intent can be
        // read.
        waitFor("login screen opened", () -> splash.get().isFinishing());
        Intent next = shadowOf(splash.get()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // The popped intent is handed to a fresh LoginActivity, so the login screen is built from
        // exactly what the splash sent.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, next).setup().get();
        assertNotNull(login.<EditText>findViewById(R.id.et_account_login));
        assertNotNull(login.<EditText>findViewById(R.id.et_pwd_login));
    }
}
