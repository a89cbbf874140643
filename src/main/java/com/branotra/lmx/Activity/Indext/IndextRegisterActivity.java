/*
 * Registers a new account from a phone number, a verification code and a password. The code button
 * posts the phone number on a worker thread and then sends message 291 to the handler, which
 * checks the number and the reply before starting a 60-second countdown on the button. The submit
 * button validates the fields, posts the registration on another worker thread and maps the reply
 * code to a toast on the UI thread. Reply "5" also creates an IM account, opens MainActivity and
 * closes this screen.
 */
package com.branotra.lmx.Activity.Indext;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.os.StrictMode;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.easemob.chat.EMChatManager;
import com.easemob.exceptions.EaseMobException;
import com.branotra.lmx.MainActivity;
import com.branotra.lmx.R;

public class IndextRegisterActivity extends AppCompatActivity implements View.OnClickListener{
    private Button register_submit,register_yzm;
    private EditText register_username,register_passwd,reregister_passwd,register_sryzms;
    /**
     * response holds the verification-code reply and responses the registration reply; each is
     * written on a worker thread before UI-thread code reads it.
     */
    String responses,response;
    TextView Register_dr;
    private TimeCount time;
    /**
     * Created on the main thread when the activity is constructed, so handleMessage runs on the UI
     * thread and may show toasts and start the timer.
     */
    Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            // 291 is the only message sent, by the code button's worker thread once its POST has
            // returned.
            if(msg.what==291 ){
                // Only an 11-character number passes; this check runs after the request has
                // already been sent, so it only chooses the toast.
                if(register_username.getText().toString().length()==0 || register_username.getText().toString().length()!=11){
                    Toast.makeText(IndextRegisterActivity.this,"手机号码不正确",Toast.LENGTH_SHORT).show();
                }else{
                    // The reply "yzmno" means the code request failed; any other reply, including
                    // null, is treated as sent and starts the countdown.
                    if("yzmno".equals(response)){
                        Toast.makeText(IndextRegisterActivity.this,"请求验证码失败",Toast.LENGTH_SHORT).show();
                    }else{
                        Toast.makeText(IndextRegisterActivity.this,"请等待",Toast.LENGTH_SHORT).show();
                        time.start();
                    }
                }
            }
        }
    };



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // permitAll lifts StrictMode's checks for the main thread, so disk or network work there
        // does not trigger a policy violation.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);
        setContentView(R.layout.activity_indext_register);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        Register_dr = (TextView) findViewById(R.id.zctx_login);
        register_username = (EditText) findViewById(R.id.register_username);
        register_passwd = (EditText) findViewById(R.id.register_passwd);
        reregister_passwd = (EditText) findViewById(R.id.reregister_passwd);
        register_submit = (Button) findViewById(R.id.register_submit);
        register_yzm = (Button) findViewById(R.id.bt_yzm);
        register_sryzms = (EditText) findViewById(R.id.register_sryzms);
        // These listeners are replaced in logins() by anonymous ones, so this activity's onClick
        // ends up handling only the login link registered in into().
        register_submit.setOnClickListener(this);
        register_yzm.setOnClickListener(this);
        // 60000 ms in total with 1000 ms ticks gives a 60-second countdown that updates once per
        // second.
        time = new TimeCount(60000, 1000);
        logins();
        into();

    }
    public void logins() {
        // Warns as soon as the phone field loses focus with a length other than 11; it only shows
        // a toast and blocks nothing.
        register_username.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    if(register_username.getText().toString().length()!=11){
                        Toast.makeText(IndextRegisterActivity.this,"手机号码输入错误",Toast.LENGTH_SHORT).show();
                    }

                }
            }
        });
        /**
            获取验证码点击事件
         */
        register_yzm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The POST runs off the UI thread, and the result reaches the UI only through the
                // handler message.
                new Thread() {
                    @Override
                    public void run() {
                        String phone = register_username.getText().toString();
                        // The phone number is placed in the form body exactly as typed.
                        response = GetPostUtil.sendPost("http://app.backend.example/TestDXs","phone=" + phone);
                        handler.sendEmptyMessage(291);
                    }
                }.start();

            }
        });


        /**
         注册点击事件
         */

    register_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final String phone = register_username.getText().toString();
                final String yzm = register_sryzms.getText().toString();
                final String pwd = register_passwd.getText().toString();
                System.out.println("lmx" + phone);
                System.out.println("rym=" + yzm);

                // A request needs an 11-character phone number, a 6-character code and a non-empty
                // password and confirmation; anything else shows the failure toast and sends
                // nothing.
                if (register_username.getText().toString().length() == 0 || register_username.getText().toString().length() != 11 || register_sryzms.getText().toString().length() != 6 || register_passwd.getText().toString().length() == 0 || reregister_passwd.getText().toString().length() == 0) {

                    Toast.makeText(IndextRegisterActivity.this, "注册失败", Toast.LENGTH_SHORT).show();
                } else {

                    // Mismatched passwords stop here with a toast, and the return leaves onClick
                    // before the thread starts.
                    if(!reregister_passwd.getText().toString().equals(register_passwd.getText().toString())){

                        Toast.makeText(IndextRegisterActivity.this, "两次密码不能不一致", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    new Thread() {
                        @Override
                        public void run() {
                            // Only the password goes through Uri.encode; the phone number and the
                            // code are sent as typed.
                            responses = GetPostUtil.sendPost("http://app.backend.example/RegisterServlet.do","pwd="+Uri.encode(pwd)+"&phone="+phone+ "&yzm=" + yzm);
                            System.out.println("请求" + responses);
                            // Toasts and navigation must run on the UI thread, so the reply is
                            // handled inside runOnUiThread.
                            runOnUiThread(new Runnable() {
                                public void run() {
                                    // Reply codes: "3" means the number exists, "5" success, "1" a
                                    // wrong code and "4" failure; any other reply, including null,
                                    // shows nothing.
                                    if ("3".equals(responses)) {
                                        Toast.makeText(IndextRegisterActivity.this, "注册手机号已存在", Toast.LENGTH_SHORT).show();

                                    } else if ("5".equals(responses)) {
                                        Toast.makeText(IndextRegisterActivity.this, "注册成功", Toast.LENGTH_SHORT).show();
                                        Intent intent =new Intent(IndextRegisterActivity.this, MainActivity.class);
                                        startActivity(intent);
                                    } else if ("1".equals(responses)) {

                                        Toast.makeText(IndextRegisterActivity.this, "验证码不一致", Toast.LENGTH_SHORT).show();

                                    } else if ("4".equals(responses)) {

                                        Toast.makeText(IndextRegisterActivity.this, "注册失败", Toast.LENGTH_SHORT).show();
                                    }

                                    /**
                                     * 注册IM账号部分，只为注册成功的手机号
                                     */
                                    if ("5".equals(responses)) {
                                        final ProgressDialog pd = new ProgressDialog(IndextRegisterActivity.this);
                                        try {
                                            // Runs inside the UI-thread Runnable. On
                                            // EaseMobException the stack trace is printed and this
                                            // screen stays open.
                                            EMChatManager.getInstance().createAccountOnServer(phone, phone + "123");
                                            runOnUiThread(new Runnable() {
                                                public void run() {
                                                    if (!IndextRegisterActivity.this.isFinishing()) {
                                                        pd.dismiss();
                                                    }
                                                    // Closes registration once the IM account exists,
                                                    // leaving MainActivity, started above, in front.
                                                    finish();
                                                }
                                            });
                                        } catch (final EaseMobException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }
                            });
                        }
                    }.start();
                }
            }
        });
    }

    //声明activity的menu，需要在oncreateoptionsmenu中进行定义
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }
    /**
     * The login link is the one view that uses the activity itself as its click listener.
     */
    public void into(){
        Register_dr.setOnClickListener(this);
    }
    @Override
    public void onClick(View v) {
        startActivity(v);
    }
    /**
     * Private overload reached from onClick. Only the login link's id opens a screen; any other id
     * falls through and does nothing.
     */
    private void startActivity(View v) {
        switch(v.getId()){

            case R.id.zctx_login :

                Intent intent = new Intent(this, IndextLoginActivity.class);
                startActivity(intent);

                break;
        }
    }
    public void back(View view){
        finish();
    }

    /*
     * 定义一个倒计时的内部类
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {//计时完毕时触发
            register_yzm.setText("重新验证");
            register_yzm.setClickable(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {//计时过程显示
            // Disabling the button on every tick keeps it unclickable for the whole countdown;
            // onFinish makes it clickable again.
            register_yzm.setClickable(false);
            // Example: with 45,500 ms left, integer division gives 45, so the button shows 45
            // seconds.
            register_yzm.setText("请等" + millisUntilFinished / 1000 + "秒重发");
        }
    }
}
