package com.branotra.lmx;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.Adapter;
import android.widget.ListView;
import android.widget.TextView;

import com.branotra.lmx.Activity.Indext.DiscoverActivity;
import com.branotra.lmx.listview.PullDownListView;
import com.squareup.okhttp.Interceptor;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Response;

import org.junit.Test;

import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

/** J9 Discover: each tab a list of news pages, extended by pull-down and load-more. */
public class DiscoverTest extends AppTest {

    private static ListView rows(final DiscoverActivity discover, final int pullId, final int count) throws Exception {
        // Wrapped in a Callable because the view may not exist yet when rows() is called.
        final Callable<ListView> list = () -> ((PullDownListView) discover.findViewById(pullId)).mListView;
        // Exact count: this waits until the list reaches it, and times out if the list skips past
        // it.
        waitFor(() -> discover.findViewById(pullId) != null && list.call().getAdapter() != null && list.call().getAdapter().getCount() == count);
        return list.call();
    }

    /** Taps the "load more" line, then lets the fragment's 1.5 s delay pass. */
    private static void loadMore(DiscoverActivity discover, int pullId) {
        PullDownListView pull = (PullDownListView) discover.findViewById(pullId);
        // The last child of the pull view is clicked as the load-more line.
        pull.getChildAt(pull.getChildCount() - 1).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
    }

    private static void pullDown(DiscoverActivity discover, int pullId) {
        PullDownListView pull = (PullDownListView) discover.findViewById(pullId);
        long t = SystemClock.uptimeMillis();
        // Down at y=10, move to y=200, then up there: a 190-pixel downward drag, followed by the
        // same 1.5 s of looper time.
        pull.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 10, 0));
        pull.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, 100, 200, 0));
        pull.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, 100, 200, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
    }

    private static OkHttpClient client() throws Exception {
        // Reads OkHttpClientManager's private static client by reflection, so the interceptor
        // below sits on the client that the app's requests use.
        Field field = OkHttpClientManager.class.getDeclaredField("client");
        field.setAccessible(true);
        return (OkHttpClient) field.get(null);
    }

    /** The app's next HTTP request fails, as when the network drops; the answer tells when it has. */
    private static AtomicBoolean dropNextRequest() throws Exception {
        final List<Interceptor> interceptors = client().interceptors();
        final AtomicBoolean dropped = new AtomicBoolean();
        interceptors.add(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                // Removes itself on first use, so only one request fails; the flag lets the test
                // wait for that failure.
                interceptors.remove(this);
                dropped.set(true);
                throw new IOException("network down");
            }
        });
        return dropped;
    }

    @Test
    public void hotNewsPagesUntilTheLastThenSaysSo() throws Exception {
        DiscoverActivity discover = start(DiscoverActivity.class);
        ListView list = rows(discover, R.id.sreach_list1, 10);
        Adapter adapter = list.getAdapter();
        assertEquals("如何面对第三者（1）", ((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.index_wzbt1)).getText().toString());
        AtomicBoolean dropped = dropNextRequest();
        loadMore(discover, R.id.sreach_list1);
        // Waits until the dropped call has ended before retrying, so two requests don't run at
        // once.
        waitFor(() -> dropped.get() && client().getDispatcher().getRunningCallCount() == 0);
        loadMore(discover, R.id.sreach_list1);
        // The retry brings page 2: 20 rows in the same adapter object, so pages are appended to
        // the list rather than replacing it.
        rows(discover, R.id.sreach_list1, 20);
        assertSame(adapter, list.getAdapter());
        // Refresh goes back to 10 rows, then 20, then 25, so the last page holds 5 rows, and one
        // more load-more only toasts 没有更多数据.
        pullDown(discover, R.id.sreach_list1);
        rows(discover, R.id.sreach_list1, 10);
        loadMore(discover, R.id.sreach_list1);
        rows(discover, R.id.sreach_list1, 20);
        loadMore(discover, R.id.sreach_list1);
        rows(discover, R.id.sreach_list1, 25);
        loadMore(discover, R.id.sreach_list1);
        assertEquals("没有更多数据", toast());
        assertEquals(25, list.getAdapter().getCount());

        // Row 24 is the last row of the third page.
        list.performItemClick(list.getAdapter().getView(24, null, list), 24, 24);
        assertEquals("com.branotra.lmx.NewArticleActivity", nextClass(discover));
        // After switching to another tab and back, the first tab still has 25 rows, so each tab
        // keeps its own list.
        discover.change(discover.findViewById(R.id.tv_marriage_class));
        rows(discover, R.id.sreach_list2, 10);
        discover.change(discover.findViewById(R.id.tv_hot_recommend_class));
        rows(discover, R.id.sreach_list1, 25);
    }

    @Test
    public void categoryTabsListTheirType() throws Exception {
        DiscoverActivity discover = start(DiscoverActivity.class);
        // Each entry is the tab button, its list id, and the number of rows expected on its first
        // page.
        int[][] tabs = {{R.id.tv_marriage_class, R.id.sreach_list2, 10}, {R.id.tv_minor_class, R.id.sreach_list3, 4},
                {R.id.tv_emotion_class, R.id.sreach_list4, 4}, {R.id.tv_love_class, R.id.sreach_list5, 3}};
        for (int[] tab : tabs) {
            discover.change(discover.findViewById(tab[0]));
            ListView list = rows(discover, tab[1], tab[2]);
            list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
            assertEquals("com.branotra.lmx.NewArticleActivity", nextClass(discover));
        }
        // After two load-mores on the last tab, the no-more-data toast is shown.
        loadMore(discover, R.id.sreach_list5);
        loadMore(discover, R.id.sreach_list5);
        assertEquals("没有更多数据", toast());
    }
}
