package com.quavitec.motohud.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.quavitec.motohud.helper.InfoDataHelper;
import com.quavitec.motohud.service.BleCommService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.time.Duration;

/**
 * Job 1, the start: splash, then the guide on the first run, then login or home by the stored token.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Before
    public void freshPrefs() throws Exception {
        // InfoDataHelper keeps the first test's context in a static; each test gets its own.
        Field instance = InfoDataHelper.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    /** Boots SplashActivity, waits out its delay and returns the activity it started. */
    private Intent bootSplash() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertTrue(splash.isFinishing());
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void firstRunShowsGuideThenLogin() {
        Intent next = bootSplash();
        assertEquals(GuideActivity.class.getName(), next.getComponent().getClassName());

        // The guide marks itself seen; the next start goes to login while no token is stored.
        Robolectric.buildActivity(GuideActivity.class, next).setup();
        assertEquals(LoginActivity.class.getName(), bootSplash().getComponent().getClassName());
    }

    @Test
    public void storedTokenOpensHome() {
        InfoDataHelper helper = InfoDataHelper.getInstance(RuntimeEnvironment.getApplication());
        helper.saveFirstOpen(true);
        helper.saveAppToken("token-1");
        Intent next = bootSplash();
        assertEquals(Main2Activity.class.getName(), next.getComponent().getClassName());
        // The home screen comes up and asks for the BLE service.
        Robolectric.buildActivity(Main2Activity.class, next).setup();
        assertEquals(BleCommService.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService().getComponent().getClassName());
    }
}
