package com.branotra.lmx;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.branotra.lmx.Activity.Indext.LunbotuUrl1;
import com.branotra.lmx.Activity.Indext.ScrollTextView;
import com.daimajia.slider.library.SliderLayout;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J4 to J8: the home screen's banners, ticker, experts, articles and shortcuts. */
public class HomeTest extends AppTest {

    private static MainActivity home() {
        return start(MainActivity.class);
    }

    /** Taps row i of a list as a user would. */
    private static void tapRow(ListView list, int i) {
        // The row view is built from the adapter and passed in with its position, which also
        // serves as the id.
        View row = list.getAdapter().getView(i, null, list);
        list.performItemClick(row, i, i);
    }

    private static ListView loadedList(MainActivity main, int id, final int rows) throws Exception {
        final ListView list = (ListView) main.findViewById(id);
        // Exact row count, so a list that is only partly filled keeps the wait going.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == rows);
        return list;
    }

    @Test
    public void bannerTapOpensItsPageWithTheBridge() throws Exception {
        MainActivity main = home();
        final SliderLayout slider = (SliderLayout) main.findViewById(R.id.slider);
        // Setting position 2 throws while the slides are missing, so the poll ends once the slider
        // accepts it.
        waitFor(() -> {
            try {
                slider.setCurrentPosition(2, false);
                return true;
            } catch (IndexOutOfBoundsException | ArithmeticException noSlidesYet) {
                return false;
            }
        });
        // Position 1 then selects the slide whose image and link are checked.
        slider.setCurrentPosition(1, false);
        assertEquals("http://m.backend.example/upload/CarouselFigure/22.png", slider.getCurrentSlider().getUrl());
        slider.getCurrentSlider().getView().performClick();
        Intent intent = next(main);
        assertEquals("find_text_detail1.html?hr=0&os=appiosorandroid&id=3", intent.getStringExtra("us1"));

        // Signed out: the page loads the intent's path, toActivity leads to login, and a phone
        // link is handed on as url_phone_zhuanjia.
        LunbotuUrl1 page = start(LunbotuUrl1.class, intent);
        assertEquals("http://app.backend.example/app/find_text_detail1.html?hr=0&os=appiosorandroid&id=3", loaded(page, R.id.web_lunbotuurl1));
        page.toActivity("expert001");
        assertEquals("com.branotra.lmx.Activity.Indext.IndextLoginActivity", nextClass(page));
        followLink(page, R.id.web_lunbotuurl1, "http://app.backend.example/app/zhuanjia_phone.html");
        assertEquals("http://app.backend.example/app/zhuanjia_phone.html", next(page).getStringExtra("url_phone_zhuanjia"));

        signIn(PHONE);
        // Signed in: a new page picks up the phone when the page starts, and toActivity now passes
        // the expert name on as username.
        page = start(LunbotuUrl1.class, intent);
        pageStarted(page, R.id.web_lunbotuurl1, loaded(page, R.id.web_lunbotuurl1));
        assertEquals(PHONE, page.getName());
        page.toActivity("expert001");
        assertEquals("expert001", next(page).getStringExtra("username"));
    }

    @Test
    public void tickerRollsThroughTheNewestBookings() throws Exception {
        MainActivity main = home();
        final ScrollTextView ticker = (ScrollTextView) main.findViewById(R.id.switcher02);
        // The four bookings the ticker may show; any other text must start with 陈xx.
        final List<String> bookings = Arrays.asList("李四\n预约了\n明丽\n￥\n3000\n电话咨询", "张三\n预约了\n王华\n￥\n800\n当面咨询",
                "张三\n预约了\n明丽\n￥\n300\n电话咨询", "张三\n预约了\n赵强\n￥\n1200\n当面咨询");
        final Callable<String> shown = () -> ((TextView) ticker.getCurrentView()).getText().toString();
        final Set<String> seen = new HashSet<String>();
        // Passes once two different bookings have been seen, which shows the ticker moves on.
        waitFor(() -> {
            String now = shown.call();
            assertTrue(now, now.startsWith("陈xx") || bookings.contains(now));
            seen.add(now);
            return seen.stream().filter(bookings::contains).count() >= 2;
        });
        // After the screen is destroyed, waits until no thread is running code from
        // FragmentIndex's inner classes, so the rolling stops with the screen.
        controller(main).pause().stop().destroy();
        waitFor(() -> Thread.getAllStackTraces().values().stream().noneMatch(s -> Arrays.toString(s).contains("FragmentIndex$")));
    }

