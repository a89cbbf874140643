/*
 * Checks that SplashActivity starts nothing at once, then opens GuideActivity on the first launch
 * and records that in preferences, and opens MainActivity on later launches, and that the guide's
 * start button opens MainActivity.
 */
package com.branotra.lmx;

import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** J1 Start, J2 Guide. */
public class StartTest extends AppTest {

    @Test
    public void splashOpensGuideOnFirstLaunchThenMain() throws Exception {
        final SplashActivity first = start(SplashActivity.class);
        // Nothing is started right away; the choice of screen comes after a wait.
        assertNull(next(first));
        waitFor(() -> shadowOf(first).peekNextStartedActivity() != null);
        assertEquals(GuideActivity.class.getName(), next(first).getComponent().getClassName());
        // The fristload flag defaults to true and is written false after the first launch, which
        // sends the second launch to MainActivity.
        assertEquals(false, context().getSharedPreferences("com.branotra.lmx", Context.MODE_PRIVATE).getBoolean("fristload", true));

        final SplashActivity later = start(SplashActivity.class);
        waitFor(() -> shadowOf(later).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), next(later).getComponent().getClassName());
        // The push SDK logs onResume for the splash screen under the JPushInterface tag.
        assertEquals(true, ShadowLog.getLogsForTag("JPushInterface").stream().anyMatch(l -> l.msg.equals("onResume SplashActivity")));
    }

    @Test
    public void guideStartButtonOpensMain() {
        GuideActivity guide = start(GuideActivity.class);
        guide.findViewById(R.id.guide_start).performClick();
        Intent next = next(guide);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }
}
