/*
 * Checks the web view screens: which URL each loads from its extra, which links start which
 * screens, and what their JavaScript bridge objects answer. with builds an explicit intent
 * carrying one string extra. Bridge tests report a page start through pageStarted, then call
 * getName: a page of the screen's own site answers the signed-in phone or third-party account, any
 * other page answers null. The push test checks the push SDK logged its init and that TestActivity
 * shows the notification title and alert.
 */
package com.branotra.lmx;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.branotra.lmx.Activity.Indext.IndexZjWebActivity;
import com.branotra.lmx.Activity.Indext.LunbotuUrl1;
import com.branotra.lmx.Activity.Indext.NullElementConsultActivity;
import com.branotra.lmx.Activity.Indext.NullSpecialistParticularsActivity;
import com.branotra.lmx.Activity.Indext.PhoneConsultActivity;
import com.branotra.lmx.Activity.Indext.SearchActivity;
import com.branotra.lmx.Activity.Indext.specialist_three;
import com.branotra.lmx.Activity.me.PostBarThree;
import com.branotra.lmx.Activity.me.PostBarTwo;
import com.branotra.lmx.Activity.me.Post_bar;
import com.branotra.lmx.Activity.me.Web_zhuanjia_Url3;
import com.branotra.lmx.jpush.TestActivity;
import com.branotra.lmx.toolkit.MD5Utils;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J10 phone consult, J11 experts tab, J12 post bar, J26 web screens, J27 push. */
public class WebScreensTest extends AppTest {

    /**
     * Builds an explicit intent for type with one string extra, the form every URL-driven screen
     * here reads.
     */
    private static Intent with(Class<?> type, String key, String url) {
        return new Intent(context(), type).putExtra(key, url);
    }

    @Test
    public void phoneConsultLinksAndDials() {
        signIn(PHONE);
        NullElementConsultActivity choose = start(NullElementConsultActivity.class);
        // The choose page loads a fixed URL; a link to the phone page starts a screen carrying
        // that URL in url_phone_zhuanjia.
        assertEquals("http://app.backend.example/app/zhuanjiaZixun_choose.html", loaded(choose, R.id.web_null_qingsu));
        followLink(choose, R.id.web_null_qingsu, "http://app.backend.example/app/zhuanjia_phone.html");
        Intent phone = next(choose);
        assertEquals("http://app.backend.example/app/zhuanjia_phone.html", phone.getStringExtra("url_phone_zhuanjia"));

        PhoneConsultActivity consult = start(PhoneConsultActivity.class, phone);
        // Reporting the loaded page as started is what lets getName answer the signed-in phone.
        pageStarted(consult, R.id.web_phone_consult, loaded(consult, R.id.web_phone_consult));
        assertEquals(PHONE, consult.getName());
        followLink(consult, R.id.web_phone_consult, "http://app.backend.example/app/zhuanjia_detail.html");
        Intent detail = next(consult);
        assertEquals("http://app.backend.example/app/zhuanjia_detail.html", detail.getStringExtra("url_specialist_particulars"));
        // getIphone turns a number into an intent for its tel URI.
        consult.getIphone("4000-111-222");
        assertEquals("tel://4000-111-222", next(consult).getDataString());

        NullSpecialistParticularsActivity particulars = start(NullSpecialistParticularsActivity.class, detail);
        // The particulars screen uses ACTION_DIAL, which opens the dialer with the number rather
        // than placing the call.
        particulars.getIphone("4000-333-444");
        Intent dial = next(particulars);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel://4000-333-444", dial.getDataString());
    }

    @Test
    public void expertsTabSignsItsPageAndOpensLinksAndSearch() {
        signIn(PHONE);
        MainActivity main = start(MainActivity.class);
        main.findViewById(R.id.tab_classify).performClick();
        next(main);
        // The experts tab URL carries name and sigi, where sigi is MD5Utils.madeMd5 of the phone
        // followed by a fixed string.
        assertEquals(Contants.FRAGMENT_SPECIALIST + "?name=" + PHONE + "&sigi=" + MD5Utils.madeMd5(PHONE + "YOUR_SIGN_SALT"),
                loaded(main, R.id.web_zhuanjia));
        // A detail link opens WeburlActivity with the URL in url_zhuanjia; its toActivity passes
        // the chat user name in username.
        followLink(main, R.id.web_zhuanjia, "http://app.service.example/app/zhuanjia_detail.html?expertid=3");
        Intent link = next(main);
        assertEquals("http://app.service.example/app/zhuanjia_detail.html?expertid=3", link.getStringExtra("url_zhuanjia"));
        WeburlActivity page = start(WeburlActivity.class, link);
        page.toActivity("expert003");
        assertEquals("expert003", next(page).getStringExtra("username"));

        // The search button sits in the FragmentClassify view; it starts SearchActivity, which
        // loads the search page URL.
        for (android.support.v4.app.Fragment tab : main.getSupportFragmentManager().getFragments()) {
            if (tab instanceof FragmentClassify) {
                tab.getView().findViewById(R.id.im_sousuo).performClick();
            }
        }
        Intent search = next(main);
        assertEquals("com.branotra.lmx.Activity.Indext.SearchActivity", search.getComponent().getClassName());
        Activity searchPage = start(SearchActivity.class, search);
        assertEquals(Contants.ACTIVITY_SOUSUO, loaded(searchPage, R.id.web_search));
    }

