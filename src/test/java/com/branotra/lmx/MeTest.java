/*
 * Checks the me tab and the account screens it opens, against the data these screens load for the
 * signed-in test phone numbers. Helpers return the FragmentMe root view after a tab click, read a
 * TextView's text, wait until a ListView's adapter holds an exact row count, and build a row
 * straight from the adapter. Most tests sign in first, then click and compare the screen started
 * or the extras it carries. Some change shared preferences and cycle the activity through pause,
 * stop, restart and resume so the me tab reads them again.
 */
package com.branotra.lmx;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.branotra.lmx.Activity.Indext.GetPostUtil;
import com.branotra.lmx.Activity.me.MyAccountnumbewSettingLxkfActivity;
import com.branotra.lmx.Activity.me.MyAccountnumbewSettingYjfkActivity;
import com.branotra.lmx.Activity.me.PayMoney;
import com.branotra.lmx.Activity.me.PersonalDataActivity;
import com.branotra.lmx.Activity.me.me_gywmActivity;
import com.branotra.lmx.Activity.me.me_wdgzActivity;
import com.branotra.lmx.Activity.me.me_wdscActivity;
import com.branotra.lmx.Activity.me.me_woddActivity;
import com.branotra.lmx.Activity.me.me_zhszActivity;
import com.branotra.lmx.Activity.me.nicknameActivity;

import org.junit.Test;

import java.util.Arrays;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** J17 me, J18 personal data, J21 orders, J22 collections, J23 follows, J24 settings, J25 about. */
public class MeTest extends AppTest {

