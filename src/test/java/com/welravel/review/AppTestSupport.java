/*
 * Provides a polling wait for tests. waitFor drains the main looper, sleeps 20 ms and checks the
 * condition again until it holds or the deadline passes. It then drains the looper once more and
 * fails the test if the condition is still false.
 */
package com.welravel.review;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.function.BooleanSupplier;

/** Runs the main looper until a condition holds: network and timers answer on other threads. */
public final class AppTestSupport {
    private AppTestSupport() {
    }

    public static void waitFor(BooleanSupplier condition, long millis) {
        long end = System.currentTimeMillis() + millis;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // The interrupt flag is restored and the loop carries on, so only the condition or
                // the deadline ends the wait.
                Thread.currentThread().interrupt();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("condition not reached in " + millis + " ms", condition.getAsBoolean());
    }
}
