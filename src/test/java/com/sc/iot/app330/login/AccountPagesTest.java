package com.sc.iot.app330.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.quadanex.common.bean.UserInfo;
import com.quadanex.common.utils.UserInfoManager;
import com.quadanex.login.R;
import com.quadanex.login.ui.AboutActivity;
import com.quadanex.login.ui.LoginActivity;
import com.quadanex.login.ui.RegistrationActivity;
import com.quadanex.login.ui.UserAgreementActivity;
import com.quadanex.splash.ui.SplashActivity;
import com.sc.iot.app330.AppTestBase;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.CloudServer;

public class AccountPagesTest extends AppTestBase {

    private static Activity started(Intent intent) {
        Class<? extends Activity> type;
        try {
            type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private LoginActivity startAtLogin() throws Exception {
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        waitFor("login screen", () -> splash.get().isFinishing());
        return (LoginActivity) started(shadowOf(splash.get()).getNextStartedActivity());
    }

    private static void confirm() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.dialog_positive_button).performClick();
    }

    @Test
    public void aboutShowsTheVersionClearsTheCacheAndSendsTheLogs() throws Exception {
        UserInfoManager.INSTANCE.saveServerIndex(1);
        LoginActivity login = startAtLogin();
        ARouter.getInstance().build("/login/aboutUs").navigation(login);
        AboutActivity about = (AboutActivity) started(shadowOf(login).getNextStartedActivity());
        assertEquals("1.0", about.<TextView>findViewById(R.id.tv_about_version).getText().toString());

        File cached = new File(about.getCacheDir(), "old.bin");
        Files.write(cached.toPath(), new byte[2048]);
        about.recreate();
        about.binding.aboutItemTwo.performClick();
        confirm();
        assertFalse(cached.exists());
        assertEquals("0B", about.<TextView>findViewById(R.id.tv_about_clear_cache).getText().toString());

        about.binding.aboutItemFour.performClick();
        confirm();
        waitFor("log report", () -> !cloud.runtimeReports().isEmpty());
        assertTrue(cloud.storage().objects().keySet().stream().anyMatch(key -> key.endsWith(".zip")));
    }

    @Test
    public void agreementPageLoadsTheGivenAddress() throws Exception {
        LoginActivity login = startAtLogin();
        ARouter.getInstance().build("/login/userAgreement").withString("UserAgreement", "http://127.0.0.1:18080/agreement.html").navigation(login);
        UserAgreementActivity page = (UserAgreementActivity) started(shadowOf(login).getNextStartedActivity());
        assertEquals("http://127.0.0.1:18080/agreement.html", shadowOf(page.<WebView>findViewById(R.id.wv_agreement)).getLastLoadedUrl());
    }

    @Test
    public void kickOutReplyClearsTheLoginExceptOnRegistration() throws Exception {
        CloudServer.Account account = cloud.addAccount("86-13500000000", "Abcd1234");
        account.auth = "tok-9";
        UserInfoManager.INSTANCE.saveUserInfo(new Gson().fromJson(
                "{\"AUTH\":\"tok-9\",\"userId\":\"" + account.userId + "\",\"EMQ_TOKEN\":\"mq\"}", UserInfo.class));
        cloud.route("GET", "network-service/domains/list", call -> {
            throw new CloudServer.ApiError(609, "signed in elsewhere");
        });

        Robolectric.buildActivity(RegistrationActivity.class).setup();
        waitFor("domain request", () -> !cloud.requests("network-service/domains/list").isEmpty());
        Thread.sleep(300);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("tok-9", UserInfoManager.INSTANCE.getUserInfo().getAuth());

        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        String kicked = splash.get().getString(com.quadanex.common.R.string.ver_code_not_exist);
        waitFor("kick-out", () -> ShadowToast.showedCustomToast(kicked, android.R.id.message));
        assertNull(UserInfoManager.INSTANCE.getUserInfo().getAuth());
        assertTrue(splash.get().isFinishing());
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }
}
