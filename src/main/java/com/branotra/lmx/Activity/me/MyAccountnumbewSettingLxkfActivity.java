/*
 * Contact screen with a translucent status bar whose only click target is the service_phone text
 * view. Tapping that view opens the system dialer with a fixed number filled in. onClick hands the
 * view to a private startActivity(View) that switches on the view id, so any other id does
 * nothing.
 */
package com.branotra.lmx.Activity.me;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.branotra.lmx.R;

public class MyAccountnumbewSettingLxkfActivity extends AppCompatActivity implements View.OnClickListener {


    TextView service_phone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_accountnumbew_setting_lxk);

        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams
                .FLAG_TRANSLUCENT_STATUS);

        service_phone = (TextView) findViewById(R.id.service_phone);
        service_phone.setOnClickListener(this);

    }

    public void back(View view){
        //关闭当前页面
        finish();
    }

    @Override
    public void onClick(View v) {

        //调用拨号系统功能  从而需要的权限  是系统自带的，不用添加
        startActivity(v);

    }

    /**
     * This overloads the inherited startActivity by parameter type. The call inside passes an
     * Intent, so it reaches the framework method and does not recurse.
     */
    private void startActivity(View v){
        Intent intent;
        switch (v.getId()){
            case R.id.service_phone:
                // ACTION_DIAL only shows the dialer with the number filled in; the user still has
                // to press call.
                intent = new Intent(Intent.ACTION_DIAL,Uri.parse("tel://4000-000-000"));
                startActivity(intent);
                break;
        }
    }


}
