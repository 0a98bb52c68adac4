package com.quavitec.motohud;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.TextView;

import com.quavitec.bluetooth.BleCentreManager;
import com.quavitec.motohud.helper.InfoDataHelper;
import com.quavitec.motohud.http.UserController;
import com.quavitec.motohud.service.BleCommService;
import com.quavitec.motohud.stub.HudDevice;
import com.quavitec.motohud.stub.StubServers;
import com.quavitec.motohud.view.AlbumStartActivity;
import com.quavitec.motohud.view.LoginActivity;
import com.quavitec.motohud.view.Main2Activity;
import com.quavitec.motohud.view.SplashActivity;
import com.quavitec.motohud.wifi.FtpDownloadUtils;
import com.quavitec.motohud.wifi.WifiDataOperate;

import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Comparator;
import java.util.stream.Stream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWifiInfo;

/** Runs a job as a user does: the stand-in servers (and HUD) on the loopback, the app from SplashActivity to the home screen. */
public abstract class JobTestBase {

    protected static final String PASSWORD = "abc12345";

    protected Application app;
    protected InfoDataHelper helper;
    protected StubServers servers;
    protected HudDevice hud;
    protected final List<ActivityController<?>> screens = new ArrayList<>();
    protected final List<ServiceController<?>> services = new ArrayList<>();
    private final List<EventCollector<?>> collectors = new ArrayList<>();
    private static Path external;

    @Before
    public void startStandIns() throws Exception {
        // process-wide singletons keep the previous test's context
        clearStatic(BleCentreManager.class, "mInstance");
        clearStatic(BleCommService.class, "bleCentreManager");
        clearStatic(InfoDataHelper.class, "instance");
        clearStatic(WifiDataOperate.class, "mInstance");
        clearStatic(FtpDownloadUtils.class, "mInstance");
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.BLUETOOTH,
                Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setLocationEnabled(true);
        // as on a phone the public folders (Download, Pictures, DCIM) lie inside external storage, and it stays put for the run:
        // the app keeps paths into it in statics (UpdateVercodeUtils.APK_DOWNLOAD_DIR, FileProvider's roots)
        if (external == null) external = Files.createTempDirectory("motohud-external");
        ShadowEnvironment.setExternalStorageDirectory(external);
        ShadowEnvironment.setExternalStoragePublicDirectory(external);
        helper = InfoDataHelper.getInstance(app);
        servers = new StubServers(0, 0);
        System.setProperty("motohud.server", servers.setting());
    }

    @After
    public void stopStandIns() throws Exception {
        // screens and services stay subscribed to the EventBus until destroyed
        for (int i = screens.size() - 1; i >= 0; i--) {
            screens.get(i).pause().stop().destroy();
        }
        for (ServiceController<?> service : services) {
            service.destroy();
        }
        for (EventCollector<?> collector : collectors) {
            EventBus.getDefault().unregister(collector);
        }
        if (hud != null) hud.stop();
        System.clearProperty("motohud.server");
        servers.stop();
        try (Stream<Path> files = Files.walk(external)) {
            files.sorted(Comparator.reverseOrder()).filter(f -> !f.equals(external)).forEach(f -> f.toFile().delete());
        }
    }

    /** Every event of the type that the app posts on the EventBus from now until the test ends. */
    protected <T> List<T> collectEvents(Class<T> type) {
        EventCollector<T> collector = new EventCollector<>(type);
        EventBus.getDefault().register(collector);
        collectors.add(collector);
        return collector.events;
    }

    /** EventBus hands a subscriber of Object every event; this keeps those of one type. */
    public static class EventCollector<T> {
        private final Class<T> type;
        private final List<T> events = new ArrayList<>();

        EventCollector(Class<T> type) {
            this.type = type;
        }

        @Subscribe
        public void onEvent(Object event) {
            if (type.isInstance(event)) events.add(type.cast(event));
        }
    }

