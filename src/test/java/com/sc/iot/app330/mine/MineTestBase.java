package com.sc.iot.app330.mine;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.quadanex.common.bean.UserInfo;
import com.quadanex.common.utils.ByteCipher;
import com.quadanex.common.utils.UserInfoManager;
import com.quadanex.splash.ui.SplashActivity;
import com.sc.iot.app330.AppTestBase;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import standin.CloudServer;

/** The domain list fetched (as at every start) and helpers to be signed in as one account or another. */
public abstract class MineTestBase extends AppTestBase {

    @Before
    public void domainList() throws Exception {
        Robolectric.buildActivity(SplashActivity.class).setup();
        waitFor("domain list", () -> UserInfoManager.INSTANCE.getTargetUrls() != null);
    }

    /** An account in the cloud, signed in on this phone (as after a log-in). */
    protected CloudServer.Account signedIn(String username, String password) {
        CloudServer.Account account = cloud.addAccount(username, password);
        account.auth = "tok-" + account.userId;
        use(account);
        return account;
    }

    /** This phone is now signed in as the account. */
    protected static void use(CloudServer.Account account) {
        UserInfoManager.INSTANCE.saveUserInfo(new Gson().fromJson("{\"AUTH\":\"" + account.auth + "\",\"userId\":\""
                + account.userId + "\",\"USERNAME\":\"" + ByteCipher.INSTANCE.encrypt(account.username) + "\"}", UserInfo.class));
    }

    static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    static void type(Activity activity, int id, String text) {
        activity.<EditText>findViewById(id).setText(text);
    }

    /** The first view under root that shows the text. */
    static View withText(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Clicks the row (or its parent frame) that shows the text. */
    static void clickText(View root, String text) {
        View view = withText(root, text);
        if (view == null) throw new AssertionError("no view shows " + text);
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) view = (View) view.getParent();
        view.performClick();
    }
}
