package com.quavitec.motohud.host;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.quavitec.motohud.R;
import com.quavitec.motohud.helper.InfoDataHelper;
import com.quavitec.motohud.service.BleCommService;
import com.quavitec.motohud.stub.HudDevice;
import com.quavitec.motohud.stub.StubServers;
import com.quavitec.motohud.view.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Start host (not a test: the name keeps it out of `mvn test`). Boots the app's launcher,
 * SplashActivity, under Robolectric, runs the steps below one after another and follows every
 * activity the app starts. For each screen reached it writes target/screens/NN-ActivityName.png
 * and prints the screen's visible texts. The stand-in cloud API, push server and HUD run beside it:
 * a new user registers, logs in and connects the HUD from the home screen.
 * Run: mvn -B test -Dtest=AppHost -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppHost {

    /** One user action on the screen now shown. */
    interface Step {
        void run(Activity screen) throws Exception;
    }

    private static final String PHONE = "13800138000", PASSWORD = "abc12345";

    private final File screensDir = new File("target/screens");
    private final List<ActivityController<? extends Activity>> back = new ArrayList<>();
    private ActivityController<? extends Activity> current;
    private int screenNo = 0;

    @Test
    public void start() throws Exception {
        StubServers servers = new StubServers(0, 0);
        System.setProperty("motohud.server", servers.setting());
        HudDevice hud = new HudDevice();
        hud.start();
        // the user allows what the app asks for, with location on
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.BLUETOOTH,
                Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setLocationEnabled(true);

        List<Step> steps = new ArrayList<>();
        // Splash -> Guide: wait out the splash delay.
        steps.add(screen -> idle(2000));
        // Guide -> Login (no stored token) or Main2: the guide's enter button (android:onClick="click").
        steps.add(screen -> screen.findViewById(R.id.btn_open_enter).performClick());
        // Login -> Register
        steps.add(screen -> screen.findViewById(R.id.btn_login_register).performClick());
        // Register: phone, the code the API wrote to its log, password, terms; back to Login.
        steps.add(screen -> {
            type(screen, R.id.ed_register_phone_num, PHONE);
            screen.findViewById(R.id.btn_register_check).performClick();
            waitFor(() -> servers.api.codeFor(PHONE) != null);
            type(screen, R.id.ed_register_check, servers.api.codeFor(PHONE));
            type(screen, R.id.ed_register_password, PASSWORD);
            ((CheckBox) screen.findViewById(R.id.register_accept_check)).setChecked(true);
            screen.findViewById(R.id.btn_register_confim).performClick();
            waitFor(screen::isFinishing);
        });
        // Login -> Main2, which starts the Bluetooth service.
        steps.add(screen -> {
            type(screen, R.id.ed_login_phone_num, PHONE);
            type(screen, R.id.ed_login_password, PASSWORD);
            screen.findViewById(R.id.btn_login).performClick();
            waitFor(screen::isFinishing);
        });
        steps.add(screen -> {
            for (Intent service; (service = shadowOf(app).getNextStartedService()) != null; ) {
                Robolectric.buildService(BleCommService.class, service).create().startCommand(0, 1);
            }
            idle(1000);
            screen.findViewById(R.id.tv_main_connect).performClick();
        });
        // Connect: the scan finds the HUD; connecting to it shows its name, battery and versions.
        steps.add(screen -> {
            ListView list = screen.findViewById(R.id.lv_main_blue_search);
            waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 1);
            list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
            waitFor(() -> hud.isConnected() && InfoDataHelper.getInstance(app).getDeviceModel() != null);
            idle(1000);
            show(screen);
            screen.onBackPressed();
        });

        screensDir.mkdirs();
        current = Robolectric.buildActivity(SplashActivity.class).setup();
        show(current.get());
        for (Step step : steps) {
            step.run(current.get());
            idle(0);
            if (!follow() && !goBack()) {
                System.out.println("-- no new screen after step " + (steps.indexOf(step) + 1) + ", staying on "
                        + current.get().getClass().getSimpleName());
            }
        }
        hud.stop();
        servers.stop();
    }

    private static void type(Activity screen, int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
    }

    /** Moves the main looper's clock on in small steps (network and Bluetooth work run on other threads). */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 20000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            idle(50);
            Thread.sleep(5);
        }
    }

    /** When the screen shown finished, returns to the one below it with the result it set. */
    private boolean goBack() throws Exception {
        if (!current.get().isFinishing() || back.isEmpty()) {
            return false;
        }
        Activity done = current.get();
        current.pause().stop().destroy();
        current = back.remove(back.size() - 1);
        shadowOf(current.get()).receiveResult(done.getIntent(), shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
        current.resume();
        show(current.get());
        return true;
    }

    /** Runs the main looper's due work, first moving its clock forward by millis. */
    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Builds the activity the app started last, if any, and shows it. */
    private boolean follow() throws Exception {
        Intent next = null;
        for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            next = i;
        }
        if (next == null || next.getComponent() == null) {
            return false;
        }
        ActivityController<? extends Activity> previous = current;
        Class<? extends Activity> cls = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
        current = Robolectric.buildActivity(cls, next).setup();
        if (previous.get().isFinishing()) {
            previous.pause().stop().destroy();
        } else {
            back.add(previous);
        }
        show(current.get());
        return true;
    }

    /** Writes the screen as a 480x800 PNG and prints its visible texts. */
    private void show(Activity activity) throws Exception {
        String name = activity.getClass().getSimpleName();
        File png = new File(screensDir, String.format("%02d-%s.png", ++screenNo, name));
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
        Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== screen " + screenNo + ": " + name + " (" + png.getPath() + ")");
        printTexts(root);
    }

    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Only what lies on the 480x800 screen (a pager's off-screen pages are laid out too).
        if (view instanceof TextView && view.getGlobalVisibleRect(new Rect())) {
            TextView textView = (TextView) view;
            String text = textView.getText().toString().trim();
            if (text.isEmpty() && textView.getHint() != null) {
                text = textView.getHint().toString().trim();
                text = text.isEmpty() ? text : "[" + text + "]";
            }
            if (!text.isEmpty()) {
                System.out.println("   " + text.replace('\n', ' '));
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }
}
