/*
 * Builds a four-tab order screen in which a row of TextViews switches which fragment fills
 * frame_content. onCreate binds the tab views first, then creates all four fragments once and
 * shows the all-orders one. change() updates the tab highlight through BottomMenu() and swaps in
 * the matching fragment with a replace transaction. The same fragment instances are reused on
 * every switch.
 */
package com.branotra.lmx.Activity.me;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.branotra.lmx.Fragment.AllOrderFragment;
import com.branotra.lmx.Fragment.ObligationFragment;
import com.branotra.lmx.Fragment.Offthestocks;
import com.branotra.lmx.Fragment.WhenFragment;
import com.branotra.lmx.R;

public class me_woddActivity extends AppCompatActivity {
    FrameLayout frame_content;
    /**
     * fm is set in Fragment(); change() relies on it, so it must run after onCreate.
     */
    FragmentManager fm=null;
    /**
     * Holds only the most recent transaction; each switch begins a new one.
     */
    FragmentTransaction ft=null;
    AllOrderFragment allOrderFragment;
    ObligationFragment obligationFragment;
    WhenFragment whenFragment;
    Offthestocks offthestocks;
    /**
     * The four tabs, in the same order as the four fragments above.
     */
    TextView tv_all_order,tv_obligation,tv_when,tv_ywc;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_me_wodd);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // Views must be bound first because Fragment() highlights tv_all_order.
        findViewById();
        Fragment();
    }
    //获取id
    private void findViewById() {
        frame_content=(FrameLayout)findViewById(R.id.frame_content);
        tv_all_order=(TextView)findViewById(R.id.tv_all_order);
        tv_obligation=(TextView)findViewById(R.id.tv_obligation);
        tv_when=(TextView)findViewById(R.id.tv_when);
        tv_ywc=(TextView)findViewById(R.id.tv_ywc);
    }
    /*
    * 头部返回按钮
    * */
    public void back(View view){
        finish();
    }
    private void Fragment() {
        fm = getSupportFragmentManager();
        allOrderFragment = new AllOrderFragment();
        obligationFragment = new ObligationFragment();
        whenFragment = new WhenFragment();
        // The four fragments are created once here and reused, so switching back shows the same
        // instance, not a new one.
        offthestocks = new Offthestocks();
        // Matches the state BottomMenu sets for the all-orders tab, so the first screen already
        // shows that tab as selected.
        tv_all_order.setSelected(true);
        tv_all_order.setTextColor(Color.parseColor("#ff00bb9c"));
        ft = fm.beginTransaction();
        // replace removes whatever fragment is in frame_content before adding this one.
        ft.replace(R.id.frame_content, allOrderFragment);
        ft.commit();
    }
    /**
     * Highlights the tapped tab first, then swaps the fragment. A view whose id matches no tab
     * changes nothing.
     */
    public void change(View v) {
        BottomMenu(v);
        if (v.getId() == R.id.tv_all_order) {
            ft = fm.beginTransaction();
            ft.replace(R.id.frame_content, allOrderFragment);
            ft.commit();
        } else if (v.getId() == R.id.tv_obligation) {
            ft = fm.beginTransaction();
            ft.replace(R.id.frame_content, obligationFragment);
            ft.commit();
        } else if (v.getId() == R.id.tv_when) {
            ft = fm.beginTransaction();
            ft.replace(R.id.frame_content, whenFragment);
            ft.commit();
        } else if (v.getId() == R.id.tv_ywc) {
            ft = fm.beginTransaction();
            ft.replace(R.id.frame_content, offthestocks);
            ft.commit();
        }
    }
    // 底部按钮被点击响应的事件
    public void BottomMenu(View v) {
        if (v.getId() == R.id.tv_all_order) {
            tv_all_order.setSelected(true);
            tv_obligation.setSelected(false);
            tv_when.setSelected(false);
            tv_ywc.setSelected(false);
            // The eight-digit form is ARGB with alpha ff, so the highlight is opaque; the
            // six-digit "#000000" is opaque black.
            tv_all_order.setTextColor(Color.parseColor("#ff00bb9c"));
            tv_obligation.setTextColor(Color.parseColor("#000000"));
            tv_when.setTextColor(Color.parseColor("#000000"));
            tv_ywc.setTextColor(Color.parseColor("#000000"));
        } else if (v.getId() == R.id.tv_obligation) {
            tv_all_order.setSelected(false);
            tv_obligation.setSelected(true);
            tv_when.setSelected(false);
            tv_ywc.setSelected(false);
            tv_all_order.setTextColor(Color.parseColor("#000000"));
            tv_obligation.setTextColor(Color.parseColor("#ff00bb9c"));
            tv_when.setTextColor(Color.parseColor("#000000"));
            tv_ywc.setTextColor(Color.parseColor("#000000"));
        } else if (v.getId() == R.id.tv_when) {
            tv_all_order.setSelected(false);
            tv_obligation.setSelected(false);
            tv_when.setSelected(true);
            tv_ywc.setSelected(false);
            tv_all_order.setTextColor(Color.parseColor("#000000"));
            tv_obligation.setTextColor(Color.parseColor("#000000"));
            tv_when.setTextColor(Color.parseColor("#ff00bb9c"));
            tv_ywc.setTextColor(Color.parseColor("#000000"));
        } else if (v.getId() == R.id.tv_ywc) {
            tv_all_order.setSelected(false);
            tv_obligation.setSelected(false);
            tv_when.setSelected(false);
            tv_ywc.setSelected(true);
            tv_all_order.setTextColor(Color.parseColor("#000000"));
            tv_obligation.setTextColor(Color.parseColor("#000000"));
            tv_when.setTextColor(Color.parseColor("#000000"));
            tv_ywc.setTextColor(Color.parseColor("#ff00bb9c"));
        }
    }
}
