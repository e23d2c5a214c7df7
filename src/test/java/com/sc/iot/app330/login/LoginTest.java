package com.sc.iot.app330.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.google.gson.Gson;
import com.quadanex.common.bean.UserInfo;
import com.quadanex.common.device.IotBase;
import com.quadanex.common.utils.ByteCipher;
import com.quadanex.common.utils.UserInfoManager;
import com.quadanex.login.R;
import com.quadanex.login.ui.ForgetPasswodActivity;
import com.quadanex.login.ui.LoginActivity;
import com.quadanex.login.ui.RegistrationActivity;
import com.quadanex.login.ui.SetPasswordActivity;
import com.quadanex.splash.ui.SplashActivity;
import com.sc.iot.app330.AppTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import standin.CloudServer;

public class LoginTest extends AppTestBase {

    /**
     * Sets the text directly instead of sending key events, which is enough for the screens to
     * read the field when a button is clicked.
     */
    private static void type(Activity activity, int id, String text) {
        activity.<EditText>findViewById(id).setText(text);
    }

    /**
     * Takes the next intent from the application's queue of started activities, so each call
     * consumes one intent and returns null once the queue is empty.
     */
    private static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** The app's start: the splash fetches the domain list, then opens the login screen. */
    private LoginActivity startAtLogin() throws Exception {
        // setup() runs the splash through create, start and resume; the splash only finishes after
        // its domain-list fetch.
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        waitFor("login screen", () -> splash.get().isFinishing());
        // The login screen is built from the exact intent the splash started, so it receives
        // whatever extras the splash put on it.
        return Robolectric.buildActivity(LoginActivity.class, shadowOf(splash.get()).getNextStartedActivity()).setup().get();
    }

    private boolean mqttConnected(String userId) {
        // A client counts when its ID begins with the user ID followed by "_"; the underscore
        // keeps user "12" from matching a client of user "123".
        return broker.listConnectedClients().stream().anyMatch(c -> c.getClientID().startsWith(userId + "_"));
    }

    @Test
    public void logInWithAPhoneNumber() throws Exception {
        // The cloud keys the account by "86-" plus the number while the user types the bare
        // number, so a successful login shows the app adds the prefix itself.
        CloudServer.Account account = cloud.addAccount("86-13800000000", "Abcd1234");
        LoginActivity login = startAtLogin();
        type(login, R.id.et_account_login, "13800000000");
        type(login, R.id.et_pwd_login, "Abcd1234");
        login.binding.loginButton.performClick();

        // A saved UserInfo marks the HTTP login as done; the MQTT connection comes after it, so it
        // is awaited separately.
        waitFor("logged in", () -> UserInfoManager.INSTANCE.getUserInfo() != null);
        waitFor("MQTT connected", () -> mqttConnected(account.userId));
        CloudServer.Received call = cloud.requests("user-center/auth/login").get(0);
        // The username travels encrypted, so it is decrypted with ByteCipher before being compared
        // with the prefixed account name.
        assertEquals("86-13800000000", ByteCipher.INSTANCE.decrypt(call.json().get("username").getAsString()));
        assertEquals(account.userId, IotBase.INSTANCE.getUserId());
        assertEquals(account.auth, UserInfoManager.INSTANCE.getUserInfo().getAuth());
    }

    @Test
    public void loginMistakesAreShown() throws Exception {
        cloud.addAccount("86-13800000000", "Abcd1234");
        LoginActivity login = startAtLogin();
        login.binding.loginButton.performClick();
        // With both fields empty the toast appears synchronously, without a request, so no wait is
        // needed.
        assertTrue(ShadowToast.showedCustomToast(login.getString(R.string.login_input_account_password), android.R.id.message));

        type(login, R.id.et_account_login, "13800000000");
        type(login, R.id.et_pwd_login, "Wrong1234");
        login.binding.loginButton.performClick();
        String wrong = login.getString(R.string.error_account_or_password);
        // The wrong-password toast only follows the server's reply, so it must be polled.
        waitFor("wrong password toast", () -> ShadowToast.showedCustomToast(wrong, android.R.id.message));
        assertNull(UserInfoManager.INSTANCE.getUserInfo());
    }

    /** An earlier launch fetched the domain list: the splash applies the saved hosts at once. */
    private void launchedBefore() throws Exception {
        // Only the stored domain list is awaited; whether this splash finishes does not matter
        // here.
        Robolectric.buildActivity(SplashActivity.class).setup();
        waitFor("domain list", () -> UserInfoManager.INSTANCE.getTargetUrls() != null);
    }

