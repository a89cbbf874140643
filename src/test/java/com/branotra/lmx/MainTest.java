/*
 * Drives MainActivity and checks which single tab fragment is visible after tab clicks, broadcasts
 * and back presses. shown idles the main looper first, so fragment transactions queued by a click
 * or broadcast have run before the fragment list is read. The back test seeds the experts web view
 * with two history entries, so the first back press is spent inside the page and only the second
 * finishes the activity.
 */
package com.branotra.lmx;

import android.content.Intent;
import android.support.v4.app.Fragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J3 Main: the four tabs, the broadcasts that pick one, and back through the experts page. */
public class MainTest extends AppTest {

    /**
     * Returns the class of the one visible fragment, or null when none is visible; a second
     * visible fragment fails the assertEquals(null, shown) check.
     */
    private static Class<?> shown(MainActivity main) {
        ShadowLooper.idleMainLooper();
        Class<?> shown = null;
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment.isVisible()) {
                assertEquals(null, shown);
                shown = fragment.getClass();
            }
        }
        return shown;
    }

    @Test
    public void tabsAndBroadcastsSelectTheirPage() {
        MainActivity main = start(MainActivity.class);
        assertEquals(FragmentIndex.class, shown(main));
        main.findViewById(R.id.tab_me).performClick();
        assertEquals(FragmentMe.class, shown(main));
        // Each broadcast selects its own tab whatever tab is current: BROADCAST_INTENT the
        // classify tab, BROADCAST_SAVE the post bar tab.
        main.sendBroadcast(new Intent(Contants.BROADCAST_INTENT));
        assertEquals(FragmentClassify.class, shown(main));
        main.sendBroadcast(new Intent(Contants.BROADCAST_SAVE));
        assertEquals(FragmentPostBar.class, shown(main));
    }

    @Test
    public void backGoesBackInTheExpertsPageFirst() {
        MainActivity main = start(MainActivity.class);
        main.findViewById(R.id.tab_classify).performClick();
        // Called only for its looper idle, so the tab's web view exists before its shadow history
        // is filled.
        shown(main);
        shadowOf(web(main, R.id.web_zhuanjia)).pushEntryToHistory(Contants.FRAGMENT_SPECIALIST);
        shadowOf(web(main, R.id.web_zhuanjia)).pushEntryToHistory("http://app.service.example/app/zhuanjia_detail.html");
        main.onBackPressed();
        assertFalse(main.isFinishing());
        // Exactly one goBack call shows the first press went to the page's history and not to the
        // activity.
        assertEquals(1, shadowOf(web(main, R.id.web_zhuanjia)).getGoBackInvocations());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }
}
