/*
 * Resets the password for the phone number passed in the "phonecode" extra. The retry button posts
 * a request for a verification code and starts a 60-second countdown that keeps the button
 * disabled. The submit button posts the entered code for checking and posts the new password only
 * when that check answers "1". Both requests run on plain background threads that store replies in
 * fields, and the outcome toast is posted back to the UI thread.
 */
package com.branotra.lmx.Activity.Indext;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.branotra.lmx.R;

public class RetrievePasswordActivity extends AppCompatActivity implements View.OnClickListener {

    private TimeCount time;
    TextView phone;
    Button pass_submit;
    EditText zh_yzm;
    EditText reset_Password;
    private Button retry;
    String response;
    String yzm;
    String responses;
    String response_yzm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_retrieve_password);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        phone = (TextView) findViewById(R.id.phone);
        pass_submit = (Button) findViewById(R.id.pass_submit);
        pass_submit.setOnClickListener(this);
        zh_yzm = (EditText) findViewById(R.id.zh_yzm);
        reset_Password = (EditText) findViewById(R.id.reset_Password);
        retry = (Button) findViewById(R.id.retry);
        retry.setOnClickListener(this);
        // The countdown runs 60000 ms and ticks every 1000 ms. Whole seconds are shown by integer
        // division, so 45500 ms left displays 45.
        time = new TimeCount(60000, 1000);

        into();

    }

    public void back(View view) {
        finish();
    }

    public void into(){
        Intent intent=getIntent();
        String phones = intent.getStringExtra("phonecode");
        phone.setText(phones);
    }

    @Override
    public void onClick(View view) {
        // The code is read on every click, including retry. The submit thread uses this field, not
        // the text box.
        yzm = zh_yzm.getText().toString();

        switch (view.getId()) {
            case R.id.retry:
                //   测试 验证码倒计时
                final String phoneNumber = phone.getText().toString();
                new Thread() {
                    public void run() {
                        // The countdown starts before the request is sent, so the button locks
                        // even if the request fails.
                        time.start();
                        response = GetPostUtil.sendPost("http://api.backend.example/TestDXs", "phone=" + phoneNumber);

                    }
                }.start();

                break;
            case R.id.pass_submit:
                final String phonecode =phone.getText().toString();

                final String pwd = reset_Password.getText().toString();
                System.out.println("lmx" + phone);
                System.out.println("pwd=" + reset_Password);
                new Thread() {
                    public void run() {
                        // The password is percent-encoded with Uri.encode so characters such as &
                        // or = cannot split the form body. The code and phone number are sent as
                        // typed.
                        response_yzm = GetPostUtil.sendPost("http://api.backend.example/backPassword.do?work=checkedchc", "chec=" + yzm + "&phone=" + phonecode);
                        System.out.println("response_yzm请求" + response_yzm);

                        // The password update is sent only when the check returns exactly "1".
                        // Otherwise responses keeps its earlier value, which is null on a first
                        // attempt.
                        if ("1".equals(response_yzm)) {
                            responses = GetPostUtil.sendPost("http://api.backend.example/backPassword.do?work=updatePassword", "name=" + phonecode + "&password=" + Uri.encode(pwd));
                        }
                        System.out.println("请求" + responses);
                        runOnUiThread(new Runnable() {
                            public void run() {
                                // Success needs both replies to be "1". For example, a check
                                // answer of "1" with an update answer of "0" still shows the
                                // code-error toast.
                                if ("1".equals(response_yzm) && "1".equals(responses)) {
                                    Toast.makeText(RetrievePasswordActivity.this, "密码修改成功", Toast.LENGTH_SHORT).show();
                                    // The login screen is started without finishing this one, so
                                    // it stays on the back stack.
                                    Intent intent = new Intent(RetrievePasswordActivity.this, IndextLoginActivity.class);
                                    startActivity(intent);
                                }else {
                                    Toast.makeText(RetrievePasswordActivity.this, "验证码错误", Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
                    }
                }.start();

                break;
        }

    }

    /**
     * Drives the retry button's label and clickability while the countdown runs.
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // When the countdown ends, the button is made clickable again so a new code can be
            // requested.
            retry.setText("重新验证");
            retry.setClickable(true);

        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Clickability is cleared on every tick, which keeps the button locked for the whole
            // countdown.
            retry.setClickable(false);
            retry.setText("请等" + millisUntilFinished / 1000 + "秒重发");

        }
    }
}