    protected static void clearStatic(Class<?> type, String name) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, null);
    }

    /** Moves the main looper's clock on in small steps (network and FTP work run on other threads) until done. */
    protected static void waitFor(String what, BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 20000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) fail("timed out waiting for " + what);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(5);
        }
    }

    protected <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> screen = Robolectric.buildActivity(type, intent).setup();
        screens.add(screen);
        return screen.get();
    }

    /** Closes a screen at once, as Back does: a reply still on its way arrives after it is gone. */
    protected void close(Activity screen) {
        for (ActivityController<?> controller : screens) {
            if (controller.get() == screen) {
                screens.remove(controller);
                controller.pause().stop().destroy();
                return;
            }
        }
    }

    /** Opens the screen that {@code from} started last, checking it is a {@code type}. */
    protected <T extends Activity> T follow(Activity from, Class<T> type) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull(type.getSimpleName() + " was not started", next);
        assertEquals(type.getName(), next.getComponent().getClassName());
        return open(type, next);
    }

    /** Creates the services the app asked Android to start, as the system would. */
    protected void runStartedServices() {
        for (Intent started; (started = shadowOf(app).getNextStartedService()) != null; ) {
            if (BleCommService.class.getName().equals(started.getComponent().getClassName())) {
                // a service already running only gets the new start, as on a device
                if (!services.isEmpty()) services.get(0).startCommand(0, 2);
                else services.add(Robolectric.buildService(BleCommService.class, started).create().startCommand(0, 1));
            }
        }
    }

    protected static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Registers a phone account on the stand-in API through the app's own controller. */
    protected void register(String phone) throws InterruptedException {
        Message[] reply = new Message[1];
        Handler handler = new Handler(Looper.getMainLooper(), m -> { reply[0] = Message.obtain(m); return true; });
        UserController.getRegisterVerfyCode(app, 0, "86", phone, handler.obtainMessage());
        waitFor("the verification code", () -> reply[0] != null);
        reply[0] = null;
        UserController.register(app, 0, "86", phone, servers.api.codeFor(phone), PASSWORD, handler.obtainMessage());
        waitFor("the registration", () -> reply[0] != null);
        assertEquals(0, reply[0].arg1);
    }

    /** On the album start page the user joins the HUD's hotspot in the phone's Wi-Fi settings; the page moves on to the album. */
    protected void joinHudHotspot(AlbumStartActivity start) throws InterruptedException {
        WifiDataOperate wifi = WifiDataOperate.getInstance(app);
        waitFor("the HUD's hotspot", () -> wifi.getWlanName() != null);
        WifiInfo joined = ShadowWifiInfo.newInstance();
        shadowOf(joined).setSSID("\"" + wifi.getWlanName() + "\"");
        shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(joined);
        app.sendBroadcast(new Intent(WifiManager.NETWORK_STATE_CHANGED_ACTION).putExtra(WifiManager.EXTRA_NETWORK_INFO,
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED)));
        waitFor("the album page", start::isFinishing);
    }

    /** Starts the stand-in HUD; the app reconnects to it as to a HUD paired before. */
    protected HudDevice startHud() throws Exception {
        hud = new HudDevice();
        hud.start();
        helper.saveBleAddress(hud.getAddress());
        return hud;
    }

    /** From the app's start (guide already seen) through the login screen to the home screen, with its service running. */
    protected Main2Activity home(String phone) throws Exception {
        register(phone);
        helper.saveFirstOpen(true);
        SplashActivity splash = open(SplashActivity.class, null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        LoginActivity login = follow(splash, LoginActivity.class);
        type(login, R.id.ed_login_phone_num, phone);
        type(login, R.id.ed_login_password, PASSWORD);
        login.findViewById(R.id.btn_login).performClick();
        waitFor("the login", login::isFinishing);
        Main2Activity main = follow(login, Main2Activity.class);
        runStartedServices();
        if (hud != null) waitFor("the HUD's info", () -> hud.isConnected() && helper.getDeviceModel() != null && !helper.getDeviceModel().isEmpty());
        return main;
    }
}
