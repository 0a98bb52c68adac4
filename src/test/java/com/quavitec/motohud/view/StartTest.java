/*
 * Runs SplashActivity twice. The first run leads to GuideActivity, and once the guide has been
 * opened, the second run leads to LoginActivity because no token is stored. bootSplash checks that
 * nothing starts before the delay, idles the main looper for 1.5 s, and returns the activity the
 * splash started.
 */
package com.quavitec.motohud.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.quavitec.motohud.JobTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/**
 * The start: splash, then the guide on the first run, then login while no token is stored.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest extends JobTestBase {

    /** Boots SplashActivity, waits out its delay and returns the activity it started. */
    private Intent bootSplash() {
        SplashActivity splash = open(SplashActivity.class, null);
        // Nothing may start before the splash delay has passed.
        assertNull(shadowOf(app).getNextStartedActivity());
        // 1.5 s of looper time covers the splash delay; the splash finishes itself as it moves on.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertTrue(splash.isFinishing());
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void firstRunShowsGuideThenLogin() {
        Intent next = bootSplash();
        assertEquals(GuideActivity.class.getName(), next.getComponent().getClassName());

        // The guide marks itself seen; the next start goes to login while no token is stored.
        open(GuideActivity.class, next);
        assertEquals(LoginActivity.class.getName(), bootSplash().getComponent().getClassName());
    }
}
