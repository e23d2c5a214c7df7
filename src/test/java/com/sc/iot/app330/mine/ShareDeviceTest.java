/*
 * Robolectric tests of device sharing between two accounts. Before each test, a guest account is
 * created, then an owner who is left signed in, and one robot is bound to the owner. Helper
 * methods find a list, wait for one of its rows to be bound, read a label, and switch to the
 * received tab. Tests move between the two accounts with use(): the owner sends or deletes a
 * share, then the guest's screens are checked.
 */
package com.sc.iot.app330.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.quadanex.common.bean.databean.FamilyDetail;
import com.quadanex.common.utils.ByteCipher;
import com.quadanex.common.utils.UserInfoManager;
import com.quadanex.mine.R;
import com.quadanex.mine.ui.share.device.ShareDeviceActivity;
import com.quadanex.mine.ui.share.device.ShareDeviceAddActivity;
import com.quadanex.mine.ui.share.device.ShareDeviceListActivity;
import com.quadanex.mine.ui.share.device.ShareReceivesFragment;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import standin.CloudServer;
import standin.HomeRoutes;
import standin.MineRoutes;

/** An owner with one robot and a second account to share it with. */
public class ShareDeviceTest extends MineTestBase {
    private CloudServer.Account owner;
    private CloudServer.Account guest;
    private HomeRoutes.Robot robot;

    /**
     * The guest is signed in first and the owner last, so every test starts as the owner.
     */
    @Before
    public void ownerWithARobot() {
        guest = signedIn("86-13900000000", "Abcd1234");
        owner = signedIn("86-13800000000", "Abcd1234");
        robot = HomeRoutes.of(cloud).bindDevice(owner.userId,
                new HomeRoutes.Robot("SN330A0001", "AA:BB:CC:00:11:22", "p330a", "330A", "Kitchen robot"));
    }

    /**
     * Looks the list up from the decor view, so it also finds lists inside fragments.
     */
    private static RecyclerView list(android.app.Activity activity, int id) {
        return activity.getWindow().getDecorView().findViewById(id);
    }

