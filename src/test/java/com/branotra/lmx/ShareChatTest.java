/*
 * Covers sharing through a platform picker page, sending in a chat conversation, downloading a
 * chat file, and reading the experts list as News items. pick starts the host activity the share
 * asked for, clicks the grid cell whose text is the platform, checks the host closed, and returns
 * the grid's column count, which differs between portrait and landscape. download starts the file
 * screen with a FileMessageBody for a local path and a remote name, then waits for the screen to
 * finish on its own.
 */
package com.branotra.lmx;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.branotra.lmx.Activity.Indext.IndextLoginActivity;
import com.branotra.lmx.Activity.me.MessageActivity;
import com.branotra.lmx.Activity.me.ShowNormalFileActivity;
import com.branotra.lmx.Activity.me.me_xxzxActivity;
import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.FileMessageBody;
import com.mob.tools.FakeActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** J19 share, J20 messages, J28 chat file, J30 the experts as news. */
public class ShareChatTest extends AppTest {

    /** Opens the platform page that the share asked for and taps the platform named; gives the columns. */
    private static int pick(Activity from, String platform) {
        Intent page = next(from);
        FakeActivity.Host host = start(FakeActivity.Host.class, page);
        GridView cells = (GridView) ((ViewGroup) host.findViewById(android.R.id.content)).getChildAt(0);
        // Every cell whose text matches is clicked; a platform with no cell clicks nothing and the
        // finishing check fails.
        for (int i = 0; i < cells.getAdapter().getCount(); i++) {
            TextView cell = (TextView) cells.getAdapter().getView(i, null, cells);
            if (cell.getText().toString().equals(platform)) {
                // Cells come detached from the adapter; i is passed as both position and id.
                cells.performItemClick(cell, i, i);
            }
        }
        assertTrue(host.isFinishing());
        return cells.getNumColumns();
    }

    @Test
    public void articleSharesToThePickedPlatform() {
        NewArticleActivity article = start(NewArticleActivity.class, new Intent(context(), NewArticleActivity.class)
                .putExtra("ids", "11").putExtra("tit", "婚姻经营之道（11）"));
        article.im_fenxiang(null);
        // In portrait the picker grid has three columns.
        assertEquals(3, pick(article, "QQ"));
        assertEquals("分享成功：QQ", toast());
    }

    @Test
    @Config(qualifiers = "land")
    public void loginScreenSharesInLandscapeToo() {
        // The land qualifier gives the same picker six columns.
        IndextLoginActivity login = start(IndextLoginActivity.class);
        login.findViewById(R.id.btnShare).performClick();
        assertEquals(6, pick(login, "SinaWeibo"));
        assertEquals("分享成功：SinaWeibo", toast());
    }

    @Test
    public void messageCentreOpensAConversationThatSends() throws Exception {
        signIn(PHONE);
        me_xxzxActivity centre = start(me_xxzxActivity.class);
        assertEquals(Contants.FRAGMENT_MESSAGE, loaded(centre, R.id.web_xxzx));
        // toActivity with a chat user name asks for MessageActivity.
        centre.toActivity("expert001");
        Intent chat = next(centre);
        assertEquals(MessageActivity.class.getName(), chat.getComponent().getClassName());

        // A one-element array lets the anonymous callback set a flag that the waitFor lambda can
        // read.
        final boolean[] loggedIn = {false};
        // The chat login, with the phone and a password built from it, must succeed before the
        // conversation screen opens.
        EMChatManager.getInstance().login(PHONE, PHONE + "123", new Callback() {
            @Override
            public void onSuccess() {
                loggedIn[0] = true;
            }
        });
        waitFor(() -> loggedIn[0]);
        MessageActivity messages = start(MessageActivity.class, chat);
        ((EditText) messages.findViewById(R.id.message_input)).setText("您好，想预约咨询");
        messages.findViewById(R.id.message_send).performClick();
        final ListView list = (ListView) messages.findViewById(R.id.message_list);
        // The sent text must become the last list item, prefixed with the sender and a full-width
        // colon.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0
                && list.getAdapter().getItem(list.getAdapter().getCount() - 1).equals(PHONE + "：您好，想预约咨询"));
    }

    /** Opens the chat file screen for a file the chat serves under that name, and waits for it to close. */
    private static ShowNormalFileActivity download(File local) throws Exception {
        // The remote URL names the same file as the local path, so each test picks its case by the
        // local file name.
        ShowNormalFileActivity show = start(ShowNormalFileActivity.class, new Intent(context(), ShowNormalFileActivity.class)
                .putExtra("msgbody", new FileMessageBody(local.getPath(), "http://chat.easemob.example/EasemobFile.do?name=" + local.getName(), "s3cret")));
        // The screen finishes by itself whether the download succeeds or fails.
        waitFor(show::isFinishing);
        return show;
    }

    @Test
    public void chatFileIsDownloadedThenOpened() throws Exception {
        File local = new File(context().getCacheDir(), "welcome.txt");
        ShowNormalFileActivity show = download(local);
        // The downloaded text is read as UTF-8; the screen then offers the file through an
        // ACTION_VIEW intent on the same path.
        assertEquals("欢迎使用在线咨询，专家将尽快回复您。", new String(Files.readAllBytes(local.toPath()), "UTF-8"));
        Intent view = next(show);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(local.getPath(), view.getData().getPath());
    }

    @Test
    public void failedDownloadSaysSoAndLeavesNoFile() throws Exception {
        File local = new File(context().getCacheDir(), "missing.txt");
        // A partial file is written first, so the check that it is gone shows the failed download
        // removed it.
        Files.write(local.toPath(), "part".getBytes("UTF-8"));
        download(local);
        assertTrue(toast().startsWith("下载文件失败："));
        assertFalse(local.exists());
    }

    @Test
    public void expertsAreReadAsNews() throws Exception {
        // getJSONLastNews returns four experts mapped to News; name and city of the first are
        // read.
        List<News> experts = VideoNewsService.getJSONLastNews();
        assertEquals(4, experts.size());
        assertEquals("明丽", experts.get(0).getTrueName());
        assertEquals("北京", experts.get(0).getCity());
    }

    /** A chat callback where only what a test waits for matters. */
    private static class Callback implements EMCallBack {
        /**
         * Left empty so an anonymous subclass overrides only what it waits for.
         */
        public void onSuccess() {
        }

        public void onError(int code, String message) {
        }

        public void onProgress(int progress, String status) {
        }
    }
}