    @Test
    public void expertRowOpensTheExpertPage() throws Exception {
        MainActivity main = home();
        ListView experts = loadedList(main, R.id.listView_zjlb, 4);
        // Row 1 is 王华, whose intent carries value 2, which the expert page puts into its URL as
        // expertid.
        View row = experts.getAdapter().getView(1, null, experts);
        assertEquals("王华", ((TextView) row.findViewById(R.id.me_tx_name)).getText().toString());
        tapRow(experts, 1);
        Intent intent = next(main);
        assertEquals("2", intent.getStringExtra("value"));

        signIn(PHONE);
        MarketingSpecialistActivity expert = start(MarketingSpecialistActivity.class, intent);
        assertEquals("http://app.mysite.example/app/zhuanjia_detail.html?hr=0&os=appiosorandroid&expertid=2", loaded(expert, R.id.web_specialist));
        // followLink hands the URL on as urlwebxx, and toActivity while signed in opens the
        // message screen.
        followLink(expert, R.id.web_specialist, "http://app.mysite.example/app/zhuanjia_info.html");
        assertEquals("http://app.mysite.example/app/zhuanjia_info.html", next(expert).getStringExtra("urlwebxx"));
        expert.toActivity("expert002");
        assertEquals("com.branotra.lmx.Activity.me.MessageActivity", nextClass(expert));
    }

    @Test
    public void articleRowOpensTheArticle() throws Exception {
        MainActivity main = home();
        ListView articles = loadedList(main, R.id.listView_zxwz, 6);
        tapRow(articles, 0);
        Intent intent = next(main);
        // The row's id and title travel as ids and tit, and the article page builds its URL from
        // ids.
        assertEquals("11", intent.getStringExtra("ids"));
        assertEquals("婚姻经营之道（11）", intent.getStringExtra("tit"));
        NewArticleActivity article = start(NewArticleActivity.class, intent);
        assertEquals("http://app.mysite.example/app/find_text_detail1.html?hr=0&os=appiosorandroid&id=11", loaded(article, R.id.web_article));
    }

    @Test
    public void shortcutsOpenTheirScreens() throws Exception {
        MainActivity main = home();
        // Every one of these shortcuts opens the Discover screen.
        int[] discover = {R.id.it_hywtzx, R.id.it_hyzlfx, R.id.it_fqqgsd, R.id.it_lhsfwq, R.id.txwz_gd, R.id.imwz_gd, R.id.i_gdzx};
        for (int id : discover) {
            main.findViewById(id).performClick();
            assertEquals("com.branotra.lmx.Activity.Indext.DiscoverActivity", nextClass(main));
        }
        main.findViewById(R.id.it_wjhy).performClick();
        assertEquals("com.branotra.lmx.Activity.Indext.NullElementConsultActivity", nextClass(main));
        main.findViewById(R.id.it_qgzx).performClick();
        // These two switch tabs inside MainActivity rather than starting a screen; tab_index goes
        // back to the home tab after each.
        assertEquals(FragmentPostBar.class, visibleTab(main));
        main.findViewById(R.id.tab_index).performClick();
        main.findViewById(R.id.im_gd).performClick();
        assertEquals(FragmentClassify.class, visibleTab(main));
        main.findViewById(R.id.tab_index).performClick();

        main.findViewById(R.id.im_sousuo).performClick();
        // The search button asks in a dialog, and its positive button starts a dial intent.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Intent dial = next(main);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel://400-000-0000", dial.getDataString());

        // Signed out, the login shortcut opens login; signed in, it only toasts and starts
        // nothing.
        main.findViewById(R.id.im_drzc).performClick();
        assertEquals("com.branotra.lmx.Activity.Indext.IndextLoginActivity", nextClass(main));
        signIn(PHONE);
        main = home();
        main.findViewById(R.id.im_drzc).performClick();
        assertEquals("您已经使用账号密码登入", toast());
        assertNull(next(main));
    }

    private static Class<?> visibleTab(MainActivity main) {
        // Idles the main looper and drops any pending start request before the fragments are
        // checked.
        next(main);
        for (android.support.v4.app.Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment.isVisible()) {
                return fragment.getClass();
            }
        }
        return null;
    }
}
