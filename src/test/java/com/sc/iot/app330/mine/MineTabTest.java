/*
 * Robolectric tests of the "mine" tab fragment and the account actions it offers. openMineTab
 * builds the fragment from its router path and hosts it in a blank activity. opened() clicks a
 * labelled row and reports which activity was started. The tests check how the account name is
 * masked, where each row leads, and that log-out and account deletion clear the session and return
 * to the login screen.
 */
package com.sc.iot.app330.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.launcher.ARouter;
import com.quadanex.common.utils.UserInfoManager;
import com.quadanex.login.ui.AboutActivity;
import com.quadanex.login.ui.LoginActivity;
import com.quadanex.mine.R;
import com.quadanex.mine.ui.password.ModifyPasswordActivity;
import com.quadanex.mine.ui.security.AppPrivacySecurityActivity;
import com.quadanex.mine.ui.share.device.ShareDeviceActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import standin.CloudServer;

public class MineTabTest extends MineTestBase {

    /**
     * commitNow attaches the fragment synchronously, so requireView works as soon as this returns.
     */
    private Fragment openMineTab() throws Exception {
        Fragment mine = (Fragment) ARouter.getInstance().build("/mine/mineMain").navigation();
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, mine).commitNow();
        return mine;
    }

    /**
     * Returns the class name of the activity started by the click, or null when nothing was
     * started.
     */
    private static String opened(Fragment mine, int label) {
        clickText(mine.requireView(), mine.getString(label));
        Intent next = nextStarted();
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void accountIsMaskedEntriesOpenAndLogOutEndsTheSession() throws Exception {
        CloudServer.Account account = signedIn("86-13812345678", "Abcd1234");
        // Signing in a second account replaces the session, so use() switches back; the tab must
        // show the current session, not the last account created.
        signedIn("someone@example.com", "Abcd1234");
        use(account);
        Fragment mine = openMineTab();
        TextView shown = mine.requireView().findViewById(R.id.tv_mine_user_account);
        // An 11-digit phone number keeps its first three and last four digits, and the "86-"
        // prefix is not shown: 86-13812345678 becomes 138****5678.
        assertEquals("138****5678", shown.getText().toString());
        mine.requireView().<CheckBox>findViewById(R.id.cb_mine_is_show).setChecked(true);
        assertEquals("13812345678", shown.getText().toString());
        mine.requireView().<CheckBox>findViewById(R.id.cb_mine_is_show).setChecked(false);
        assertEquals("138****5678", shown.getText().toString());

        assertEquals(ShareDeviceActivity.class.getName(), opened(mine, R.string.mine_share_devices));
        assertEquals(ModifyPasswordActivity.class.getName(), opened(mine, R.string.mine_modify_password));
        assertEquals(AppPrivacySecurityActivity.class.getName(), opened(mine, R.string.mine_privacy_security));
        assertEquals(AboutActivity.class.getName(), opened(mine, R.string.mine_about_us));

        clickText(mine.requireView(), mine.getString(R.string.mine_logout));
        // The warning is a dialog fragment in the tab's child fragment manager, added
        // asynchronously, so the test polls for its tag and then for its view.
        waitFor("log-out warning", () -> mine.getChildFragmentManager().findFragmentByTag("exitLoginTipDialog") != null);
        DialogFragment warning = (DialogFragment) mine.getChildFragmentManager().findFragmentByTag("exitLoginTipDialog");
        waitFor("warning shown", () -> warning.getView() != null);
        warning.requireView().findViewById(com.quadanex.res.R.id.tv_nikename_ok).performClick();

        waitFor("login screen", () -> mine.requireActivity().isFinishing());
        // The sign-off request names the signed-in user by the userId query parameter.
        assertEquals(account.userId, cloud.requests("user-center/auth/signOff").get(0).query.get("userId"));
        // The cloud has dropped the token, and the phone's saved session below has lost it too.
        assertNull(account.auth);
        assertNull(UserInfoManager.INSTANCE.getUserInfo().getAuth());
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void deletedAccountIsGoneAndLoginIsTold() throws Exception {
        CloudServer.Account account = signedIn("someone@example.com", "Abcd1234");
        Fragment mine = openMineTab();
        assertEquals("s****e@example.com", mine.requireView().<TextView>findViewById(R.id.tv_mine_user_account).getText().toString());

        clickText(mine.requireView(), mine.getString(R.string.mine_delete_account));
        // This confirmation is a plain Dialog, not a fragment, so it is taken from ShadowDialog.
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        dialog.findViewById(com.quadanex.res.R.id.dialog_positive_button).performClick();

        waitFor("login screen", () -> mine.requireActivity().isFinishing());
        assertNull(cloud.account("someone@example.com"));
        assertNull(UserInfoManager.INSTANCE.getUserInfo());
        Intent login = nextStarted();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // The login screen is told, through the accountDelete extra, that it was reached by
        // deleting the account.
        assertTrue(login.getBooleanExtra("accountDelete", false));
    }
}
