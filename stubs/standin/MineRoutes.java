// Stands in for the vendor's cloud API of the Mine tab: signing off, deleting the account, changing the password, and device shares between accounts.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Routes (the caller is the account whose token is in the authorization header):
 * POST user-center/auth/signOff?userId=, POST user-center/app/user/delete?username= (encrypted),
 * POST user-center/app/user/password/modify {newPassword, oldPassword (encrypted), userId};
 * POST smart-home-service/smartHome/device/share?userName= {beInvited (encrypted account), targetIds}
 * (robots the caller owns in {@link HomeRoutes}), POST smart-home-service/smartHome/share/history {type, pageNo, pageSize}
 * (shares the caller sent and has not deleted, and every share the caller received),
 * POST smart-home-service/smartHome/share/delete?id= (by the sender),
 * POST smart-home-service/smartHome/share/reply {id: the family to put the robot in, inviteId, targetId,
 * isAccept: 1 accept, 2 refuse} (by the receiver).
 * An accepted share puts the robot in the receiver's home list ({@link HomeRoutes#shareDevice}); a share the
 * sender deletes takes it out again, and one the receiver gave back there shows as left.
 */
public final class MineRoutes {
    static final int WRONG_PASSWORD = 621;
    static final int ACCOUNT_NOT_FOUND = 604;
    static final int SHARE_TO_SELF = 622;
    static final int NOT_YOUR_DEVICE = 623;
    static final int ALREADY_SHARED = 624;
    static final int SHARE_NOT_FOUND = 625;

    private static final Map<CloudServer, MineRoutes> INSTANCES = Collections.synchronizedMap(new WeakHashMap<>());

    /** A robot shared by one account with another. status: 0 waiting, 1 accepted, 2 refused; removed: 1 left by the receiver, 2 deleted by the sender. */
    public static final class Share {
        public final String id;
        public final String inviteId;
        public final String beInviteId;
        public final HomeRoutes.Robot robot;
        public final String createTime;
        public volatile int status;
        public volatile int removed;
        public volatile String familyId;

        Share(String id, String inviteId, String beInviteId, HomeRoutes.Robot robot) {
            this.id = id;
            this.inviteId = inviteId;
            this.beInviteId = beInviteId;
            this.robot = robot;
            this.createTime = String.valueOf(System.currentTimeMillis());
        }
    }

    private final CloudServer cloud;
    private final Map<String, Share> shares = new LinkedHashMap<>();
    private final AtomicLong nextShareId = new AtomicLong(7001);

    private MineRoutes(CloudServer cloud) {
        this.cloud = cloud;
    }

    static void install(CloudServer cloud) {
        MineRoutes routes = new MineRoutes(cloud);
        INSTANCES.put(cloud, routes);
        cloud.route("POST", "user-center/auth/signOff", routes::signOff);
        cloud.route("POST", "user-center/app/user/delete", routes::deleteAccount);
        cloud.route("POST", "user-center/app/user/password/modify", routes::modifyPassword);
        cloud.route("POST", "smart-home-service/smartHome/device/share", routes::share);
        cloud.route("POST", "smart-home-service/smartHome/share/history", routes::history);
        cloud.route("POST", "smart-home-service/smartHome/share/delete", routes::delete);
        cloud.route("POST", "smart-home-service/smartHome/share/reply", routes::reply);
    }

    /** The Mine routes of a cloud stand-in. */
    public static MineRoutes of(CloudServer cloud) {
        return INSTANCES.get(cloud);
    }

    /** Every share so far, oldest first. */
    public synchronized List<Share> shares() {
        return new ArrayList<>(shares.values());
    }

    /** A waiting share of the robot from one user to another, as if its owner had sent it from the app. */
    public synchronized Share share(String fromUserId, String toUserId, HomeRoutes.Robot robot) {
        Share share = new Share(String.valueOf(nextShareId.getAndIncrement()), fromUserId, toUserId, robot);
        shares.put(share.id, share);
        return share;
    }

    // the account that sent the call: its token must be the one the last log-in gave
    private CloudServer.Account caller(CloudServer.Received call) throws CloudServer.ApiError {
        String userId = call.header("id");
        CloudServer.Account account = userId == null ? null : cloud.accountById(userId);
        String auth = call.header("authorization");
        if (account == null || auth == null || !auth.equals(account.auth)) throw new CloudServer.ApiError(401, "not logged in");
        return account;
    }

