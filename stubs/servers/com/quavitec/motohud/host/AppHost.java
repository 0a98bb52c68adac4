package com.quavitec.motohud.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quavitec.motohud.R;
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

/**
 * Start host (not a test: the name keeps it out of `mvn test`). Boots the app's launcher,
 * SplashActivity, under Robolectric, runs the steps below one after another and follows every
 * activity the app starts. For each screen reached it writes target/screens/NN-ActivityName.png
 * and prints the screen's visible texts.
 * Run: mvn -B test -Dtest=AppHost -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppHost {

    /** One user action on the screen now shown. */
    interface Step {
        void run(Activity screen) throws Exception;
    }

    private final File screensDir = new File("target/screens");
    private ActivityController<? extends Activity> current;
    private int screenNo = 0;

    @Test
    public void start() throws Exception {
        List<Step> steps = new ArrayList<>();
        // Splash -> Guide: wait out the splash delay.
        steps.add(screen -> idle(2000));
        // Guide -> Login (no stored token) or Main2: the guide's enter button (android:onClick="click").
        steps.add(screen -> screen.findViewById(R.id.btn_open_enter).performClick());

        screensDir.mkdirs();
        current = Robolectric.buildActivity(SplashActivity.class).setup();
        show(current.get());
        for (Step step : steps) {
            step.run(current.get());
            idle(0);
            if (!follow()) {
                System.out.println("-- no new screen after step " + (steps.indexOf(step) + 1) + ", staying on "
                        + current.get().getClass().getSimpleName());
            }
        }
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
