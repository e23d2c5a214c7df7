/*
 * Robolectric tests of the change-password screen. The first test changes the password, checks
 * what the cloud received, and then logs in with the new password. The second test checks that a
 * weak or mismatched new password keeps the send button disabled and shows a tip.
 */
package com.sc.iot.app330.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.Button;
import android.widget.TextView;

import com.quadanex.common.utils.ByteCipher;
import com.quadanex.common.utils.UserInfoManager;
import com.quadanex.login.ui.LoginActivity;
import com.quadanex.mine.R;
import com.quadanex.mine.ui.password.ModifyPasswordActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import standin.CloudServer;

public class ModifyPasswordTest extends MineTestBase {

    @Test
    public void newPasswordWorksAtTheNextLogIn() throws Exception {
        CloudServer.Account other = signedIn("86-13900000000", "Other123");
        // Created last so that this account holds the session; the other account shows that only
        // the signed-in user's password changes.
        CloudServer.Account account = signedIn("86-13800000000", "Abcd1234");
        ModifyPasswordActivity modify = Robolectric.buildActivity(ModifyPasswordActivity.class).setup().get();
        type(modify, R.id.ed_old_password, "Abcd1234");
        type(modify, R.id.ed_new_password, "Newpass99");
        type(modify, R.id.ed_new_confirm_pwd, "Newpass99");
        modify.<Button>findViewById(R.id.btn_register).performClick();

        waitFor("password changed", () -> modify.isFinishing());
        CloudServer.Received call = cloud.requests("user-center/app/user/password/modify").get(0);
        // The new password is sent encrypted with ByteCipher, so the test decrypts the request
        // field to compare it.
        assertEquals("Newpass99", ByteCipher.INSTANCE.decrypt(call.json().get("newPassword").getAsString()));
        assertEquals("Newpass99", account.password);
        assertEquals("Other123", other.password);
        // After the change the app sends the user to the login screen.
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The account is typed without its "86-" prefix, and the login must still reach the
        // 86-13800000000 account.
        type(login, com.quadanex.login.R.id.et_account_login, "13800000000");
        type(login, com.quadanex.login.R.id.et_pwd_login, "Newpass99");
        login.binding.loginButton.performClick();
        // Passes only after a single login request, once the phone's saved token equals the one
        // the cloud issued to this account.
        waitFor("logged in", () -> cloud.requests("user-center/auth/login").size() == 1 && account.auth != null
                && account.auth.equals(UserInfoManager.INSTANCE.getUserInfo().getAuth()));
    }

    @Test
    public void weakOrMismatchedNewPasswordCannotBeSent() throws Exception {
        signedIn("86-13800000000", "Abcd1234");
        ModifyPasswordActivity modify = Robolectric.buildActivity(ModifyPasswordActivity.class).setup().get();
        Button send = modify.findViewById(R.id.btn_register);
        TextView tip = modify.findViewById(R.id.tv_change_password_tip);
        // The new password fields are filled before the old one, so the last input typed is the
        // old password.
        type(modify, R.id.ed_new_password, "abcdefgh");
        type(modify, R.id.ed_new_confirm_pwd, "abcdefgh");
        type(modify, R.id.ed_old_password, "Abcd1234");
        assertFalse(send.isEnabled());
        // A new password made only of lowercase letters turns the tip red.
        assertEquals(modify.getColor(R.color.red), tip.getCurrentTextColor());

        type(modify, R.id.ed_new_password, "Newpass99");
        type(modify, R.id.ed_new_confirm_pwd, "Newpass98");
        assertFalse(send.isEnabled());
        assertEquals(modify.getString(R.string.login_password_not_same), tip.getText().toString());

        type(modify, R.id.ed_new_confirm_pwd, "Newpass99");
        assertTrue(send.isEnabled());
        // Nothing is sent while the button is merely enabled; only a click sends.
        assertTrue(cloud.requests("user-center/app/user/password/modify").isEmpty());
    }
}