    @Test
    public void postBarGoesThreePagesDeepAndAnswersItsPage() {
        MainActivity main = start(MainActivity.class);
        // BROADCAST_SAVE switches to the post bar tab, whose page is read through the web_zhuanjia
        // id.
        main.sendBroadcast(new Intent(Contants.BROADCAST_SAVE));
        next(main);
        assertEquals("http://www.service.example/app/tieba.html", loaded(main, R.id.web_zhuanjia));
        FragmentPostBar postBar = (FragmentPostBar) bridge(main, R.id.web_zhuanjia);
        // The not-signed-in messages from the bridges, atiaozhuan on the tab and faties on the
        // list screen, send the user to login.
        postBar.atiaozhuan("个人未登入");
        assertEquals("com.branotra.lmx.Activity.Indext.IndextLoginActivity", nextClass(main));
        // Each level's link starts the next level's screen with the linked URL: list, then post,
        // then reply.
        followLink(main, R.id.web_zhuanjia, "http://www.service.example/app/tieba_list.html");
        Intent list = next(main);
        Post_bar bar = start(Post_bar.class, list);
        assertEquals("http://www.service.example/app/tieba_list.html", loaded(bar, R.id.web_post_bar));
        bar.faties("未登入");
        assertEquals("com.branotra.lmx.Activity.Indext.IndextLoginActivity", nextClass(bar));
        followLink(bar, R.id.web_post_bar, "http://www.service.example/app/tieba_post.html");
        PostBarTwo two = start(PostBarTwo.class, next(bar));
        assertEquals("http://www.service.example/app/tieba_post.html", loaded(two, R.id.web_post_bar_two));
        followLink(two, R.id.web_post_bar_two, "http://www.service.example/app/tieba_reply.html");
        assertEquals("http://www.service.example/app/tieba_reply.html", next(two).getStringExtra("url_post_par2"));

        // A success message followed by a URL toasts only the text and starts a screen with the
        // URL in url_post_par; a message with no URL is only toasted.
        two.successe("发帖成功!http://www.service.example/app/tieba_list.html");
        assertEquals("发帖成功", toast());
        assertEquals("http://www.service.example/app/tieba_list.html", next(two).getStringExtra("url_post_par"));
        two.successe("操作失败");
        assertEquals("操作失败", toast());
    }

    @Test
    public void webScreensLoadTheirUrlExtra() {
        // Each screen loads exactly the URL in its own named extra.
        assertEquals("http://a.example/1", loaded(start(WebxiaoxiActivity.class, with(WebxiaoxiActivity.class, "urlxiaoxi", "http://a.example/1")), R.id.web_xiaoxi));
        assertEquals("http://a.example/2", loaded(start(Web_zhuanjia_Url3.class, with(Web_zhuanjia_Url3.class, "url_zhuanjia1", "http://a.example/2")), R.id.web_zhuanjia3));
        assertEquals("http://a.example/3", loaded(start(specialist_three.class, with(specialist_three.class, "url_specialist_two", "http://a.example/3")), R.id.web_specialist_three));

        WebIndexActivity index = start(WebIndexActivity.class, with(WebIndexActivity.class, "url_index", "http://a.example/4"));
        // WebIndexActivity shows its back button for other URLs but hides it on the experts page;
        // InformActivity hides it on the inform page.
        assertEquals(View.VISIBLE, index.findViewById(R.id.index_back).getVisibility());
        index = start(WebIndexActivity.class, with(WebIndexActivity.class, "url_index", "http://app.sample-host.example/app/zhuanjia.html"));
        assertEquals(View.INVISIBLE, index.findViewById(R.id.index_back).getVisibility());
        InformActivity inform = start(InformActivity.class, with(InformActivity.class, "url_index", Contants.ACTIVITY_INFORM));
        assertEquals(View.INVISIBLE, inform.findViewById(R.id.index_back).getVisibility());

        IndexZjWebActivity zj = start(IndexZjWebActivity.class, with(IndexZjWebActivity.class, "urlwebxx", "http://a.example/5"));
        // A link in the expert info page loads in the same web view rather than starting a screen.
        followLink(zj, R.id.web_zjxx, "http://a.example/6");
        assertEquals("http://a.example/6", loaded(zj, R.id.web_zjxx));
    }

