/*
 * Static information screen. onCreate inflates its layout and makes the status bar translucent,
 * and back closes the screen. The public back(View) signature is the one a layout's
 * android:onClick attribute requires.
 */
package com.branotra.lmx.Activity.me;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.branotra.lmx.R;

public class MyAccountnumbewSettingYhxyActivity extends AppCompatActivity{

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_accountnumbew_setting_yhxy);
        //设置状态栏透明且悬浮在内容之上，设置顶部自定义的布局文件就可以保证内容布局与状态栏不重叠
        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams
                .FLAG_TRANSLUCENT_STATUS);
    }

    public void back(View view){
        //关闭当前页面
        finish();
    }

}
