/*
 * Opens a list of simple activities by reflection and checks that each inflates one root view into
 * the content frame and finishes when its public back(View) method runs. Two further screens must
 * still be open right after starting. RoundedProgressActivity must finish itself on the tenth
 * second of main-looper time with a welcome toast. The experts screen must spend its first back
 * press on its web history.
 */
package com.branotra.lmx;

import android.app.Activity;
import android.os.Looper;

import org.junit.Test;

import java.lang.reflect.Method;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J29 plain screens: each opens with its layout and back() closes it. */
public class PlainScreensTest extends AppTest {

    @Test
    public void plainScreensOpenAndCloseWithBack() throws Exception {
        String[] screens = {"Activity.Indext.ArticleActivity", "Activity.me.MyAccountnumbewSettingBbgxActivity",
                "Activity.me.MyAccountnumbewSettingYhxyActivity", "Activity.Indext.kstwActivity", "Activity.Indext.qgzxActivity",
                "Activity.Indext.wjhyActivity", "Activity.Indext.xsqtActivity", "Activity.Indext.hywtzxActivity",
                "Activity.Indext.wyxwjzActivity", "Activity.Indext.fqqgsdActivity", "Activity.Indext.hyjtfdActivity",
                "Activity.Indext.hyzlfxActivity", "Activity.Indext.lhsfwqActivity", "Activity.Indext.zhuanjiasActivity"};
        for (String name : screens) {
            // Names are relative to the app package; asSubclass throws ClassCastException if a
            // name is not an Activity.
            Class<? extends Activity> type = Class.forName("com.branotra.lmx." + name).asSubclass(Activity.class);
            Activity screen = start(type);
            // One child under the content frame means a single root layout was set; the screen
            // name is the assertion message.
            assertEquals(name, 1, ((android.view.ViewGroup) screen.findViewById(android.R.id.content)).getChildCount());
            Method back = type.getMethod("back", android.view.View.class);
            // back gets a null view, so each screen's back must not use its argument.
            back.invoke(screen, (Object) null);
            assertTrue(name, screen.isFinishing());
        }
        assertFalse(start(com.branotra.lmx.Activity.Indext.Circulation1.class).isFinishing());
        assertFalse(start(com.branotra.lmx.Activity.Indext.ThirdPartyLogin.classic.LunbotuUrl2.class).isFinishing());
    }

    @Test
    public void roundedProgressClosesItselfWithAWelcome() {
        RoundedProgressActivity progress = start(RoundedProgressActivity.class);
        // Nine seconds of main-looper time leave it open; one more second finishes it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(9));
        assertFalse(progress.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(progress.isFinishing());
        assertEquals("欢迎进入", toast());
    }

    @Test
    public void expertsScreenGoesBackInItsPageFirst() {
        zhuanjiaActivity experts = start(zhuanjiaActivity.class);
        assertEquals(Contants.FRAGMENT_SPECIALIST, loaded(experts, R.id.web_zhuanjia));
        // Two history entries let the first back press go back in the web view instead of closing
        // the screen.
        shadowOf(web(experts, R.id.web_zhuanjia)).pushEntryToHistory(Contants.FRAGMENT_SPECIALIST);
        shadowOf(web(experts, R.id.web_zhuanjia)).pushEntryToHistory(Contants.FRAGMENT_SPECIALIST + "#2");
        experts.onBackPressed();
        assertFalse(experts.isFinishing());
        experts.onBackPressed();
        assertTrue(experts.isFinishing());
    }
}