    private static String key(CloudServer.Received call) {
        return CloudServer.tenantKey(call.header("tenantId"));
    }

    // POST user-center/auth/signOff: ends the caller's session
    private Object signOff(CloudServer.Received call) throws CloudServer.ApiError {
        CloudServer.Account account = caller(call);
        if (!account.userId.equals(call.query.get("userId"))) throw new CloudServer.ApiError(400, "userId is not the caller's");
        account.auth = null;
        account.mqToken = null;
        return true;
    }

    // POST user-center/app/user/delete: removes the caller's account and the shares it took part in
    private synchronized Object deleteAccount(CloudServer.Received call) throws CloudServer.ApiError {
        CloudServer.Account account = caller(call);
        String username = CloudServer.decrypt(call.query.get("username"), key(call));
        if (!account.username.equals(username)) throw new CloudServer.ApiError(400, "username is not the caller's");
        cloud.removeAccount(username);
        shares.values().removeIf(share -> share.inviteId.equals(account.userId) || share.beInviteId.equals(account.userId));
        return true;
    }

    // POST user-center/app/user/password/modify: the old password must be right
    private Object modifyPassword(CloudServer.Received call) throws CloudServer.ApiError {
        CloudServer.Account account = caller(call);
        JsonObject body = call.json();
        if (!account.userId.equals(string(body, "userId"))) throw new CloudServer.ApiError(400, "userId is not the caller's");
        String oldPassword = CloudServer.decrypt(string(body, "oldPassword"), key(call));
        String newPassword = CloudServer.decrypt(string(body, "newPassword"), key(call));
        if (!account.password.equals(oldPassword)) throw new CloudServer.ApiError(WRONG_PASSWORD, "wrong old password");
        if (newPassword.isEmpty()) throw new CloudServer.ApiError(400, "newPassword is required");
        account.password = newPassword;
        return true;
    }

    // POST smart-home-service/smartHome/device/share: one waiting share per robot for the invited account
    private synchronized Object share(CloudServer.Received call) throws CloudServer.ApiError {
        CloudServer.Account sender = caller(call);
        JsonObject body = call.json();
        CloudServer.Account invitee = cloud.account(CloudServer.decrypt(string(body, "beInvited"), key(call)));
        if (invitee == null) throw new CloudServer.ApiError(ACCOUNT_NOT_FOUND, "account not found");
        if (invitee.userId.equals(sender.userId)) throw new CloudServer.ApiError(SHARE_TO_SELF, "cannot share with yourself");
        JsonElement targets = body.get("targetIds");
        if (targets == null || !targets.isJsonArray() || targets.getAsJsonArray().size() == 0) {
            throw new CloudServer.ApiError(400, "targetIds is required");
        }
        List<HomeRoutes.Robot> robots = new ArrayList<>();
        for (JsonElement target : targets.getAsJsonArray()) {
            HomeRoutes.Robot robot = HomeRoutes.of(cloud).device(target.getAsString());
            if (robot == null || !sender.userId.equals(robot.owner)) throw new CloudServer.ApiError(NOT_YOUR_DEVICE, "not your device");
            for (Share share : shares.values()) {
                if (share.robot == robot && share.beInviteId.equals(invitee.userId)
                        && removed(share) == 0 && share.status != 2) {
                    throw new CloudServer.ApiError(ALREADY_SHARED, "already shared with this account");
                }
            }
            robots.add(robot);
        }
        for (HomeRoutes.Robot robot : robots) share(sender.userId, invitee.userId, robot);
        return true;
    }

