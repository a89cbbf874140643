/*
 * Feedback screen. When created, it resolves the account name to report: first the phone stored
 * under iphone in the info preferences, then Three_number in ThreeAccount_number if that is
 * absent. Tapping submit posts the typed text and that name from a background thread. If the
 * server answers exactly 1, it opens me_zhszActivity and shows a thank-you toast; otherwise it
 * shows a failure toast, in both cases on the UI thread.
 */
package com.branotra.lmx.Activity.me;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.branotra.lmx.Activity.Indext.GetPostUtil;
import com.branotra.lmx.R;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class MyAccountnumbewSettingYjfkActivity extends AppCompatActivity implements View.OnClickListener{


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_accountnumbew_setting_yjfk);

        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams
                .FLAG_TRANSLUCENT_STATUS);

        submit = (TextView) findViewById(R.id.submit);
        submit.setOnClickListener(this);

        yjfk_text = (EditText) findViewById(R.id.yjfk_text);

        SharedPreferences sharedPreferences = getSharedPreferences("info",Context.MODE_PRIVATE);
        // The default argument is iphone's current value, which is still null here. So when the
        // key is absent, iphone stays null and the fallback below runs.
        iphone = sharedPreferences.getString("iphone", iphone);
        System.out.println("您获得的号码是："+iphone);

        if (iphone == null){
            //第三方存储的信息
            SharedPreferences sharedPreferences_number = getSharedPreferences("ThreeAccount_number",Context.MODE_PRIVATE);
            // response_qq has not been assigned at this point, so a missing Three_number key also
            // leaves iphone null. The post below then sends the text null as the name.
            iphone = sharedPreferences_number.getString("Three_number",response_qq);
            System.out.println("您获得的第三方账号是："+iphone);
        }


    }
    public void back(View view){
        //关闭当前页面
        finish();
    }
    EditText yjfk_text;
    TextView submit,tx;
    String response;
    String iphone;
    String response_qq;

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.submit:

                // The post runs on a new thread because Android forbids network access on the main
                // thread. Each tap starts another thread.
                new Thread() {
                    @Override
                    public void run() {
                        try {

                            //  & 为获取的值
                            String info = yjfk_text.getText().toString();
                            System.out.println("输入了:"+info);
                            System.out.println("获得的手机号是="+iphone);
                            String url = "http://app.example/FeedbackServlet.do?work=insertmessage";
                            // Only info is URL-encoded as UTF-8; name is appended as it is. For
                            // example, info "hi there" and iphone "123" give the body
                            // &info=hi+there&name=123.
                            response = GetPostUtil.sendPost(url, "&info="+URLEncoder.encode(info, "UTF-8")+"&name="+iphone);
                            System.out.println("返回的内容是:"+response);

                            //判断  当response返回值为1时  则表示  后台已经收到发送过去的问题反馈
                            if ("1".equals(response)) {
                                //则提示反馈信息成功
                                Intent intent = new Intent(MyAccountnumbewSettingYjfkActivity.this, me_zhszActivity.class);
                                startActivity(intent);
                                // Toasts must be shown on the UI thread, so both outcomes post
                                // back through runOnUiThread from the worker thread.
                                runOnUiThread(new Runnable() {
                                    public void run() {
                                        Toast.makeText(MyAccountnumbewSettingYjfkActivity.this, "您的反馈我们已经收到，感谢您的支持", Toast.LENGTH_SHORT).show();
                                    }
                                });
                            } else {
                                // This branch runs for any reply other than exactly "1", including
                                // a null reply, because equals is called on the literal.
                                runOnUiThread(new Runnable() {
                                    public void run() {
                                        Toast.makeText(MyAccountnumbewSettingYjfkActivity.this, "反馈失败", Toast.LENGTH_SHORT).show();
                                    }
                                });
                            }

                            // Keeps the worker thread alive two more seconds after the toast is
                            // queued; an interrupt during that wait is only printed.
                            Thread.sleep(2000);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        } catch (UnsupportedEncodingException e) {
                            // UTF-8 is always supported on the Java platform, so URLEncoder.encode
                            // is not expected to reach this catch.
                            e.printStackTrace();
                        }
                    }

                }.start();
                break;
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        System.out.println("执行 onDestroy()");
    }
}
