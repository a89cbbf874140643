/*
 * Startup screen that waits two seconds and then opens GuideActivity on first launch or
 * MainActivity after that. The choice comes from a boolean flag in private preferences. onCreate
 * builds both intents and firstloadjudge picks one, clearing the flag at once on first launch, so
 * the guide appears only once even if the user leaves during the delay. onResume and onPause
 * forward lifecycle events to JPush.
 */
package com.branotra.lmx;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.Window;
import android.view.WindowManager;

import cn.jpush.android.api.JPushInterface;

import java.util.Timer;
import java.util.TimerTask;

public class SplashActivity extends AppCompatActivity {

    /**
     * Delay in milliseconds used by both scheduled tasks.
     */
    private final long SPLASH_LENGTH = 2000;//定义一个2秒之后读取
    Handler handler = new Handler();
    private SharedPreferences sharedPreferences;
    private SharedPreferences.Editor editor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        sharedPreferences = getSharedPreferences("com.branotra.lmx", MODE_PRIVATE);
        editor = sharedPreferences.edit();
        Intent it=new Intent(SplashActivity.this, GuideActivity.class);
        Intent ittomain=new Intent(SplashActivity.this, MainActivity.class);
        Timer timer =new Timer();
        firstloadjudge(timer,it,ittomain);

    }

    public void firstloadjudge(Timer timer,Intent it,Intent ittomain) {
        // Defaults to true, so a missing key counts as a first launch.
        boolean fristload = sharedPreferences.getBoolean("fristload", true);//第一个参数fristload，为变量的字符串，根据变量获取值
        if (fristload) {
            delaytowel(timer,it);
            editor.putBoolean("fristload", false);//传入变量
            // commit writes synchronously, so the flag is stored before the delayed switch.
            editor.commit();
        } else {
            delaytomain(timer,ittomain);
        }
    }

    public void delaytowel(final Timer timer,final Intent it){
        TimerTask task = new TimerTask() {
            // Runs on the Timer's background thread; cancelling the timer afterwards ends that
            // thread.
            public void run() {
                //由SplashActivity转到GuideActivity
                startActivity(it);
                SplashActivity.this.finish();
                timer.cancel();
            }

        };
        timer.schedule(task, SPLASH_LENGTH);
    }

    public void delaytomain(final Timer timer,final Intent ittomain){
        TimerTask task = new TimerTask() {
            public void run() {
                //由SplashActivity转到MainActivity
                startActivity(ittomain);
                SplashActivity.this.finish();
                timer.cancel();
            }

        };
        timer.schedule(task, SPLASH_LENGTH);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The JPush calls are paired with the activity's resume and pause.
        JPushInterface.onResume(this);
    }


    @Override
    protected void onPause() {
        super.onPause();
        JPushInterface.onPause(this);
    }
}