    // POST smart-home-service/smartHome/share/history: one page of the caller's shares, newest first
    private synchronized Object history(CloudServer.Received call) throws CloudServer.ApiError {
        CloudServer.Account account = caller(call);
        JsonObject body = call.json();
        int type = body.has("type") ? body.get("type").getAsInt() : 0;
        int pageNo = Math.max(1, body.has("pageNo") ? body.get("pageNo").getAsInt() : 1);
        int pageSize = Math.max(1, body.has("pageSize") ? body.get("pageSize").getAsInt() : 10);
        List<JsonObject> records = new ArrayList<>();
        if (type == 0) {
            List<Share> all = new ArrayList<>(shares.values());
            Collections.reverse(all);
            for (Share share : all) {
                boolean sent = share.inviteId.equals(account.userId) && removed(share) != 2;
                boolean received = share.beInviteId.equals(account.userId);
                if (sent || received) records.add(record(call, share, sent ? share.beInviteId : share.inviteId));
            }
        }
        int from = Math.min(records.size(), (pageNo - 1) * pageSize);
        int to = Math.min(records.size(), from + pageSize);
        JsonArray page = new JsonArray();
        for (JsonObject record : records.subList(from, to)) page.add(record);
        JsonObject result = new JsonObject();
        result.addProperty("current", pageNo);
        result.addProperty("size", pageSize);
        result.addProperty("total", records.size());
        result.addProperty("pages", (records.size() + pageSize - 1) / pageSize);
        result.add("records", page);
        return result;
    }

    // POST smart-home-service/smartHome/share/delete: the sender deletes a share
    private synchronized Object delete(CloudServer.Received call) throws CloudServer.ApiError {
        CloudServer.Account account = caller(call);
        Share share = shares.get(String.valueOf(call.query.get("id")));
        if (share == null || !share.inviteId.equals(account.userId) || removed(share) == 2) {
            throw new CloudServer.ApiError(SHARE_NOT_FOUND, "share not found");
        }
        share.removed = 2;
        synchronized (HomeRoutes.of(cloud)) {
            if (share.status == 1) share.robot.sharedWith.remove(share.beInviteId);
        }
        return null;
    }

    // POST smart-home-service/smartHome/share/reply: the receiver accepts (1) or refuses (2) a waiting share
    private synchronized Object reply(CloudServer.Received call) throws CloudServer.ApiError {
        CloudServer.Account account = caller(call);
        JsonObject body = call.json();
        int isAccept = body.has("isAccept") ? body.get("isAccept").getAsInt() : 0;
        if (isAccept != 1 && isAccept != 2) throw new CloudServer.ApiError(400, "isAccept must be 1 or 2");
        Share found = null;
        for (Share share : shares.values()) {
            if (share.beInviteId.equals(account.userId) && share.inviteId.equals(string(body, "inviteId"))
                    && share.robot.deviceId.equals(string(body, "targetId")) && share.status == 0 && removed(share) == 0) {
                found = share;
            }
        }
        if (found == null) throw new CloudServer.ApiError(SHARE_NOT_FOUND, "share not found");
        found.status = isAccept;
        found.familyId = string(body, "id");
        if (isAccept == 1) HomeRoutes.of(cloud).shareDevice(found.robot.deviceId, account.userId);
        return true;
    }

    private JsonObject record(CloudServer.Received call, Share share, String otherUserId) {
        CloudServer.Account other = cloud.accountById(otherUserId);
        JsonObject record = new JsonObject();
        record.addProperty("id", share.id);
        record.addProperty("inviteId", share.inviteId);
        record.addProperty("beInviteId", share.beInviteId);
        record.addProperty("targetId", share.robot.deviceId);
        record.addProperty("name", share.robot.nickname);
        record.addProperty("photoUrl", "");
        record.addProperty("sn", share.robot.sn);
        record.addProperty("mac", share.robot.mac);
        record.addProperty("productModeCode", share.robot.productModeCode);
        record.addProperty("status", share.status);
        record.addProperty("removed", removed(share));
        record.addProperty("type", 0);
        record.addProperty("deleteFlag", 0);
        record.addProperty("createTime", share.createTime);
        record.addProperty("tenantId", call.header("tenantId"));
        record.addProperty("username", other == null ? null : CloudServer.encrypt(other.username, key(call)));
        return record;
    }

    // 2 once the sender deleted the share or no longer has the robot, 1 once the receiver gave an accepted robot back
    private int removed(Share share) {
        HomeRoutes home = HomeRoutes.of(cloud);
        if (share.removed == 0 && home.device(share.robot.deviceId) != share.robot) share.removed = 2;
        if (share.removed == 0 && share.status == 1 && !share.robot.sharedWith(share.beInviteId)) share.removed = 1;
        return share.removed;
    }

    private static String string(JsonObject body, String name) {
        JsonElement value = body.get(name);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }
}