    /** The expert info page tells only the app's own pages who is signed in, by phone or by a third-party account. */
    @Test
    public void expertInfoPageAnswersTheSignedInUserToAppPagesOnly() {
        Intent info = with(IndexZjWebActivity.class, "urlwebxx", "http://app.backend.example/app/zhuanjia_xx.html");
        signIn(PHONE);
        // getName answers the phone once the app page has started, and null after a page elsewhere
        // starts.
        IndexZjWebActivity zj = start(IndexZjWebActivity.class, info);
        pageStarted(zj, R.id.web_zjxx, loaded(zj, R.id.web_zjxx));
        assertEquals(PHONE, zj.getName());
        pageStarted(zj, R.id.web_zjxx, "http://a.example/6");
        assertNull(zj.getName());

        // With the info preferences cleared, the third-party account number is answered instead of
        // a phone.
        context().getSharedPreferences("info", Context.MODE_PRIVATE).edit().clear().commit();
        context().getSharedPreferences("ThreeAccount_number", Context.MODE_PRIVATE).edit().putString("Three_number", "qq-user-7").commit();
        zj = start(IndexZjWebActivity.class, info);
        pageStarted(zj, R.id.web_zjxx, loaded(zj, R.id.web_zjxx));
        assertEquals("qq-user-7", zj.getName());
    }

    /** Each bridge tells who is signed in only to the pages of the site that its screen opens. */
    @Test
    public void bridgesAnswerTheSignedInUserToTheirOwnSiteOnly() throws Exception {
        signIn(PHONE);
        MainActivity main = start(MainActivity.class);
        main.sendBroadcast(new Intent(Contants.BROADCAST_SAVE));
        next(main);
        // The post bar tab's bridge is checked first, then each screen below by reflection.
        pageStarted(main, R.id.web_zhuanjia, loaded(main, R.id.web_zhuanjia));
        assertEquals(PHONE, ((FragmentPostBar) bridge(main, R.id.web_zhuanjia)).getName());
        pageStarted(main, R.id.web_zhuanjia, "http://a.example/page.html");
        assertNull(((FragmentPostBar) bridge(main, R.id.web_zhuanjia)).getName());

        // Each row holds screen class, extra key, web view id and extra value; the last two rows
        // pass an expert value and a relative page rather than a full URL.
        Object[][] screens = {
            {Post_bar.class, "url_post_par", R.id.web_post_bar, "http://www.service.example/app/tieba_list.html"},
            {PostBarTwo.class, "url_post_par1", R.id.web_post_bar_two, "http://www.service.example/app/tieba_post.html"},
            {PostBarThree.class, "url_post_par2", R.id.web_post_bar_three, "http://www.service.example/app/tieba_reply.html"},
            {WeburlActivity.class, "url_zhuanjia", R.id.web_zhuanjia, "http://app.service.example/app/zhuanjia_detail.html"},
            {PhoneConsultActivity.class, "url_phone_zhuanjia", R.id.web_phone_consult, "http://app.backend.example/app/zhuanjia_phone.html"},
            {MarketingSpecialistActivity.class, "value", R.id.web_specialist, "2"},
            {LunbotuUrl1.class, "us1", R.id.web_lunbotuurl1, "find_text_detail1.html?id=3"},
        };
        for (Object[] screen : screens) {
            Class<? extends Activity> type = ((Class<?>) screen[0]).asSubclass(Activity.class);
            int id = (Integer) screen[2];
            Activity page = start(type, with(type, (String) screen[1], (String) screen[3]));
            pageStarted(page, id, loaded(page, id));
            // The class name is the assertion message, so a failing row names its screen.
            assertEquals(type.getName(), PHONE, type.getMethod("getName").invoke(page));
            pageStarted(page, id, "http://a.example/page.html");
            assertNull(type.getName(), type.getMethod("getName").invoke(page));
        }
    }

    @Test
    public void pushMessageShowsItsTitleAndContent() {
        // A log line starting with init under the JPushInterface tag shows the push SDK was
        // initialised before this check.
        assertTrue(ShadowLog.getLogsForTag("JPushInterface").stream().anyMatch(l -> l.msg.startsWith("init ")));
        Intent push = with(TestActivity.class, "url_index", "http://app.example/push.html")
                .putExtra(JPushInterface.EXTRA_NOTIFICATION_TITLE, "新消息").putExtra(JPushInterface.EXTRA_ALERT, "专家回复了您");
        TestActivity activity = start(TestActivity.class, push);
        assertEquals("http://app.example/push.html", loaded(activity, R.id.web_index));
        FrameLayout content = (FrameLayout) activity.findViewById(android.R.id.content);
        // The view added last to the content frame shows title and alert in a fixed format.
        TextView text = (TextView) content.getChildAt(content.getChildCount() - 1);
        assertEquals("Title : 新消息  Content : 专家回复了您", text.getText().toString());
        // The back button stays hidden on the push screen.
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.index_back).getVisibility());
    }
}
