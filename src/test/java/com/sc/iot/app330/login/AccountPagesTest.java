/*
 * Tests the about page, the user agreement page, and how a kick-out reply (API error 609) is
 * handled on the login and registration pages. Each test reaches the login screen through the
 * splash screen, then opens the next page by ARouter route and builds it from the intent the login
 * activity recorded. The kick-out test sends both the auth-code and login calls to a handler that
 * always fails with 609. The stored login must survive while registration is in front, and be
 * cleared and the login screen restarted once login is back.
 */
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

    /**
     * Builds whatever activity the intent names so callers can cast to the page they expect; an
     * unknown class fails the test.
     */
    private static Activity started(Intent intent) {
        Class<? extends Activity> type;
        try {
            type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private ActivityController<LoginActivity> loginScreen() throws Exception {
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        // The splash finishes once it has started the login screen, whose intent is then used to
        // build it.
        waitFor("login screen", () -> splash.get().isFinishing());
        return Robolectric.buildActivity(LoginActivity.class, shadowOf(splash.get()).getNextStartedActivity()).setup();
    }

    private LoginActivity startAtLogin() throws Exception {
        return loginScreen().get();
    }

    private static void confirm() {
        // Clicks the positive button of the latest dialog, the confirmation that both the
        // clear-cache and send-logs items open.
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.dialog_positive_button).performClick();
    }

    @Test
    public void aboutShowsTheVersionClearsTheCacheAndSendsTheLogs() throws Exception {
        LoginActivity login = startAtLogin();
        ARouter.getInstance().build("/login/aboutUs").navigation(login);
        AboutActivity about = (AboutActivity) started(shadowOf(login).getNextStartedActivity());
        assertEquals("1.0", about.<TextView>findViewById(R.id.tv_about_version).getText().toString());

        File cached = new File(about.getCacheDir(), "old.bin");
        // A 2 KB file goes into the cache and the page is recreated so the size it shows includes
        // it; after confirming, the file is gone and the size reads 0B.
        Files.write(cached.toPath(), new byte[2048]);
        about.recreate();
        about.binding.aboutItemTwo.performClick();
        confirm();
        assertFalse(cached.exists());
        assertEquals("0B", about.<TextView>findViewById(R.id.tv_about_clear_cache).getText().toString());

        File sentLog = new File(com.quadanex.common.utils.FileLogUtils.INSTANCE.getLogDir(), "sent.log");
        // Sending must report to the cloud, put a .zip under the OSS bucket, and remove the sent
        // log file only afterwards.
        Files.write(sentLog.toPath(), new byte[16]);
        about.binding.aboutItemFour.performClick();
        confirm();
        waitFor("log report", () -> !cloud.runtimeReports().isEmpty());
        assertTrue(cloud.storage().objects().keySet().stream().anyMatch(key -> key.startsWith(standin.ObjectStore.OSS_BUCKET + "/") && key.endsWith(".zip")));
        waitFor("logs removed once sent", () -> !sentLog.exists());
    }

    @Test
    public void agreementPageLoadsTheGivenAddress() throws Exception {
        LoginActivity login = startAtLogin();
        ARouter.getInstance().build("/login/userAgreement").withString("UserAgreement", "http://127.0.0.1:18080/agreement.html").navigation(login);
        UserAgreementActivity page = (UserAgreementActivity) started(shadowOf(login).getNextStartedActivity());
        // The web view must load exactly the address passed in the UserAgreement extra.
        assertEquals("http://127.0.0.1:18080/agreement.html", shadowOf(page.<WebView>findViewById(R.id.wv_agreement)).getLastLoadedUrl());
    }

    @Test
    public void kickOutReplyClearsTheLoginExceptOnRegistration() throws Exception {
        ActivityController<LoginActivity> screen = loginScreen();
        LoginActivity login = screen.get();
        // A stored token is needed so there is a login for the kick-out to clear.
        UserInfoManager.INSTANCE.saveUserInfo(new Gson().fromJson("{\"AUTH\":\"tok-9\",\"userId\":\"7\"}", UserInfo.class));
        CloudServer.Handler kickOut = call -> {
            throw new CloudServer.ApiError(609, "signed in elsewhere");
        };
        cloud.route("POST", "user-center/auth/obtain/authcode", kickOut);
        cloud.route("POST", "user-center/auth/login", kickOut);

        login.binding.loginLabelOne.performClick();
        // Login is paused and stopped so registration is the page in front when the first kick-out
        // reply arrives.
        screen.pause().stop();
        RegistrationActivity register = (RegistrationActivity) started(shadowOf(login).getNextStartedActivity());
        register.<android.widget.EditText>findViewById(R.id.ed_account).setText("13900000000");
        register.binding.tvRegisterTip.performClick();
        waitFor("code request", () -> !cloud.requests("user-center/auth/obtain/authcode").isEmpty());
        // The sleep and idle let the failed reply reach the main thread; the token must still be
        // there while registration is in front.
        Thread.sleep(300);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("tok-9", UserInfoManager.INSTANCE.getUserInfo().getAuth());

        // Login comes back to the front, so the next kick-out is handled here.
        screen.start().resume();
        Thread.sleep(1100); // kick-outs closer together than a second are one
        login.<android.widget.EditText>findViewById(R.id.et_account_login).setText("13900000000");
        login.<android.widget.EditText>findViewById(R.id.et_pwd_login).setText("Abcd1234");
        login.binding.loginButton.performClick();
        // The toast shown for the kick-out is the ver_code_not_exist string.
        String kicked = login.getString(com.quadanex.common.R.string.ver_code_not_exist);
        waitFor("kick-out", () -> ShadowToast.showedCustomToast(kicked, android.R.id.message));
        // Token cleared, the old login page finishing, and a new LoginActivity started from the
        // application.
        assertNull(UserInfoManager.INSTANCE.getUserInfo().getAuth());
        assertTrue(login.isFinishing());
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }
}