    /**
     * The cloud account is given the token "tok-1" and a UserInfo holding the given auth is saved
     * as if a login had happened earlier. Passing "tok-1" matches what the cloud holds, while any
     * other value such as "stale" does not. The JSON keys are the serialized names UserInfo uses.
     */
    private CloudServer.Account savedLogin(String auth) throws Exception {
        launchedBefore();
        CloudServer.Account account = cloud.addAccount("86-13700000000", "Abcd1234");
        account.auth = "tok-1";
        account.mqToken = "mq-1";
        UserInfoManager.INSTANCE.saveUserInfo(new Gson().fromJson(
                "{\"AUTH\":\"" + auth + "\",\"userId\":\"" + account.userId + "\",\"EMQ_TOKEN\":\"mq-1\"}", UserInfo.class));
        return account;
    }

    @Test
    public void savedTokenLogsInAtStart() throws Exception {
        CloudServer.Account account = savedLogin("tok-1");
        // This second splash finds the saved token and logs in with it instead of opening the
        // login screen.
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();

        waitFor("MQTT connected", () -> mqttConnected(account.userId));
        // A token login sends the saved token in the "token" field of the same login endpoint.
        assertEquals("tok-1", cloud.requests("user-center/auth/login").get(0).json().get("token").getAsString());
        assertTrue(splash.get().isFinishing());
    }

    @Test
    public void refusedTokenIsForgottenAndLoginOpens() throws Exception {
        savedLogin("stale");
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();

        waitFor("login screen", () -> splash.get().isFinishing());
        // The refused token is cleared but the UserInfo object stays, so getUserInfo() is non-null
        // while its auth is null.
        assertNull(UserInfoManager.INSTANCE.getUserInfo().getAuth());
        assertEquals(LoginActivity.class.getName(), shadowOf(splash.get()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void registerWithACode() throws Exception {
        LoginActivity login = startAtLogin();
        // loginLabelOne opens registration; its intent is taken from the application's started
        // queue.
        login.binding.loginLabelOne.performClick();
        RegistrationActivity register = Robolectric.buildActivity(RegistrationActivity.class, nextStarted()).setup().get();
        type(register, R.id.ed_account, "13900000000");
        // Asks the cloud for a code; the code is known to exist only once the cloud has recorded
        // it for the "register" purpose.
        register.binding.tvRegisterTip.performClick();
        waitFor("code issued", () -> cloud.authCode("register", "86-13900000000") != null);

        type(register, R.id.ed_password, "Abcd1234");
        type(register, R.id.ed_password_again, "Abcd1234");
        // A two-digit code is rejected locally with a toast before any register request, so the
        // assertion needs no wait.
        type(register, R.id.ed_register_code, "12");
        register.binding.btnRegister.performClick();
        assertTrue(ShadowToast.showedCustomToast(register.getString(R.string.login_input_code), android.R.id.message));

        // The real code is read back from the cloud, so the test never has to know how codes are
        // generated.
        type(register, R.id.ed_register_code, cloud.authCode("register", "86-13900000000"));
        register.binding.btnRegister.performClick();
        waitFor("account registered", () -> cloud.account("86-13900000000") != null);
        assertEquals("Abcd1234", cloud.account("86-13900000000").password);
        // Each poll consumes one started intent, so intents for other screens are discarded until
        // one for LoginActivity appears.
        waitFor("login screen", () -> {
            Intent next = nextStarted();
            return next != null && next.getComponent().getClassName().equals(LoginActivity.class.getName());
        });
    }

    @Test
    public void forgottenPasswordIsReset() throws Exception {
        cloud.addAccount("86-13600000000", "Abcd1234");
        // loginLabelTwo opens the forgotten-password screen.
        startAtLogin().binding.loginLabelTwo.performClick();
        ForgetPasswodActivity forget = Robolectric.buildActivity(ForgetPasswodActivity.class, nextStarted()).setup().get();
        type(forget, R.id.ed_forget_account, "13600000000");
        forget.binding.forgetNextButton.performClick();
        // The code for the "forgetPassword" purpose is awaited before it is typed into the code
        // field.
        waitFor("code issued", () -> cloud.authCode("forgetPassword", "86-13600000000") != null);
        type(forget, R.id.ed_forget_code, cloud.authCode("forgetPassword", "86-13600000000"));
        forget.findViewById(R.id.btn_forget_next).performClick();

        // The password-setting screen is built from the intent started by the code step.
        SetPasswordActivity set = Robolectric.buildActivity(SetPasswordActivity.class, nextStarted()).setup().get();
        type(set, R.id.ed_register_password, "Newpass123");
        // The confirmation differs from the new password only by its last character, which must
        // produce the mismatch toast and send nothing.
        type(set, R.id.ed_register_confirm_pwd, "Newpass12");
        set.findViewById(R.id.btn_reset).performClick();
        assertTrue(ShadowToast.showedCustomToast(set.getString(R.string.mine_user_modify_input_new_psw_inconsistent), android.R.id.message));

        type(set, R.id.ed_register_confirm_pwd, "Newpass123");
        set.findViewById(R.id.btn_reset).performClick();
        waitFor("password changed", () -> "Newpass123".equals(cloud.account("86-13600000000").password));
    }
}