    /**
     * A row only has a view holder after the adapter holds that position and the list has bound
     * it, so the test polls for both before returning the row's view.
     */
    private static View row(RecyclerView list, int position) throws Exception {
        waitFor("row " + position, () -> list.getAdapter() != null && list.getAdapter().getItemCount() > position
                && list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View row, int id) {
        return row.<TextView>findViewById(id).getText().toString();
    }

    /** The list of the received tab (both tabs name their list rv_share_list). */
    private RecyclerView receivedList(ShareDeviceActivity shares) throws Exception {
        // Tab index 1 is the received tab. The list is then looked up inside that tab's fragment,
        // because an id lookup on the activity could return the other tab's list.
        shares.<TabLayout>findViewById(R.id.tab_share_device).getTabAt(1).select();
        // The received tab's fragment is tagged with its class name.
        waitFor("received tab", () -> shares.getSupportFragmentManager().findFragmentByTag(ShareReceivesFragment.class.getName()) != null);
        return shares.getSupportFragmentManager().findFragmentByTag(ShareReceivesFragment.class.getName())
                .requireView().findViewById(R.id.rv_share_list);
    }

    @Test
    public void shareSentByOneIsReceivedAndAcceptedByTheOther() throws Exception {
        ShareDeviceActivity shares = Robolectric.buildActivity(ShareDeviceActivity.class).setup().get();
        View device = row(list(shares, R.id.rv_share_list), 0);
        assertEquals("Kitchen robot", text(device, R.id.tv_device_name));
        // A device that has not been shared yet shows the unshared status.
        assertEquals(shares.getString(R.string.share_unshare), text(device, R.id.tv_share_status));
        device.performClick();
        // The add screen is started for a result, so its intent comes from the activity shadow,
        // not from the application.
        Intent add = shadowOf(shares).getNextStartedActivityForResult().intent;
        assertEquals(ShareDeviceAddActivity.class.getName(), add.getComponent().getClassName());

        ShareDeviceAddActivity adding = Robolectric.buildActivity(ShareDeviceAddActivity.class, add).setup().get();
        type(adding, R.id.ed_share_user, "13900000000");
        adding.<Button>findViewById(R.id.btn_share).performClick();
        waitFor("shared", adding::isFinishing);
        CloudServer.Received call = cloud.requests("smart-home-service/smartHome/device/share").get(0);
        // The sender is named by the owner's number without the "86-" prefix.
        assertEquals("13800000000", call.query.get("userName"));
        // The invitee was typed without a prefix but is sent encrypted in full "86-" form.
        assertEquals("86-13900000000", ByteCipher.INSTANCE.decrypt(call.json().get("beInvited").getAsString()));
        // Sharing finishes the add screen and opens the share list again.
        assertEquals(ShareDeviceActivity.class.getName(), nextStarted().getComponent().getClassName());

        use(guest);
        // The received list needs the guest's family, so that family's id is saved as the current
        // family detail.
        UserInfoManager.INSTANCE.saveFamilyDetail(new Gson().fromJson(
                "{\"id\":\"" + HomeRoutes.of(cloud).familyOf(guest.userId) + "\",\"familyName\":\"Home\"}", FamilyDetail.class));
        ShareDeviceActivity received = Robolectric.buildActivity(ShareDeviceActivity.class).setup().get();
        View share = row(receivedList(received), 0);
        assertEquals("Kitchen robot", text(share, R.id.tv_name));
        // The sender label and the owner's full username are separated by two spaces.
        assertEquals(received.getString(R.string.share_share_from) + "  86-13800000000",
                text(share, R.id.tv_from_name));
        assertEquals(received.getString(R.string.share_share_wait_deals), text(share, R.id.tv_share_status));
        share.performClick();
        waitFor("share request", () -> received.getSupportFragmentManager().findFragmentByTag("shareDealTipyDialog") != null);
        DialogFragment deal = (DialogFragment) received.getSupportFragmentManager().findFragmentByTag("shareDealTipyDialog");
        waitFor("share request shown", () -> deal.getView() != null);
        assertEquals("13800000000", deal.requireView().<TextView>findViewById(com.quadanex.res.R.id.tvAccount).getText().toString());
        TextView accept = deal.requireView().findViewById(com.quadanex.res.R.id.tv_cancel);
        // The dialog's tv_cancel view is the one labelled "Accept", so clicking it accepts the
        // share.
        assertEquals("Accept", accept.getText().toString());
        accept.performClick();

        waitFor("accepted", () -> received.getString(R.string.share_share_agree).equals(text(share, R.id.tv_share_status)));
        // Accepting sets the stored share's status to 1 and adds the robot to the guest's devices.
        assertEquals(1, MineRoutes.of(cloud).shares().get(0).status);
        assertTrue(HomeRoutes.of(cloud).devices(guest.userId).contains(robot));
    }

    @Test
    public void ownerDeletesAShareAndTheGuestSeesIt() throws Exception {
        // The share is put straight into the cloud, so this test starts from an existing share.
        MineRoutes.of(cloud).share(owner.userId, guest.userId, robot);
        ShareDeviceActivity shares = Robolectric.buildActivity(ShareDeviceActivity.class).setup().get();
        View device = row(list(shares, R.id.rv_share_list), 0);
        // The shared status appears only after the share list loads, so the test polls for it.
        waitFor("shared status", () -> shares.getString(R.string.share_shared).equals(text(device, R.id.tv_share_status)));
        device.performClick();
        Intent open = shadowOf(shares).getNextStartedActivityForResult().intent;
        assertEquals(ShareDeviceListActivity.class.getName(), open.getComponent().getClassName());

        ShareDeviceListActivity users = Robolectric.buildActivity(ShareDeviceListActivity.class, open).setup().get();
        View user = row(list(users, R.id.rv_share_user_list), 0);
        assertEquals("13900000000", text(user, R.id.tv_user_name));
        // The first child of the row's right swipe menu is the delete action.
        ViewGroup menu = user.findViewById(com.yanzhenjie.recyclerview.x.R.id.swipe_right);
        menu.getChildAt(0).performClick();
        waitFor("delete confirm", () -> users.getSupportFragmentManager().findFragmentByTag("bottomDialogFragment") != null);
        DialogFragment confirm = (DialogFragment) users.getSupportFragmentManager().findFragmentByTag("bottomDialogFragment");
        waitFor("delete confirm shown", () -> confirm.getView() != null);
        confirm.requireView().findViewById(R.id.tv_bottom_ok).performClick();

        waitFor("share deleted", () -> users.findViewById(R.id.ll_no_data).getVisibility() == View.VISIBLE);
        // The delete request names the share by its id in the query.
        assertEquals(MineRoutes.of(cloud).shares().get(0).id, cloud.requests("smart-home-service/smartHome/share/delete").get(0).query.get("id"));
        // Deleting leaves the share in the cloud with removed set to 2, which the guest's list
        // shows as deleted.
        assertEquals(2, MineRoutes.of(cloud).shares().get(0).removed);

        use(guest);
        ShareDeviceActivity received = Robolectric.buildActivity(ShareDeviceActivity.class).setup().get();
        View share = row(receivedList(received), 0);
        assertEquals(received.getString(R.string.share_share_delete), text(share, R.id.tv_share_status));
    }

    @Test
    public void inviteeMustBeAnAccount() throws Exception {
        ShareDeviceActivity shares = Robolectric.buildActivity(ShareDeviceActivity.class).setup().get();
        row(list(shares, R.id.rv_share_list), 0).performClick();
        ShareDeviceAddActivity adding = Robolectric.buildActivity(ShareDeviceAddActivity.class,
                shadowOf(shares).getNextStartedActivityForResult().intent).setup().get();
        Button share = adding.findViewById(R.id.btn_share);
        // Five digits keep the button disabled.
        type(adding, R.id.ed_share_user, "12345");
        assertFalse(share.isEnabled());
        // The click handler is called directly here, because performClick on a disabled button
        // does nothing.
        adding.toShareClick(share);
        type(adding, R.id.ed_share_user, "");
        adding.toShareClick(share);
        // With an empty field, the handler shows a toast asking for the invitee's account.
        assertTrue(ShadowToast.showedCustomToast(adding.getString(R.string.input_beinvited_account), android.R.id.message));

        type(adding, R.id.ed_share_user, "13700000000");
        assertTrue(share.isEnabled());
        share.performClick();
        // The cloud's refusal text is shown as a toast, the screen stays open and no share is
        // stored.
        waitFor("refused", () -> ShadowToast.showedCustomToast("account not found", android.R.id.message));
        assertFalse(adding.isFinishing());
        assertTrue(MineRoutes.of(cloud).shares().isEmpty());
    }
}
