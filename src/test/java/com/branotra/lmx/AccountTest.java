package com.branotra.lmx;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.Button;
import android.widget.EditText;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;

import com.branotra.lmx.Activity.Indext.IndextLoginActivity;
import com.branotra.lmx.Activity.Indext.IndextRegisterActivity;
import com.branotra.lmx.Activity.Indext.PhoneCodeActivity;
import com.branotra.lmx.Activity.Indext.RetrievePasswordActivity;
import com.easemob.EMConnectionListener;
import com.easemob.chat.EMChatManager;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J13 login, J14 third-party login, J15 register, J16 forgotten password, J31 kicked out. */
public class AccountTest extends AppTest {

    private static final Path OUTBOX = Paths.get("target/sms-outbox.txt");

    /**
     * Opens the app's private preferences by file name, so the tests see what the screens saved.
     */
    private static SharedPreferences prefs(String name) {
        return context().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    /**
     * Casts the view to EditText; an unknown id or a view that is not a text field throws instead
     * of typing.
     */
    private static void type(android.app.Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** The last code the SMS outbox of the backend stand-in holds for the phone. */
    private static String smsCode(String phone) throws Exception {
        // Every line is scanned and code is overwritten on each match, so the result is the newest
        // code for the phone, or null when the file is absent or has no line for it.
        String code = null;
        for (String line : Files.exists(OUTBOX) ? Files.readAllLines(OUTBOX) : new ArrayList<String>()) {
            // The trailing space stops a longer number that begins with this phone from matching;
            // for the line "13900139000 123456" the code is "123456", the text after
            // phone.length() + 1 characters.
            if (line.startsWith(phone + " ")) {
                code = line.substring(phone.length() + 1);
            }
        }
        return code;
    }

    /** Taps the view and waits until the screen answers with a toast or starts another screen. */
    private static void tap(final android.app.Activity activity, int id) throws Exception {
        // Resets the toast count first, so a toast from an earlier step can't end the wait below.
        ShadowToast.reset();
        // Drains start requests that are already queued, so only a screen started by this tap
        // counts.
        while (next(activity) != null) {
        }
        activity.findViewById(id).performClick();
        // Returns on whichever comes first; waitFor fails with "timed out" after 10 s if the tap
        // gives neither.
        waitFor(() -> ShadowToast.shownToastCount() > 0 || shadowOf(activity).peekNextStartedActivity() != null);
    }

    /** Types the phone and password on the login screen and taps 登入. */
    private static IndextLoginActivity login(String phone, String password) {
        // A fresh login screen on each call, so text typed earlier and intents started earlier
        // don't carry over.
        IndextLoginActivity login = start(IndextLoginActivity.class);
        type(login, R.id.login_iphone, phone);
        type(login, R.id.login_passwork, password);
        // Clicks directly rather than through tap(), so each caller reads the toast and the next
        // intent itself.
        login.findViewById(R.id.user_login_button).performClick();
        return login;
    }

    /** Lets the login screen's 2 s delay pass, then waits for the chat login to close it. */
    private static void chatLoginCloses(final IndextLoginActivity login) throws Exception {
        // Advancing the main looper's clock by 2 s runs the login's delayed step without real
        // waiting; the chat login then completes off the main thread, so waitFor polls for it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        waitFor(login::isFinishing);
    }

    @Test
    public void phoneAndPasswordLogIntoAppAndChat() throws Exception {
        IndextLoginActivity login = login(PHONE, PASSWORD);
        assertEquals("登入成功", toast());
        assertEquals(MainActivity.class.getName(), nextClass(login));
        assertEquals(PHONE, prefs("info").getString("iphone", null));
        // The phone is kept under info/iphone, but no value in that file may equal the password.
        assertFalse(prefs("info").getAll().containsValue(PASSWORD));
        chatLoginCloses(login);
        assertEquals(PHONE, prefs("hx").getString("username", null));
        // The chat password is the phone with "123" appended, e.g. 13800138000123.
        assertEquals(PHONE + "123", prefs("hx").getString("password", null));
        assertEquals(PHONE, EMChatManager.getInstance().getCurrentUser());
    }

    @Test
    public void wrongChatPasswordKeepsTheLoginScreen() throws Exception {
        // This account logs into the app but is expected to fail the chat login, so the screen
        // must stay open and nothing is stored under hx.
        IndextLoginActivity login = login("13600136000", "111111");
        assertEquals("登入成功", toast());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        waitFor(() -> "登录失败，请重新登录".equals(toast()));
        assertFalse(login.isFinishing());
        assertNull(prefs("hx").getString("username", null));
    }

    @Test
    public void wrongOrMissingPasswordFails() {
        // A wrong password and an empty one both fail with no next screen and without saving the
        // phone.
        IndextLoginActivity login = login(PHONE, "wrong");
        assertEquals("登入失败", toast());
        assertNull(next(login));
        assertNull(prefs("info").getString("iphone", null));
        login = login(PHONE, "");
        assertEquals("登入失败", toast());
        assertNull(next(login));
        // login_wjmm leads to the SMS step of password reset, and user_register_button leads to
        // registration.
        login.findViewById(R.id.login_wjmm).performClick();
        assertEquals(PhoneCodeActivity.class.getName(), nextClass(login));
        login.findViewById(R.id.user_register_button).performClick();
        assertEquals(IndextRegisterActivity.class.getName(), nextClass(login));
    }

    @Test
    public void qqLoginBindsAnAccountAndLogsIntoChat() throws Exception {
        IndextLoginActivity login = start(IndextLoginActivity.class);
        login.findViewById(R.id.ivQQ).performClick();
        // next() is called to idle the main looper so the QQ result is handled; the intent it
        // returns is dropped.
        next(login);
        String openid = prefs("ThreeId").getString("openid", null);
        // The stored openid must be the user id that ShareSDK's QQ platform holds after
        // authorising.
        assertEquals(ShareSDK.getPlatform(login, QQ.NAME).getDb().getUserId(), openid);
        assertTrue(prefs("ThreeName").getString("nickname", "").startsWith("QQ用户"));
        final String account = prefs("ThreeAccount_number").getString("Three_number", null);
        // The bound account is all digits and is also shown in the Three_number field.
        assertTrue(account.matches("\\d+"));
        assertEquals(account, ((EditText) login.findViewById(R.id.Three_number)).getText().toString());
        // After the 2 s delay the chat login for the bound account runs; its success shows as that
        // number under Three_hx/username.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        waitFor(() -> account.equals(prefs("Three_hx").getString("username", null)));

        // Second round: the QQ authorisation is removed and QQ login is used again, and the
        // account number must be the one bound the first time.
        login = start(IndextLoginActivity.class);
        login.findViewById(R.id.btnRemoveMsg).performClick();
        assertFalse(ShareSDK.getPlatform(login, QQ.NAME).isValid());
        login.findViewById(R.id.ivQQ).performClick();
        next(login);
        assertEquals(account, prefs("ThreeAccount_number").getString("Three_number", null));
    }

    /** Fills the register screen and taps 注册. */
    private static IndextRegisterActivity register(String phone, String password, String again, String code) throws Exception {
        IndextRegisterActivity register = start(IndextRegisterActivity.class);
        type(register, R.id.register_username, phone);
        type(register, R.id.register_passwd, password);
        type(register, R.id.reregister_passwd, again);
        type(register, R.id.register_sryzms, code);
        // Goes through tap(), so it returns only after a toast or a new screen.
        tap(register, R.id.register_submit);
        return register;
    }

    @Test
    public void registerWithTheSmsCode() throws Exception {
        // 139 followed by 10000000 plus up to 89999998, which keeps the number at 11 digits (from
        // 13910000000 to 13999999998) and unlikely to be registered already.
        final String phone = "139" + (10000000 + (int) (Math.random() * 89999999));
        IndextRegisterActivity register = start(IndextRegisterActivity.class);
        type(register, R.id.register_username, phone);
        // Asking for a code shows 请等待 and makes the backend write a code line for this phone.
        tap(register, R.id.bt_yzm);
        assertEquals("请等待", toast());
        assertTrue(smsCode(phone) != null);
        // The right code with two different passwords gives the mismatch toast.
        register(phone, "pass2", "pass3", smsCode(phone));
        assertEquals("两次密码不能不一致", toast());
        // A code sure to differ from the real one: 111111 when the real one is 000000, otherwise
        // 000000; the password holds & and %, which the later login must accept as typed.
        register = register(phone, "pa&s%1", "pa&s%1", smsCode(phone).equals("000000") ? "111111" : "000000");
        assertEquals("验证码不一致", toast());
        assertFalse(register.isFinishing());
        register = register(phone, "pa&s%1", "pa&s%1", smsCode(phone));
        assertEquals("注册成功", toast());
        assertEquals(MainActivity.class.getName(), nextClass(register));

        // The new account logs in, and its chat login completes.
        IndextLoginActivity login = login(phone, "pa&s%1");
        assertEquals("登入成功", toast());
        chatLoginCloses(login);

        // Registering the same phone again is refused as already existing.
        register(phone, "pass2", "pass2", smsCode(phone));
        assertEquals("注册手机号已存在", toast());
    }

    @Test
    public void registerRefusesBadInputWithoutAsking() throws Exception {
        // A 7-digit phone: registration fails with 注册失败, no screen is started and the register
        // screen stays open.
        IndextRegisterActivity register = register("1390000", "pass1", "pass1", "123456");
        assertEquals("注册失败", toast());
        assertNull(next(register));
        assertFalse(register.isFinishing());
    }

    @Test
    public void forgottenPasswordIsResetWithTheSmsCode() throws Exception {
        // A fixed phone whose password before the reset is 654321, as the logins below show.
        String phone = "13900139000";
        PhoneCodeActivity ask = start(PhoneCodeActivity.class);
        // A number the SMS step rejects; the fixed phone then passes and starts the reset screen
        // with the phone as the extra phonecode.
        type(ask, R.id.phone_code, "13700000000");
        tap(ask, R.id.xyb);
        assertEquals("手机号码输入错误！，请重新输入！", toast());
        type(ask, R.id.phone_code, phone);
        tap(ask, R.id.xyb);
        Intent reset = next(ask);
        assertEquals(phone, reset.getStringExtra("phonecode"));
        // The code is sent on the way to the reset screen, so the test waits for it to reach the
        // outbox.
        waitFor(() -> smsCode(phone) != null);

        final RetrievePasswordActivity retrieve = start(RetrievePasswordActivity.class, reset);
        // retry asks for a second code; its label turns to a 请等 text, and the next wait needs two
        // outbox lines for the phone.
        retrieve.findViewById(R.id.retry).performClick();
        waitFor(() -> ((Button) retrieve.findViewById(R.id.retry)).getText().toString().startsWith("请等"));
        waitFor(() -> Files.readAllLines(OUTBOX).stream().filter(l -> l.startsWith(phone)).count() >= 2);
        // The newest code with no new password typed is still answered with 验证码错误.
        type(retrieve, R.id.zh_yzm, smsCode(phone));
        tap(retrieve, R.id.pass_submit);
        assertEquals("验证码错误", toast());
        // A code sure to be wrong, now with a new password, also fails, and 654321 still logs in,
        // so nothing was changed.
        type(retrieve, R.id.zh_yzm, smsCode(phone).equals("000000") ? "111111" : "000000");
        type(retrieve, R.id.reset_Password, "new&pass%");
        tap(retrieve, R.id.pass_submit);
        assertEquals("验证码错误", toast());
        login(phone, "654321");
        assertEquals("登入成功", toast());

        // With the newest code and the new password still in its field the reset succeeds and
        // returns to login; afterwards only the new password works.
        type(retrieve, R.id.zh_yzm, smsCode(phone));
        tap(retrieve, R.id.pass_submit);
        assertEquals("密码修改成功", toast());
        assertEquals(IndextLoginActivity.class.getName(), nextClass(retrieve));
        login(phone, "new&pass%");
        assertEquals("登入成功", toast());
        login(phone, "654321");
        assertEquals("登入失败", toast());
    }

    @Test
    public void kickedOutClearsTheAccountAndGoesHome() throws Exception {
        IndextLoginActivity login = login(PHONE, PASSWORD);
        // Takes the MainActivity intent off the queue, so the next one read comes from the
        // kick-out.
        next(login);
        // Reads EMChatManager's private listeners list by reflection, and its last entry is told
        // of a disconnect with error -1014.
        Field field = EMChatManager.class.getDeclaredField("listeners");
        field.setAccessible(true);
        List<?> listeners = (List<?>) field.get(EMChatManager.getInstance());
        ((EMConnectionListener) listeners.get(listeners.size() - 1)).onDisconnected(-1014);
        // Expected: a toast, the stored phone cleared, a fresh MainActivity start carrying the
        // phone as an extra, and no current chat user.
        assertEquals("您的账号在别处登录了", toast());
        assertNull(prefs("info").getString("iphone", null));
        Intent home = next(login);
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        assertEquals(PHONE, home.getStringExtra("phone"));
        assertNull(EMChatManager.getInstance().getCurrentUser());
    }
}
