/*
 * Robolectric tests of the privacy and security page. The first test follows each row in turn: the
 * personal and device information tables, the user agreement link, and the permissions page with
 * its shortcut to the system app settings. Each started intent is read from the application shadow
 * and, where needed, used to build the next activity. The second test checks that withdrawing the
 * authorization ends the session.
 */
package com.sc.iot.app330.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.provider.Settings;

import androidx.recyclerview.widget.RecyclerView;

import com.quadanex.login.ui.LoginActivity;
import com.quadanex.login.ui.UserAgreementActivity;
import com.quadanex.mine.R;
import com.quadanex.mine.adapter.PersonInfoAdapter;
import com.quadanex.mine.ui.security.AppPrivacySecurityActivity;
import com.quadanex.mine.ui.security.AppPrivacySecurityPermissionsActivity;
import com.quadanex.mine.ui.security.AppPrivacySecurityPersonInfoActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import com.quadanex.common.utils.ByteCipher;

import standin.CloudServer;

public class PrivacySecurityTest extends MineTestBase {

    @Test
    public void rowsOpenTheTablesLinksAndSettings() throws Exception {
        // The phone brand is stored encrypted on the account; the device table must show it
        // decrypted.
        signedIn("86-13800000000", "Abcd1234").phoneBrand = ByteCipher.INSTANCE.encrypt("Pixel_7"); // the phone it logged in with
        AppPrivacySecurityActivity privacy = Robolectric.buildActivity(AppPrivacySecurityActivity.class).setup().get();

        clickText(privacy.getWindow().getDecorView(), privacy.getString(R.string.mine_privacy_person_info));
        Intent next = nextStarted();
        assertEquals(AppPrivacySecurityPersonInfoActivity.class.getName(), next.getComponent().getClassName());
        AppPrivacySecurityPersonInfoActivity info = Robolectric.buildActivity(AppPrivacySecurityPersonInfoActivity.class, next).setup().get();
        RecyclerView personal = info.findViewById(R.id.rv_person_info);
        // The table fills asynchronously from the privacy request, and the test waits until it has
        // two rows.
        waitFor("personal table", () -> personal.getAdapter().getItemCount() == 2);
        // The privacy request is sent with langId "1".
        assertEquals("1", cloud.requests("user-center/app/user/privacy").get(0).query.get("langId"));
        // The phone number row shows the number without the "86-" prefix.
        assertEquals("13800000000", ((PersonInfoAdapter) personal.getAdapter()).getItem(1).getContent());
        RecyclerView device = info.findViewById(R.id.rv_device_info);
        assertEquals("Pixel_7", ((PersonInfoAdapter) device.getAdapter()).getItem(1).getContent());

        clickText(privacy.getWindow().getDecorView(), privacy.getString(R.string.mine_privacy_user_agreement));
        next = nextStarted();
        assertEquals(UserAgreementActivity.class.getName(), next.getComponent().getClassName());
        // The agreement page gets its address in the UserAgreement extra rather than loading it
        // itself.
        assertEquals("https://privacy.vendor.example/user-agreement.html", next.getStringExtra("UserAgreement"));

        clickText(privacy.getWindow().getDecorView(), privacy.getString(R.string.mine_privacy_permissions));
        next = nextStarted();
        assertEquals(AppPrivacySecurityPermissionsActivity.class.getName(), next.getComponent().getClassName());
        AppPrivacySecurityPermissionsActivity permissions = Robolectric.buildActivity(AppPrivacySecurityPermissionsActivity.class, next).setup().get();
        clickText(permissions.getWindow().getDecorView(), permissions.getString(R.string.mine_privacy_app_settings));
        next = nextStarted();
        // The app settings row opens the system's application details screen for this app's own
        // package.
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, next.getAction());
        assertEquals("package:" + permissions.getPackageName(), next.getDataString());
    }

    @Test
    public void withdrawingTheAuthorizationLogsOut() throws Exception {
        CloudServer.Account account = signedIn("86-13800000000", "Abcd1234");
        AppPrivacySecurityActivity privacy = Robolectric.buildActivity(AppPrivacySecurityActivity.class).setup().get();
        clickText(privacy.getWindow().getDecorView(), privacy.getString(R.string.settings_commons_withdraw_authorization_agree));
        // In this dialog it is the negative button that goes ahead with the withdrawal.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_negative_button).performClick();

        waitFor("login screen", privacy::isFinishing);
        // Withdrawing clears the account's token on the cloud, just as a log-out does.
        assertNull(account.auth);
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
    }
}
