/*
 * Wraps one ListView between a header line and a footer line and watches touches at dispatch time,
 * before the list consumes them. A downward drag that starts with the list at its top and travels
 * more than PULL_DISTANCE pixels fires onRefresh on release. Scrolling to rest on the last item,
 * or tapping the footer, fires onLoadMore. The refreshing and loading flags block repeat calls
 * until the owner calls onRefreshComplete or onLoadMoreComplete.
 */
package com.branotra.lmx.listview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

/**
 * The list with a "pull to refresh" line above it and a "load more" line below it. A pull down
 * while the list shows its top calls onRefresh; reaching the end of the list, or tapping the "load
 * more" line, calls onLoadMore while more is on.
 */
public class PullDownListView extends LinearLayout implements AbsListView.OnScrollListener {
    private static final int PULL_DISTANCE = 60;

    public ListView mListView;
    private final TextView header;
    private final TextView footer;
    private OnRefreshListioner listener;
    /**
     * Stays false until setMore(true), so the footer does nothing before then even though it
     * starts out visible.
     */
    private boolean more;
    private boolean refreshing;
    private boolean loading;
    private float downY = -1;

    public interface OnRefreshListioner {
        void onRefresh();

        void onLoadMore();
    }

    public PullDownListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        header = line("下拉刷新");
        header.setVisibility(GONE);
        footer = line("加载更多");
        footer.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                loadMore();
            }
        });
    }

    private TextView line(String text) {
        TextView line = new TextView(getContext());
        line.setGravity(Gravity.CENTER);
        line.setPadding(0, 16, 0, 16);
        line.setText(text);
        return line;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Takes the first ListView among the inflated children; if there is none, a new list fills
        // the remaining height through weight 1.
        for (int i = 0; i < getChildCount() && mListView == null; i++) {
            if (getChildAt(i) instanceof ListView) {
                mListView = (ListView) getChildAt(i);
            }
        }
        if (mListView == null) {
            mListView = new ListView(getContext());
            addView(mListView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        }
        mListView.setOnScrollListener(this);
        // Index 0 puts the header above the list, and the footer goes after every other child.
        addView(header, 0);
        addView(footer);
    }

    public void setRefreshListioner(OnRefreshListioner listener) {
        this.listener = listener;
    }

    /** Shows the "load more" line while there may be more rows, and hides it when there are none. */
    public void setMore(boolean more) {
        this.more = more;
        footer.setVisibility(more ? VISIBLE : GONE);
    }

    public void onRefreshComplete() {
        refreshing = false;
        header.setVisibility(GONE);
    }

    public void onLoadMoreComplete() {
        loading = false;
        footer.setText("加载更多");
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // -1 marks a gesture that began below the top, and such a gesture never triggers a
                // refresh.
                downY = atTop() ? ev.getY() : -1;
                break;
            case MotionEvent.ACTION_MOVE:
                // For example, a press at y 100 that moves to 170 travels 70 pixels, past 60, so
                // the release hint shows.
                if (downY >= 0 && !refreshing && ev.getY() - downY > PULL_DISTANCE) {
                    header.setText("松开刷新");
                    header.setVisibility(VISIBLE);
                }
                break;
            case MotionEvent.ACTION_UP:
                if (downY >= 0 && !refreshing && ev.getY() - downY > PULL_DISTANCE && listener != null) {
                    refreshing = true;
                    header.setText("正在刷新…");
                    header.setVisibility(VISIBLE);
                    listener.onRefresh();
                } else if (!refreshing) {
                    // A pull that fell short, for example 50 pixels, hides the hint again.
                    header.setVisibility(GONE);
                }
                downY = -1;
                break;
        }
        // The event always goes on to the list, so scrolling keeps working alongside the pull.
        return super.dispatchTouchEvent(ev);
    }

    private boolean atTop() {
        // An empty list counts as being at its top; otherwise the first item must be position 0,
        // with its top edge not above the list's.
        return mListView.getChildCount() == 0
                || (mListView.getFirstVisiblePosition() == 0 && mListView.getChildAt(0).getTop() >= 0);
    }

    private void loadMore() {
        if (more && !loading && listener != null) {
            loading = true;
            footer.setText("正在加载…");
            listener.onLoadMore();
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // For example, with 20 rows, coming to rest with row 19 visible asks for more.
        if (scrollState == SCROLL_STATE_IDLE && view.getCount() > 0
                && view.getLastVisiblePosition() == view.getCount() - 1) {
            loadMore();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