    /**
     * Returns the root view of the attached FragmentMe after the tab click, or null if the
     * fragment manager holds no FragmentMe.
     */
    private static View meTab(MainActivity main) {
        main.findViewById(R.id.tab_me).performClick();
        next(main);
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof FragmentMe) {
                return fragment.getView();
            }
        }
        return null;
    }

    /**
     * The cast is unchecked, so the id must name a TextView or subclass under view; an id not
     * found there throws NullPointerException.
     */
    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /**
     * The list is looked up again on every check, so a list inflated after the wait begins is
     * still found; any count other than the exact one leaves the condition false.
     */
    private static ListView rows(final View screen, final int id, final int count) throws Exception {
        waitFor(() -> screen.findViewById(id) != null && ((ListView) screen.findViewById(id)).getAdapter() != null
                && ((ListView) screen.findViewById(id)).getAdapter().getCount() == count);
        return (ListView) screen.findViewById(id);
    }

    /**
     * Passing null as the recycled view makes the adapter build a fresh row for item i, readable
     * even before the list is laid out.
     */
    private static View row(ListView list, int i) {
        return list.getAdapter().getView(i, null, list);
    }

    @Test
    public void meTabShowsTheAccountAndOpensItsScreens() throws Exception {
        MainActivity main = start(MainActivity.class);
        View me = meTab(main);
        // Without an account the orders entry leads to the login screen, while the about entry
        // opens directly.
        me.findViewById(R.id.lin_wddd).performClick();
        assertEquals("com.branotra.lmx.Activity.Indext.IndextLoginActivity", nextClass(main));
        me.findViewById(R.id.lin_gywm).performClick();
        assertEquals(me_gywmActivity.class.getName(), nextClass(main));

        // MainActivity is started again after sign-in so the me tab reads the stored account.
        signIn(PHONE);
        main = start(MainActivity.class);
        final View signedIn = meTab(main);
        // The name shows up only after loading, so the check waits rather than asserting at once.
        waitFor(() -> text(signedIn, R.id.usernames).equals("张三"));
        // ids and screens are parallel arrays: the entry at index i must open the me screen named
        // at the same index.
        int[] ids = {R.id.lin_xxzx, R.id.lin_wddd, R.id.lin_wdsc, R.id.lin_wdgz, R.id.lin_zhsz, R.id.Roundimage};
        String[] screens = {"me_xxzxActivity", "me_woddActivity", "me_wdscActivity", "me_wdgzActivity", "me_zhszActivity", "PersonalDataActivity"};
        for (int i = 0; i < ids.length; i++) {
            signedIn.findViewById(ids[i]).performClick();
            assertEquals("com.branotra.lmx.Activity.me." + screens[i], nextClass(main));
        }

        // Clearing the info preferences removes the stored sign-in; the lifecycle cycle makes the
        // tab read preferences again, so the orders entry falls back to login.
        context().getSharedPreferences("info", 0).edit().clear().commit();
        controller(main).pause().stop().restart().resume();
        next(main);
        signedIn.findViewById(R.id.lin_wddd).performClick();
        assertEquals("com.branotra.lmx.Activity.Indext.IndextLoginActivity", nextClass(main));

        // A third-party account number and nickname, each in its own preferences file, are enough
        // for the tab to show that nickname as the user name.
        context().getSharedPreferences("ThreeAccount_number", 0).edit().putString("Three_number", "100000077").commit();
        context().getSharedPreferences("ThreeName", 0).edit().putString("nickname", "QQ用户1234").commit();
        controller(main).pause().stop().restart().resume();
        next(main);
        assertEquals("QQ用户1234", text(signedIn, R.id.usernames));
    }

    @Test
    public void nicknameChangeShowsOnPersonalDataAndMe() throws Exception {
        // This account starts with a known nickname, sex and phone on the personal data screen.
        signIn("13600136000");
        final PersonalDataActivity data = start(PersonalDataActivity.class);
        waitFor(() -> text(data.getWindow().getDecorView(), R.id.personal_nickname).equals("王五"));
        assertEquals("男", text(data.getWindow().getDecorView(), R.id.personal_sex));
        assertEquals("13600136000", text(data.getWindow().getDecorView(), R.id.personal_phone));
        data.findViewById(R.id.personal_nickname_row).performClick();
        Intent edit = next(data);
        // The nickname editor receives the current nickname in the ncs extra.
        assertEquals("王五", edit.getStringExtra("ncs"));

        final nicknameActivity nickname = start(nicknameActivity.class, edit);
        ((EditText) nickname.findViewById(R.id.edt_nickname)).setText("");
        nickname.findViewById(R.id.im_baocun).performClick();
        Thread.sleep(500);
        assertNull(next(nickname));

        ((EditText) nickname.findViewById(R.id.edt_nickname)).setText("小王");
        nickname.findViewById(R.id.im_baocun).performClick();
        waitFor(() -> "修改成功".equals(toast()));
        Intent back = next(nickname);
        assertEquals(PersonalDataActivity.class.getName(), back.getComponent().getClassName());
        final PersonalDataActivity changed = start(PersonalDataActivity.class, back);
        waitFor(() -> text(changed.getWindow().getDecorView(), R.id.personal_nickname).equals("小王"));
        final View me = meTab(start(MainActivity.class));
        waitFor(() -> text(me, R.id.usernames).equals("小王"));
    }

    @Test
    public void ordersByStateAndCancelling() throws Exception {
        signIn(PHONE);
        me_woddActivity orders = start(me_woddActivity.class);
        View screen = orders.getWindow().getDecorView();
        // Four orders for PHONE; the pay button's text follows each order's state, so rows 0, 2
        // and 3 show the unpaid, paid and finished labels.
        ListView all = rows(screen, R.id.listView_all_order, 4);
        assertEquals("201612020002", text(row(all, 0), R.id.Orders_number));
        assertEquals("去付款", text(row(all, 0), R.id.go_payment));
        assertEquals("已付款", text(row(all, 2), R.id.go_payment));
        assertEquals("已完成", text(row(all, 3), R.id.go_payment));

        // change switches the visible list; each state's list is then awaited at its own exact
        // count, one row for paid and one for finished.
        orders.change(orders.findViewById(R.id.tv_when));
        assertEquals("201611250004", text(row(rows(screen, R.id.listView_already_payment, 1), 0), R.id.Orders_number));
        orders.change(orders.findViewById(R.id.tv_ywc));
        assertEquals("201611200003", text(row(rows(screen, R.id.listView_already_accomplish, 1), 0), R.id.Orders_number));

        orders.change(orders.findViewById(R.id.tv_obligation));
        // Two orders await payment; the first row's pay button passes its order number on to
        // PayMoney, which loads the pay page for that number.
        ListView toPay = rows(screen, R.id.listView_await_Payment, 2);
        View first = row(toPay, 0);
        first.findViewById(R.id.go_payment).performClick();
        Intent pay = next(orders);
        assertEquals("201612020002", pay.getStringExtra("number"));
        PayMoney payMoney = start(PayMoney.class, pay);
        assertEquals("http://app.example/app/zhuanjia_pay.html?ordernumber=201612020002", loaded(payMoney, R.id.url_pay));

        // Cancelling hides that row's pay button; the test then polls the unpaid-orders query
        // through GetPostUtil.sendPost until the order is gone, so a new screen reads the changed
        // state.
        first.findViewById(R.id.cancellation_of_order).performClick();
        waitFor(() -> first.findViewById(R.id.go_payment).getVisibility() == View.INVISIBLE);
        waitFor(() -> !GetPostUtil.sendPost(Contants.ME_AWAIT_PAYMENT + "name=" + PHONE + "&work=selectWhereBill&state=0", null).contains("201612020002"));
        orders = start(me_woddActivity.class);
        screen = orders.getWindow().getDecorView();
        // All-orders still has four rows, the first now labelled cancelled, and the unpaid list
        // drops to one.
        assertEquals("已取消", text(row(rows(screen, R.id.listView_all_order, 4), 0), R.id.go_payment));
        orders.change(orders.findViewById(R.id.tv_obligation));
        assertEquals("201612010001", text(row(rows(screen, R.id.listView_await_Payment, 1), 0), R.id.Orders_number));

        // After recreate the fragment manager must hold exactly one fragment.
        orders = (me_woddActivity) controller(orders).recreate().get();
        assertEquals(1, orders.getSupportFragmentManager().getFragments().size());
    }

    @Test
    public void collectionsOpenTheirArticle() throws Exception {
        signIn(PHONE);
        me_wdscActivity collections = start(me_wdscActivity.class);
        ListView list = rows(collections.getWindow().getDecorView(), R.id.list_wdsc, 3);
        assertEquals("如何面对第三者（2）", text(row(list, 1), R.id.index_wzbt));
        // Clicking row 1, with position and id both 1, opens the article whose id 14 arrives in
        // the ids extra.
        list.performItemClick(row(list, 1), 1, 1);
        assertEquals("14", next(collections).getStringExtra("ids"));
    }

    @Test
    public void followsOpenTheirExpert() throws Exception {
        signIn(PHONE);
        me_wdgzActivity follows = start(me_wdgzActivity.class);
        ListView list = rows(follows.getWindow().getDecorView(), R.id.list_wdgz, 2);
        assertEquals("王华", text(row(list, 1), R.id.me_zj_name));
        assertEquals("资深心理导师", text(row(list, 1), R.id.me_zj_mc));
        // Row 1's expert opens MarketingSpecialistActivity with the value extra set to 2.
        list.performItemClick(row(list, 1), 1, 1);
        Intent expert = next(follows);
        assertEquals(MarketingSpecialistActivity.class.getName(), expert.getComponent().getClassName());
        assertEquals("2", expert.getStringExtra("value"));
    }

    @Test
    public void settingsVersionFeedbackServiceAndLogout() throws Exception {
        signIn(PHONE);
        me_zhszActivity settings = start(me_zhszActivity.class);
        // The version entry only toasts the current version.
        settings.findViewById(R.id.zhsz_bbgx).performClick();
        assertEquals("当前版本是:1.0", toast());
        settings.findViewById(R.id.zhsz_yjfk).performClick();
        MyAccountnumbewSettingYjfkActivity feedback = start(MyAccountnumbewSettingYjfkActivity.class, next(settings));
        // Empty feedback is refused with a failure toast; with text, the success toast shows and
        // the screen returns to settings.
        feedback.findViewById(R.id.submit).performClick();
        waitFor(() -> "反馈失败".equals(toast()));
        ((EditText) feedback.findViewById(R.id.yjfk_text)).setText("希望增加夜间咨询");
        feedback.findViewById(R.id.submit).performClick();
        waitFor(() -> "您的反馈我们已经收到，感谢您的支持".equals(toast()));
        assertEquals(me_zhszActivity.class.getName(), nextClass(feedback));
        // Waits until no live thread's stack mentions the feedback activity, so its background
        // submit has ended before the next steps.
        waitFor(() -> Thread.getAllStackTraces().values().stream().noneMatch(s -> Arrays.toString(s).contains("MyAccountnumbewSettingYjfkActivity")));

        settings.findViewById(R.id.zhsz_lxkh).performClick();
        MyAccountnumbewSettingLxkfActivity service = start(MyAccountnumbewSettingLxkfActivity.class, next(settings));
        service.findViewById(R.id.service_phone).performClick();
        // The service phone is dialled through a tel URI built from the number.
        assertEquals("tel://4000-000-000", next(service).getDataString());

        // Logout asks for confirmation; the positive button starts MainActivity with the phone
        // extra and removes iphone from the info preferences.
        settings.findViewById(R.id.ecit_login).performClick();
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Intent home = next(settings);
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        assertEquals(PHONE, home.getStringExtra("phone"));
        assertNull(context().getSharedPreferences("info", 0).getString("iphone", null));
    }

    @Test
    public void aboutTextDialsTheHotline() {
        me_gywmActivity about = start(me_gywmActivity.class);
        TextView text = (TextView) about.findViewById(R.id.gywm);
        // The first clickable span must start at character 500 of the about text; clicking it
        // starts a tel intent for the hotline.
        ClickableSpan[] spans = ((Spanned) text.getText()).getSpans(0, text.length(), ClickableSpan.class);
        assertEquals(500, ((Spanned) text.getText()).getSpanStart(spans[0]));
        spans[0].onClick(text);
        assertEquals("tel://4000-123-456", next(about).getDataString());
    }
}
