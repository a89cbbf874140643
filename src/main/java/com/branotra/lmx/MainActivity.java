/*
 * Hosts four tab fragments in one container; they are created once and kept for the activity's
 * life. select hides the shown fragment and shows or adds the chosen one, so each tab keeps its
 * state while others are shown. Tab clicks and two broadcasts both go through select. Whichever
 * BackHandleFragment started last gets the first chance at the back key, but only while it is
 * visible.
 */
package com.branotra.lmx;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

/**
 * The four tabs: home, experts, post bar and me. The "lmx" broadcast selects the experts tab and
 * "save" the post-bar tab; back goes back inside the experts page first.
 */
public class MainActivity extends AppCompatActivity implements BackHandledInterface, View.OnClickListener {
    /**
     * The order here matches the tab ids in onCreate and the indexes the broadcast receiver picks.
     */
    private final Fragment[] fragments = {new FragmentIndex(), new FragmentClassify(), new FragmentPostBar(), new FragmentMe()};
    private final TextView[] tabs = new TextView[4];
    private BackHandleFragment mBackHandleFragment;
    /**
     * Stays -1 until the first select, so that call has nothing to hide.
     */
    private int current = -1;

    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only the two registered actions arrive: BROADCAST_INTENT picks tab 1, and the other
            // one, BROADCAST_SAVE, picks tab 2.
            select(Contants.BROADCAST_INTENT.equals(intent.getAction()) ? 1 : 2);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        int[] ids = {R.id.tab_index, R.id.tab_classify, R.id.tab_post_bar, R.id.tab_me};
        for (int i = 0; i < ids.length; i++) {
            tabs[i] = (TextView) findViewById(ids[i]);
            tabs[i].setOnClickListener(this);
        }
        IntentFilter filter = new IntentFilter(Contants.BROADCAST_INTENT);
        filter.addAction(Contants.BROADCAST_SAVE);
        registerReceiver(receiver, filter);
        select(0);
    }

    @Override
    public void onClick(View v) {
        for (int i = 0; i < tabs.length; i++) {
            if (tabs[i] == v) {
                select(i);
            }
        }
    }

    private void select(int index) {
        // Picking the tab already shown does nothing.
        if (index == current) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (current >= 0) {
            transaction.hide(fragments[current]);
            tabs[current].setSelected(false);
        }
        // A fragment is added on its first visit only; later visits just show it.
        if (fragments[index].isAdded()) {
            transaction.show(fragments[index]);
        } else {
            transaction.add(R.id.main_content, fragments[index]);
        }
        transaction.commit();
        tabs[index].setSelected(true);
        current = index;
    }

    @Override
    public void setSelectedFragment(BackHandleFragment selectedFragment) {
        this.mBackHandleFragment = selectedFragment;
    }

    @Override
    public void onBackPressed() {
        // A hidden fragment that started earlier is not asked, so back on another tab acts
        // normally.
        if (mBackHandleFragment == null || !mBackHandleFragment.isVisible() || !mBackHandleFragment.onBackPressed()) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(receiver);
        super.onDestroy();
    }
}
