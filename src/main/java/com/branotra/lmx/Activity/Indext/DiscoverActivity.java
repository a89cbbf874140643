/*
 * Hosts five category tabs over one fragment container, showing the hot-recommend fragment first
 * and swapping the container's content when a tab is tapped. onCreate binds the tab views and then
 * calls Fragment(), which builds all five fragment instances once and adds the hot one. That order
 * matters because Fragment() styles tv_hot_recommend_class, which findViewById() must already have
 * set. Each change(View) call clears the selection, lets BottomMenu highlight the tapped tab in
 * the accent colour with the rest black, and replaces the container with that tab's fragment. The
 * same five instances are reused on every switch.
 */
package com.branotra.lmx.Activity.Indext;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.branotra.lmx.Fragment.emotion_classFragment;
import com.branotra.lmx.Fragment.hot_recommend_classFragment;
import com.branotra.lmx.Fragment.love_classFragment;
import com.branotra.lmx.Fragment.marriage_classFragment;
import com.branotra.lmx.Fragment.minor_classFragment;
import com.branotra.lmx.R;

public class DiscoverActivity extends AppCompatActivity {
//	Marriage Minor Emotion Love Hot

	marriage_classFragment marriage;
	minor_classFragment minor;
	emotion_classFragment emotion;
	love_classFragment love;
	hot_recommend_classFragment hot;
	FrameLayout frame_discover;
	TextView tv_hot_recommend_class,tv_marriage_class,tv_minor_class,tv_emotion_class,tv_love_class;
	FragmentManager fm;
	/**
	 * ft holds the most recent transaction; each switch begins a fresh one because a committed
	 * FragmentTransaction cannot be committed again.
	 */
	FragmentTransaction ft = null;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_discover);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		findViewById();
		Fragment();
	}

	/**
	 * No-argument helper, separate from the framework's findViewById(int) that it calls. It also
	 * fetches the support FragmentManager, and it must run before Fragment() and change(), which
	 * dereference these fields.
	 */
	private void findViewById() {
		fm = getSupportFragmentManager();
		tv_hot_recommend_class = (TextView) findViewById(R.id.tv_hot_recommend_class);
		tv_marriage_class = (TextView) findViewById(R.id.tv_marriage_class);
		tv_minor_class = (TextView) findViewById(R.id.tv_minor_class);
		tv_emotion_class = (TextView) findViewById(R.id.tv_emotion_class);
		tv_love_class = (TextView) findViewById(R.id.tv_love_class);
		tv_hot_recommend_class.getPaint().setAntiAlias(true);
		tv_hot_recommend_class.getPaint().setColor(666666);
	}
	//点击finsh（）返回
	public void back(View view){
		finish();
	}
	private void Fragment() {
		fm = getSupportFragmentManager();
		marriage = new marriage_classFragment();
		minor = new minor_classFragment();
		emotion = new emotion_classFragment();
		love = new love_classFragment();
		hot = new hot_recommend_classFragment();
		// Marks the starting tab the same way BottomMenu marks a tapped one: selected state plus
		// the ARGB accent colour #ff00bb9c.
		tv_hot_recommend_class.setSelected(true);
		tv_hot_recommend_class.setTextColor(Color.parseColor("#ff00bb9c"));
		ft = fm.beginTransaction();
		// Uses add rather than replace because the container is still empty here; later switches
		// use replace.
		ft.add(R.id.frame_discover, hot);
		ft.commit();
	}

	/**
	 * Shared click handler for the five tabs, dispatched on the view's id. An id outside the five
	 * leaves every tab unselected, keeps its old colour and leaves the container unchanged.
	 */
	public void change(View v) {
		FragmentTransaction transaction = fm.beginTransaction(); 
		resetAllSelector();
		BottomMenu(v);
        hideAllFragment(transaction);
        
        if(v.getId() == R.id.tv_hot_recommend_class) {
        	ft = fm.beginTransaction();
    		// replace clears whatever fragment frame_discover currently holds and shows hot in its
    		// place.
    		ft.replace(R.id.frame_discover, hot);
    		ft.commit();
		}else if(v.getId() == R.id.tv_marriage_class) {

			ft = fm.beginTransaction();
    		ft.replace(R.id.frame_discover, marriage);
    		ft.commit();
		}else if(v.getId() == R.id.tv_minor_class) {
			ft = fm.beginTransaction();
    		ft.replace(R.id.frame_discover, minor);
    		ft.commit();
		}else if(v.getId() == R.id.tv_emotion_class) {
			ft = fm.beginTransaction();
    		ft.replace(R.id.frame_discover, emotion);
    		ft.commit();
		}else if(v.getId() == R.id.tv_love_class) {
			ft = fm.beginTransaction();
    		ft.replace(R.id.frame_discover, love);
    		ft.commit();
		}
	}

	/**
	 * Clears the selected state on all five tabs and leaves the text colours for BottomMenu to
	 * set.
	 */
	public void resetAllSelector() {
		tv_marriage_class.setSelected(false);
		tv_minor_class.setSelected(false);
		tv_emotion_class.setSelected(false);
		tv_love_class.setSelected(false);
		tv_hot_recommend_class.setSelected(false);
	}

	 /**
	  * Queues a hide on the given transaction for each fragment already built. The null checks
	  * only matter if this runs before Fragment() has created them. Nothing here commits the
	  * transaction.
	  */
	 public void hideAllFragment(FragmentTransaction transaction) {
	        if (hot != null) {
	        	transaction.hide(hot);
	        }
	        if (marriage != null) {
	        	transaction.hide(marriage);
	        }
	        if (minor != null) {
	        	transaction.hide(minor);
	        }
	        if (emotion != null) {
	        	transaction.hide(emotion);
	        }
	        if (love != null) {
	        	transaction.hide(love);
	        }
	    }
		/**
		 * Sets the selected state and text colour on all five tabs so only the tapped one is
		 * highlighted. For example, tapping tv_minor_class selects it and colours it #ff00bb9c,
		 * while the other four turn black. Any other id changes nothing.
		 */
		public void BottomMenu(View v) {  
		if (v.getId() == R.id.tv_hot_recommend_class) {
			tv_hot_recommend_class.setSelected(true);
			tv_marriage_class.setSelected(false);
			tv_minor_class.setSelected(false);
			tv_emotion_class.setSelected(false);
			tv_love_class.setSelected(false);
			tv_hot_recommend_class.setTextColor(Color.parseColor("#ff00bb9c"));
			tv_marriage_class.setTextColor(Color.parseColor("#000000"));
			tv_minor_class.setTextColor(Color.parseColor("#000000"));
			tv_emotion_class.setTextColor(Color.parseColor("#000000"));
			tv_love_class.setTextColor(Color.parseColor("#000000"));
			
		} else if (v.getId() == R.id.tv_marriage_class) {
			tv_hot_recommend_class.setSelected(false);
			tv_marriage_class.setSelected(true);
			tv_minor_class.setSelected(false);
			tv_emotion_class.setSelected(false);
			tv_love_class.setSelected(false);
			tv_hot_recommend_class.setTextColor(Color.parseColor("#000000"));
			tv_marriage_class.setTextColor(Color.parseColor("#ff00bb9c"));
			tv_minor_class.setTextColor(Color.parseColor("#000000"));
			tv_emotion_class.setTextColor(Color.parseColor("#000000"));
			tv_love_class.setTextColor(Color.parseColor("#000000"));	
		} else if (v.getId() == R.id.tv_minor_class) {
			tv_hot_recommend_class.setSelected(false);
			tv_marriage_class.setSelected(false);
			tv_minor_class.setSelected(true);
			tv_emotion_class.setSelected(false);
			tv_love_class.setSelected(false);
			tv_hot_recommend_class.setTextColor(Color.parseColor("#000000"));
			tv_marriage_class.setTextColor(Color.parseColor("#000000"));
			tv_minor_class.setTextColor(Color.parseColor("#ff00bb9c"));
			tv_emotion_class.setTextColor(Color.parseColor("#000000"));
			tv_love_class.setTextColor(Color.parseColor("#000000"));
		}else if (v.getId() == R.id.tv_emotion_class) {
			tv_hot_recommend_class.setSelected(false);
			tv_marriage_class.setSelected(false);
			tv_minor_class.setSelected(false);
			tv_emotion_class.setSelected(true);
			tv_love_class.setSelected(false);
			tv_hot_recommend_class.setTextColor(Color.parseColor("#000000"));
			tv_marriage_class.setTextColor(Color.parseColor("#000000"));
			tv_minor_class.setTextColor(Color.parseColor("#000000"));
			tv_emotion_class.setTextColor(Color.parseColor("#ff00bb9c"));
			tv_love_class.setTextColor(Color.parseColor("#000000"));
		}else if (v.getId() == R.id.tv_love_class) {
			tv_hot_recommend_class.setSelected(false);
			tv_marriage_class.setSelected(false);
			tv_minor_class.setSelected(false);
			tv_emotion_class.setSelected(false);
			tv_love_class.setSelected(true);
			tv_hot_recommend_class.setTextColor(Color.parseColor("#000000"));
			tv_marriage_class.setTextColor(Color.parseColor("#000000"));
			tv_minor_class.setTextColor(Color.parseColor("#000000"));
			tv_emotion_class.setTextColor(Color.parseColor("#000000"));
			tv_love_class.setTextColor(Color.parseColor("#ff00bb9c"));
		}

	}
}
