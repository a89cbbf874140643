package com.branotra.lmx;

import android.os.Looper;
import android.os.SystemClock;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowPausedSystemClock;

/**
 * SystemClock.sleep as on a device for the app's own threads: off the main thread it blocks for the
 * whole time, interrupted or not (the home ticker sleeps between lines); on the main thread it moves
 * Robolectric's clock, as before.
 */
@Implements(SystemClock.class)
public class ShadowBlockingSleep extends ShadowPausedSystemClock {

    @Implementation
    protected static void sleep(long millis) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            ShadowPausedSystemClock.sleep(millis);
            return;
        }
        long end = System.currentTimeMillis() + millis;
        boolean interrupted = false;
        for (long left = millis; left > 0; left = end - System.currentTimeMillis()) {
            try {
                Thread.sleep(left);
            } catch (InterruptedException e) {
                interrupted = true;
            }
        }
        if (interrupted) {
            Thread.currentThread().interrupt();
        }
    }
}
