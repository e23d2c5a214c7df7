/*
 * Checks two rules the app's startup rests on: the payload cipher keyed from the tenant id, and
 * the zone choice and request signing of the first cloud call the splash screen makes. The first
 * test seals a payload with its own AES key and expects ByteCipher to open it. The second saves a
 * zone index, starts the splash screen, and rebuilds the domain-list request's signature from its
 * headers and query.
 */
package com.sc.iot.app330;

import static org.junit.Assert.assertEquals;

import com.quadanex.common.device.IotBase;
import com.quadanex.common.utils.ByteCipher;
import com.quadanex.common.utils.UserInfoManager;
import com.quadanex.splash.ui.SplashActivity;

import crypto.Md5Utils;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.junit.Test;
import org.robolectric.Robolectric;

import standin.CloudServer;

public class StartRulesTest extends AppTestBase {

    @Test
    public void byteCipherUsesTheTenantKey() throws Exception {
        IotBase.INSTANCE.setTenantId("tenant-42");
        // The key is the middle 16 of the 32 hex characters of the tenant id's MD5, so its UTF-8
        // bytes make a 128-bit AES key; ByteCipher must derive the same key for decrypt to match.
        String key = Md5Utils.md5Bit32("tenant-42").substring(8, 24);
        Cipher cipher = Cipher.getInstance("AES");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"));
        String sealed = Base64.getEncoder().encodeToString(cipher.doFinal("{\"a\":1}".getBytes(StandardCharsets.UTF_8)));

        assertEquals("{\"a\":1}", ByteCipher.INSTANCE.decrypt(sealed));
        assertEquals("round trip", ByteCipher.INSTANCE.decrypt(ByteCipher.INSTANCE.encrypt("round trip")));
    }

    @Test
    public void zoneIndexPicksTheZoneAndRequestsAreSigned() throws Exception {
        UserInfoManager.INSTANCE.saveServerIndex(2);
        Robolectric.buildActivity(SplashActivity.class).setup();
        waitFor("domain request", () -> !cloud.requests("network-service/domains/list").isEmpty());

        CloudServer.Received call = cloud.requests("network-service/domains/list").get(0);
        assertEquals("USA", call.query.get("zone"));
        assertEquals(IotBase.INSTANCE.getTenantId(), call.header("tenantId"));
        assertEquals("Android_" + IotBase.INSTANCE.getTenantId(), call.header("User-Agent"));
        assertEquals(32, call.header("nonce").length());
        StringBuilder query = new StringBuilder();
        // The query is rebuilt in the map's iteration order, with '&' only between pairs, e.g.
        // a=1&b=2, and is signed after the ts and nonce headers.
        call.query.forEach((k, v) -> query.append(query.length() == 0 ? "" : "&").append(k).append('=').append(v));
        assertEquals(Md5Utils.md5Bit32(call.header("ts") + call.header("nonce") + query), call.header("sign"));
    }
}
