package com.sc.iot.app330;

import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import io.moquette.broker.Server;
import io.moquette.broker.config.MemoryConfig;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Properties;
import java.util.function.BooleanSupplier;

import com.quadanex.common.IotApp;
import com.quadanex.common.app.event.EventViewModel;
import com.quadanex.common.bean.mqtt.DevProperties;
import com.quadanex.common.bean.mqtt.MqttTopicUtil;
import com.quadanex.common.device.IotBase;
import com.quadanex.common.network.http.HttpClient;
import com.quadanex.common.network.mqtt.client.MqttManager;
import com.quadanex.common.network.mqtt.client.MqttMessageParser;
import com.quadanex.common.utils.FileLogUtils;

import kotlin.jvm.functions.Function0;

import org.eclipse.paho.android.service.MqttService;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.CloudServer;

/**
 * Starts the cloud stand-in on the port that res/values/server_config.xml names and an MQTT broker
 * on the port the cloud's domain list hands out, and plays the host's part in binding the MQTT service.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    public static final int CLOUD_PORT = 18080;
    public static final int MQTT_PORT = 18830;

    protected CloudServer cloud;
    protected Server broker;

    @Before
    public void startStandIns() throws Exception {
        Properties config = new Properties();
        config.setProperty("host", "127.0.0.1");
        config.setProperty("port", String.valueOf(MQTT_PORT));
        config.setProperty("allow_anonymous", "true");
        config.setProperty("persistence_enabled", "false");
        broker = new Server();
        broker.startServer(new MemoryConfig(config));
        cloud = new CloudServer(CLOUD_PORT);
        cloud.setMqttPort(MQTT_PORT);
        cloud.start();
        freshProcess();
        MqttService service = Robolectric.buildService(MqttService.class).create().get();
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), MqttService.class), service.onBind(new Intent()));
    }

    @After
    public void stopStandIns() throws InterruptedException {
        boolean connected = MqttManager.INSTANCE.isConnected();
        try {
            stopCheckTimer();
            MqttManager.INSTANCE.diconnect();
            if (connected) {
                // a connect in the last half second restarts the check timer after this: stop it once it has
                Thread.sleep(600);
                stopCheckTimer();
            }
        } finally {
            cloud.stop();
            broker.stopServer();
        }
    }

    /**
     * Robolectric makes a new Application for each test in one JVM, while the app's process-wide
     * objects (ARouter, the HTTP client, MQTT, the caches of the app-scope EventViewModel) stay:
     * give them to the new Application as a new process would.
     */
    private static void freshProcess() throws Exception {
        Field context = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
        context.setAccessible(true);
        context.set(null, RuntimeEnvironment.getApplication());
        MqttManager.INSTANCE.setClient(null);
        stopCheckTimer();
        Function0<Object> events = () -> IotApp.AppHolder.getInstance().getAppViewModelProvider().get(EventViewModel.class);
        relazy(HttpClient.class, "instanceLazy", HttpClient::new);
        relazy(FileLogUtils.class, "eventViewModelLazy", events);
        relazy(MqttMessageParser.class, "eventViewModel$delegate", events);
    }

    /** The check timer reconnects when the connection is down, on its own thread: it must not outlive its test. */
    private static void stopCheckTimer() {
        if (MqttManager.INSTANCE.getCheckTask() != null) {
            MqttManager.INSTANCE.getCheckTask().cancel();
        }
    }

    private static void relazy(Class<?> owner, String name, Function0<Object> init) throws Exception {
        Field field = owner.getDeclaredField(name);
        field.setAccessible(true);
        Object lazy = field.get(null);
        Field initializer = lazy.getClass().getDeclaredField("initializer");
        initializer.setAccessible(true);
        initializer.set(lazy, init);
        Field value = lazy.getClass().getDeclaredField("_value");
        value.setAccessible(true);
        value.set(lazy, Class.forName("kotlin.UNINITIALIZED_VALUE").getField("INSTANCE").get(null));
    }

    /**
     * The app subscribes to the robot's topics and connects as it does once a robot is opened from the home list,
     * then reads the robot's properties once.
     */
    protected static void robotOpened(String productId, String sn, String userId) throws InterruptedException {
        MqttTopicUtil.getInstance().setDeviceProductIdAndSn(productId, sn);
        // both are process-wide: the waits below must see this test's connection
        MqttManager.INSTANCE.setLastMessageTime(0);
        IotBase.INSTANCE.setCurrentDevProperties(new DevProperties());
        List<String> topics = MqttTopicUtil.getInstance().subDevTopic();
        MqttManager.INSTANCE.subscribe(topics.toArray(new String[0]), new int[topics.size()]);
        MqttManager.INSTANCE.createConnection("mq-token", userId, "app");
        waitFor("subscribed to the robot", () -> MqttManager.INSTANCE.getLastMessageTime() > 0);
        MqttManager.INSTANCE.publish(MqttTopicUtil.getInstance().getDevPropertyTopic(), "{\"method\":\"prop.get\",\"msgId\":\"1\",\"params\":{}}");
        waitFor("properties read", () -> IotBase.INSTANCE.getCurrentDevProperties().getFirmware() != null);
    }

    /** Runs the main looper until the condition holds (network replies arrive on other threads). */
    public static void waitFor(String what, BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            Thread.sleep(20);
        }
    }
}
