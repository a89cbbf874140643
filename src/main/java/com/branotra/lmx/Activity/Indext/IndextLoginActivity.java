/*
 * Handles sign-in on the login screen, either with phone number and password against the app
 * server or through QQ, WeChat or Sina Weibo via ShareSDK, and then signs the same identity into
 * the EMChatManager chat server. A phone login posts the credentials synchronously; on the reply
 * "ok" it schedules login() two seconds later with the phone number plus "123" as chat password. A
 * third-party login goes authorize() → onComplete() → handleMessage(MSG_AUTH_COMPLETE), which
 * sends the profile to the server, creates a chat account named by the reply and calls
 * Three_login(). Results are written to a dozen SharedPreferences files, and the nested hand
 * handler wipes them when the connection listener reports error -1014.
 */
package com.branotra.lmx.Activity.Indext;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.StrictMode;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.easemob.EMCallBack;
import com.easemob.EMConnectionListener;
import com.easemob.chat.EMChat;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMGroupManager;
import com.easemob.exceptions.EaseMobException;
import com.easemob.util.NetUtils;
import com.branotra.lmx.Activity.Indext.ThirdPartyLogin.classic.OnekeyShare;
import com.branotra.lmx.Activity.me.CommonUtils;
import com.branotra.lmx.Activity.me.DemoApplication;
import com.branotra.lmx.MainActivity;
import com.branotra.lmx.R;
import com.mob.tools.utils.UIHandler;

import java.io.File;
import java.util.HashMap;

/**
 * 登入的类
 */
public class IndextLoginActivity extends AppCompatActivity implements View.OnClickListener,Handler.Callback,PlatformActionListener{

    /**
     * Input views; Three_number shows the account id the server returns for a third-party login.
     */
    EditText login_iphone,login_passwork,Three_number;
    TextView user_register_button,login_wjmm;
    Button   user_login_button;
    /**
     * Created with the activity on the main thread, so the delayed chat-login runnables posted
     * here by login() and Three_login() run on that thread.
     */
    Handler hand1 = new Handler();
    private ImageView mNewLoginButton;
    private ProgressDialog pd;
    /**
     * Shared between callbacks: onComplete() fills openid, gender, Three_nicknames, th_name and
     * head_url before it posts MSG_AUTH_COMPLETE, and handleMessage() reads them back, so that
     * order must hold.
     */
    String phones,request,response_qq,iphone,password,responses,openid,gender,Three_nicknames,th_name;
    private String smssdkAppkey;
    private String smssdkAppSecret;
    ProgressBar progressBar;
    /**
     * One editor per preference file, each bound to the file of the same name in onCreate();
     * writes take effect only on commit().
     */
    public SharedPreferences.Editor editor,nickname,image,ThreeHeadPortrait,ThreeName,ThreeSex,
        ThreeId,ThreeAccount_number,hx,Three_hx,Three_id;
    public SharedPreferences sharedPreferences;
    ImageView imageView;
    private ImageView login_qq;
    private ImageView login_weixin;
    private ImageView login_sina;
    /**
     * what codes that authorize(), the PlatformActionListener callbacks and Threelogin() post
     * through UIHandler to handleMessage().
     */
    private static final int MSG_USERID_FOUND = 1;
    private static final int MSG_LOGIN = 2;
    private static final int MSG_AUTH_CANCEL = 3;
    private static final int MSG_AUTH_ERROR= 4;
    private static final int MSG_AUTH_COMPLETE = 5;
    private Handler handler;

    private Button btnRemoveMsg;
    private Button btnShare;
    String name,head_url,mSex,Three_id_name;
    private boolean autoLogin = false;
    /**
     * Files under these paths (head.jpg, userIcon.jpg, test.png) are deleted by the hand handler
     * when the account is forced out.
     */
    private static String path="/sdcard/myHead/" ;// 图片路径；

    private static  String paths="/storage/emulated/0/com.branotra.lmx/download/" ;
    private static  String pathss="/storage/emulated/0/com.branotra.lmx/download/" ;
    private static  String pathsss="/org.example.test" ;

    /**
     * Only stores the pair in the two fields below.
     */
    public void setSMSSDKAppkey(String appkey, String appSecret) {
        this.smssdkAppkey = appkey;
        this.smssdkAppSecret = appSecret;
    }
    /**
     * Set true when a chat-login dialog opens and false if the user cancels it; the chat onSuccess
     * callbacks return early when it is false.
     */
    private boolean progressShow;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Allows network calls on the main thread, which the GetPostUtil.sendPost calls in the
        // click handler and in handleMessage() rely on, since they run synchronously there.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();//允许在主线程进行网络请求
        StrictMode.setThreadPolicy(policy);
        setContentView(R.layout.activity_indext_login);
        login_iphone = (EditText) super.findViewById(R.id.login_iphone);
        user_register_button = (TextView) super.findViewById(R.id.user_register_button);
        login_wjmm= (TextView) super.findViewById(R.id.login_wjmm);
        login_passwork = (EditText) super.findViewById(R.id.login_passwork);
        Three_number = (EditText) super.findViewById(R.id.Three_number);
        user_login_button = (Button) super.findViewById(R.id.user_login_button);
        imageView=(ImageView) super.findViewById(R.id.imageView);
        login_wjmm.setOnClickListener(this);
        user_register_button.setOnClickListener(this);
        // This listener is replaced when logins() runs at the end of onCreate(), so the login
        // button never reaches onClick(View).
        user_login_button.setOnClickListener(this);

        login_qq = (ImageView) findViewById(R.id.ivQQ);
        login_weixin = (ImageView) findViewById(R.id.ivWeChat);
        login_sina = (ImageView) findViewById(R.id.ivSinaWeibo);

        btnRemoveMsg = (Button) findViewById(R.id.btnRemoveMsg);
        btnShare = (Button) findViewById(R.id.btnShare);

        progressBar= (ProgressBar) findViewById(R.id.schedule);

        // 监听环信连接状态
        EMChatManager.getInstance().addConnectionListener(
                new MyConnectionListener());

        // sharedPreferences is reassigned for every file below and ends pointing at "Three_id";
        // later code that uses the field works on that file.
        sharedPreferences=getSharedPreferences("info",MODE_PRIVATE);
        editor= sharedPreferences.edit();

        sharedPreferences=getSharedPreferences("nc",MODE_PRIVATE);
        nickname= sharedPreferences.edit();
        sharedPreferences=getSharedPreferences("image",MODE_PRIVATE);
        image= sharedPreferences.edit();

        sharedPreferences=getSharedPreferences("hx",MODE_PRIVATE);
        hx= sharedPreferences.edit();


        sharedPreferences=getSharedPreferences("ThreeHeadPortrait",MODE_PRIVATE);
        ThreeHeadPortrait= sharedPreferences.edit();

        sharedPreferences=getSharedPreferences("ThreeName",MODE_PRIVATE);
        ThreeName= sharedPreferences.edit();

        sharedPreferences=getSharedPreferences("ThreeSex",MODE_PRIVATE);
        ThreeSex= sharedPreferences.edit();

        sharedPreferences=getSharedPreferences("ThreeId",MODE_PRIVATE);
        ThreeId= sharedPreferences.edit();

        sharedPreferences=getSharedPreferences("ThreeAccount_number",MODE_PRIVATE);
        ThreeAccount_number= sharedPreferences.edit();

        sharedPreferences=getSharedPreferences("Three_hx",MODE_PRIVATE);
        Three_hx= sharedPreferences.edit();

        sharedPreferences=getSharedPreferences("Three_id",MODE_PRIVATE);
        Three_id= sharedPreferences.edit();

        // Must run after all views are found, because it sets listeners on them and overrides the
        // login button listener set above.
        logins();
        // Makes the status bar translucent.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS); // 透明状态栏

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    /**
     * Wires the phone, login, third-party, remove-authorization and share buttons; nothing happens
     * until the user taps one.
     */
    public void logins(){
            login_iphone.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (!hasFocus) {
                        //获取用户输入的手机号内容
                        String phone = login_iphone.getText().toString().trim();
                        if (phone.length() == 11) {

                        }
                    }
                }
            });
            // Phone login: both fields must be non-empty, otherwise only the failure toast is
            // shown.
            user_login_button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    iphone = login_iphone.getText().toString();
                    password = login_passwork.getText().toString();
                    System.out.println("lmx="+iphone);
                    if (login_iphone.getText().toString().length()!=0 && login_passwork.getText().toString().length()!=0 ){
                        // Blocks the UI thread until the server replies; both values are
                        // URI-encoded so symbols in the password reach the server unchanged.
                        responses= GetPostUtil.sendPost("http://app.service-host.example/AccountLoginServlet.do?work=weiqingAndroid","&password="+Uri.encode(password)+"&iphone="+Uri.encode(iphone));
                        System.out.println("请求"+responses);
                        if (login_iphone.getText().toString().length()==0){
                            Toast.makeText(IndextLoginActivity.this, "手机号码不能为空", Toast.LENGTH_SHORT).show();
                        }
                        // Only warns about a length other than 11; the response checks below still
                        // run.
                        if (login_iphone.getText().toString().length()!=11){
                            Toast.makeText(IndextLoginActivity.this, "手机号码不正确", Toast.LENGTH_SHORT).show();
                        }
                        // Only the exact reply "ok" or "no" gets a toast; any other reply,
                        // including null, shows nothing.
                        if ("ok".equals(responses)){
                            Intent intent=new Intent(IndextLoginActivity.this,MainActivity.class);
                            startActivity(intent);
                            Toast.makeText(IndextLoginActivity.this, "登入成功", Toast.LENGTH_SHORT).show();
                        }else if ("no".equals(responses)){
                            Toast.makeText(IndextLoginActivity.this, "登入失败", Toast.LENGTH_SHORT).show();
                        }
                       //记住用户名密码
                        if ("ok".equals(responses)) {
                            //存值
                            editor.putString("iphone",iphone);
                            // The "info" file keeps the last phone number that logged in; the
                            // forced-logout handler clears it.
                            System.out.println("存储的手机号" + iphone);
                            //提交
                            editor.commit();
                        }
                        //判断退出后登入返回的值。
                        phones=getIntent().getStringExtra("phone");
                        System.out.println("退出登入返回的值："+phones);
                        // When this screen was opened with a "phone" extra, the file cleared is
                        // "Three_id", the last one sharedPreferences was pointed at in onCreate().
                        if (phones!=null){
                            sharedPreferences.edit().clear().commit();
                            System.out.println("清除后的号码为:" + iphone);
                        }

                        if ("ok".equals(responses)) {
                            // The chat password is the phone number with "123" appended, for
                            // example "13800000000" becomes "13800000000123"; Three_login() builds
                            // it the same way from the server reply.
                            login(login_iphone.getText().toString(), login_iphone.getText().toString()+"123");
                        }
                    }else {
                        Toast.makeText(IndextLoginActivity.this, "登入失败", Toast.LENGTH_SHORT).show();
                    }


                }
            });

            // Each icon builds a platform object and sends it through authorize(), which either
            // reuses a stored authorization or starts a new one.
            login_qq.setOnClickListener(new View.OnClickListener(){
                public void onClick(View v){
                    authorize(new QQ(IndextLoginActivity.this));
                }
            });
            login_weixin.setOnClickListener(new View.OnClickListener(){
                public void onClick(View v){
                    authorize(new Wechat(IndextLoginActivity.this));
                }
            });
            login_sina.setOnClickListener(new View.OnClickListener(){
                public void onClick(View v){
                    authorize(new SinaWeibo(IndextLoginActivity.this));
                }
            });

            // Drops any stored authorization on the three platforms, so the next authorize() call
            // has to fetch the user again through showUser().
            btnRemoveMsg.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    Platform qq = ShareSDK.getPlatform(IndextLoginActivity.this, QQ.NAME);
                    Platform wechat = ShareSDK.getPlatform(IndextLoginActivity.this, Wechat.NAME);
                    Platform weibo = ShareSDK.getPlatform(IndextLoginActivity.this, SinaWeibo.NAME);

                    if(qq.isValid())
                    {
                        qq.removeAccount();
                    }
                    if(wechat.isValid())
                    {
                        wechat.removeAccount();
                    }
                    if(weibo.isValid()){
                        weibo.removeAccount();
                    }


                }
            });

            btnShare.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {


                    // The SDK is initialised here before OnekeyShare is built, ahead of showing
                    // the share UI.
                    ShareSDK.initSDK(IndextLoginActivity.this);

                    OnekeyShare oks = new OnekeyShare();

                    //关闭sso授权
                    oks.disableSSOWhenAuthorize();

                    // title标题
                    oks.setTitle("分享标题");
                    // titleUrl是标题的网络链接
                    oks.setTitleUrl("http://www.service-host.example");
                    // text是分享文本
                    oks.setText("分享文本内容");

                    // imageUrl是图片的网络路径
                    oks.setImageUrl("http://img.blog.csdn.net/20161115193036196");
                    oks.setUrl("http://www.service-host.example");
                    oks.setSite(IndextLoginActivity.this.getString(R.string.app_name));
                    // 启动分享GUI
                    oks.show(IndextLoginActivity.this);
                }

            });


}
    /**
     * Fast path: if the platform already holds an authorization with a user id, only the found and
     * logining toasts are posted; no server request or chat login follows, and the method returns.
     */
    private void authorize(Platform plat) {
        System.out.println("===========================");

        if(plat.isValid()) {
        String userId = plat.getDb().getUserId();
            System.out.println("zzzzzzzzz"+ plat.getName());
        if(!TextUtils.isEmpty(userId)) {
            UIHandler.sendEmptyMessage(MSG_USERID_FOUND, this);
            Threelogin(plat.getName(), userId, null);
            System.out.println("zzzzzzzzz"+ plat.getName());

            return;
        }
        }
        // Otherwise register this activity for the callbacks, turn off single sign-on so the web
        // authorization page is used, and request user info; the result arrives in onComplete(),
        // onError() or onCancel().
        plat.setPlatformActionListener(this);
        //关闭SSO授权
        plat.SSOSetting(false);
        plat.showUser(null);
    }
    /**
     * Only posts MSG_LOGIN carrying the platform name for a toast; userId and userInfo are not
     * read.
     */
    private void Threelogin(String plat, String userId, HashMap<String, Object> userInfo) {
        Message msg = new Message();
        msg.what = MSG_LOGIN;
        msg.obj = plat;
        UIHandler.sendMessage(msg, this);
    }
    /**
     * Reacts only to ACTION_USER_INFOR; other actions finish with no effect.
     */
    public void onComplete(Platform platform, int action,
                           HashMap<String, Object> res) {
        if (action == Platform.ACTION_USER_INFOR) {
            Log.e("asd","platform.getName():" + platform.getName());
            System.out.println("1111111111"+ platform.getName());
            Log.e("asd","platform.getDb().getUserId()"+platform.getDb().getUserId());
            System.out.println("2222222222"+platform.getDb().getUserId());

            // Concatenating with "" turns a null user id into the string "null" instead of leaving
            // null.
            openid= ""+platform.getDb().getUserId();//转换成字符串
            gender = platform.getDb().getUserGender();
            head_url= platform.getDb().getUserIcon();//头像
            Three_nicknames=platform.getDb().getUserName();
            th_name=platform.getName();

            Log.e("asd","openid:" + openid);
            Log.e("asd","gender:" + gender);
            Log.e("asd","head_url:" + head_url);
            Log.e("asd","nickname:" + Three_nicknames);


            System.out.println("3333333333"+openid);
            ThreeId.putString("openid",openid);
            ThreeId.commit();
            System.out.println("4444444444"+gender);
            // Only "f" maps to 女; any other value, including null or an unknown gender, is stored
            // as 男.
            if("f".equals(gender)){
                 mSex="女";
            }else{
                mSex ="男";
            }
            ThreeSex.putString("mSex",mSex);
            ThreeSex.commit();
            System.out.println("5555555555"+head_url);
            ThreeHeadPortrait.putString("head_url",head_url);
            ThreeHeadPortrait.commit();
            System.out.println("6666666666"+Three_nicknames);
            ThreeName.putString("nickname",Three_nicknames);
            ThreeName.commit();
            // Posted after the fields above are set, because handleMessage() reads them when it
            // handles MSG_AUTH_COMPLETE.
            UIHandler.sendEmptyMessage(MSG_AUTH_COMPLETE, this);
            Threelogin(platform.getName(), platform.getDb().getUserId(), res);

        }

    }

    @Override
    public void onError(Platform platform, int action, Throwable t) {
        // Only user-info failures get a toast, but the stack trace is printed for every action.
        if (action == Platform.ACTION_USER_INFOR) {
            UIHandler.sendEmptyMessage(MSG_AUTH_ERROR, this);
        }
        t.printStackTrace();
    }

    @Override
    public void onCancel(Platform platform, int action) {
        // Cancelling the authorization page posts MSG_AUTH_CANCEL, which shows a toast.
        if (action == Platform.ACTION_USER_INFOR) {
            UIHandler.sendEmptyMessage(MSG_AUTH_CANCEL, this);
        }
    }

    /**
     * Runs the UIHandler messages on the main thread; MSG_AUTH_COMPLETE does the actual
     * third-party sign-in, the other codes only show toasts.
     */
    @Override
    public boolean handleMessage(Message msg) {
        switch(msg.what) {
            case MSG_USERID_FOUND: {
                Toast.makeText(this, R.string.userid_found, Toast.LENGTH_SHORT).show();
            }
            break;
            case MSG_LOGIN: {

                // The platform name carried in msg.obj is filled into the logining string
                // resource.
                Toast.makeText(this, getString(R.string.logining, msg.obj), Toast.LENGTH_SHORT).show();

            }
            break;
            case MSG_AUTH_CANCEL: {
                Toast.makeText(this, R.string.auth_cancel, Toast.LENGTH_SHORT).show();
            }
            break;
            case MSG_AUTH_ERROR: {
                Toast.makeText(this, R.string.auth_error, Toast.LENGTH_SHORT).show();
            }
            break;
            // Shows the progress bar, then posts the profile, creates the chat account and starts
            // the chat login, all synchronously on this thread.
            case MSG_AUTH_COMPLETE: {
                progressBar.setVisibility(View.VISIBLE);
                Toast.makeText(this, R.string.auth_complete, Toast.LENGTH_SHORT).show();

                System.out.println("7777777777"+gender);
                System.out.println("8888888888"+Three_nicknames);
                System.out.println("99999998999"+head_url);
                System.out.println("00000000000"+openid);
                System.out.println("63221212121"+th_name);
                // Maps the platform name to the work value the server expects; any other name is
                // sent unchanged.
                if("QQ".equals(th_name)){
                    th_name="qq";
                }else if("SinaWeibo".equals(th_name)){
                    th_name="weibo";
                }else if("Wechat".equals(th_name)){
                    th_name = "weixin";

                }
                // The raw gender is sent, not the 男/女 value stored in ThreeSex; the reply text is
                // used as the account id.
                response_qq= GetPostUtil.sendPost("http://app.service-host.example/AccountLoginServlet.do?","work="+th_name+"&nickname="+Uri.encode(Three_nicknames)+"&sex="+Uri.encode(gender)+"&headimgurl="+Uri.encode(head_url)+"&openid="+Uri.encode(openid));
                System.out.println("请求收到的第三方登入:" + response_qq);
                // The reply is stored and shown as is, even when it is empty or null.
                ThreeAccount_number.putString("Three_number",response_qq);
                ThreeAccount_number.commit();
                Three_number.setText(response_qq);
                if(!TextUtils.isEmpty(response_qq)){
                    final ProgressDialog pd = new ProgressDialog(this);
                    try {
                        // Registers the chat account, named by the reply with "123" appended as
                        // password. If the account cannot be created, the exception is printed and
                        // the finish runnable is skipped; the dialog here is never shown.
                        EMChatManager.getInstance().createAccountOnServer(response_qq,response_qq+"123");
                        IndextLoginActivity.this.runOnUiThread(new Runnable() {
                            public void run() {
                                if (!IndextLoginActivity.this.isFinishing())
                                    pd.dismiss();
                                IndextLoginActivity.this.finish();
                            }
                        });
                    } catch (final EaseMobException e) {
                        e.printStackTrace();
                    }
                }
                // MainActivity is started whether or not the server returned an account.
                Intent intent=new Intent(IndextLoginActivity.this,MainActivity.class);
                startActivity(intent);
                // Chat login runs only for a non-empty reply; an empty or null reply shows the
                // failure toast instead.
                if(!TextUtils.isEmpty(response_qq)){
                    Three_login(response_qq, response_qq+"123");
                }else{
                    Toast.makeText(this, "登入失败", Toast.LENGTH_SHORT).show();
                }


            }
            break;
        }
        // Returning false tells UIHandler the message was not consumed.
        return false;
    }
    /**
     * Chat-server login for a phone account: exits with a toast when there is no network,
     * otherwise shows a cancellable dialog and logs in two seconds later.
     */
    public void login(final String username, final String passwords) {
        if (!CommonUtils.isNetWorkConnected(IndextLoginActivity.this)) {
            Toast.makeText(IndextLoginActivity.this, R.string.network_isnot_available, Toast.LENGTH_SHORT)
                    .show();
            return;
        }
        progressShow = true;
        final ProgressDialog pd = new ProgressDialog(IndextLoginActivity.this);
        pd.setCanceledOnTouchOutside(false);
        pd.setOnCancelListener(new DialogInterface.OnCancelListener() {

            @Override
            public void onCancel(DialogInterface dialog) {
                progressShow = false;
            }
        });
        pd.setMessage(getString(R.string.Is_landing));
        pd.show();

        System.currentTimeMillis();
        // Posted to hand1, so the SDK login call starts on the main thread; its callbacks hop back
        // with runOnUiThread before touching views.
        Runnable r=new Runnable() {
            public void run(){
                // 调用sdk登陆方法登陆聊天服务器
                EMChatManager.getInstance().login(username, passwords, new EMCallBack() {

                    @Override
                    public void onSuccess() {
                        // A dialog cancelled during the two-second delay or the login still lets
                        // the login finish, but none of the steps below run.
                        if (!progressShow) {
                            return;
                        }

                        System.out.println("登入的账号是："+username);

                        IndextLoginActivity.this.runOnUiThread(new Runnable() {
                            public void run() {
                                EMGroupManager.getInstance().loadAllGroups();
                                EMChatManager.getInstance().loadAllConversations();
                                Log.d("main", "登陆聊天服务器成功！");

                                // The extra putString inside the print also stores an entry keyed
                                // by the username with the password as value, and it is committed
                                // with the other two.
                                hx.putString("username",username);
                                hx.putString("password",passwords);
                                System.out.println("存储的环信账号为:"+ hx.putString(username,passwords));
                                hx.commit();
                                //保存用户登陆信息
                                EMChat.getInstance().setAutoLogin(true);
                                // Fails with a NullPointerException if
                                // DemoApplication.currentUserNick is null, because trim() is
                                // called on it first.
                                boolean updatenick = EMChatManager.getInstance().updateCurrentUserNick(
                                        DemoApplication.currentUserNick.trim());
                                if (!updatenick) {
                                    Log.e("IndextLoginActivity", "update current user nick fail");
                                }
                                // The second check dismisses the dialog even while the activity is
                                // finishing.
                                if (!IndextLoginActivity.this.isFinishing() && pd.isShowing()) {
                                    pd.dismiss();
                                }
                                if (pd.isShowing()) {
                                    pd.dismiss();
                                }

                                // Closes the login screen once the chat session is ready.
                                finish();
                            }
                        });
                    }

                    @Override
                    public void onProgress(int progress, String status) {

                    }

                    @Override
                    public void onError(int code, String message) {
                        Log.d("main", "登陆聊天服务器失败！");
                        IndextLoginActivity.this.runOnUiThread(new Runnable() {
                            public void run() {
                                Toast.makeText(getApplicationContext(), "登录失败，请重新登录", Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                });
            }
        };
        hand1.postDelayed(r, 2000);
    }
    //第三方登入环信
    public void Three_login(final String Three_username, final String Three_passwords) {
        // Same flow as login(), but for the account id returned for a third-party sign-in; it
        // writes to Three_hx and dismisses the dialog only while the activity is not finishing.
        if (!CommonUtils.isNetWorkConnected(IndextLoginActivity.this)) {
            Toast.makeText(IndextLoginActivity.this, R.string.network_isnot_available, Toast.LENGTH_SHORT)
                    .show();
            return;
        }
        progressShow = true;
        final ProgressDialog pd = new ProgressDialog(IndextLoginActivity.this);
        pd.setCanceledOnTouchOutside(false);
        pd.setOnCancelListener(new DialogInterface.OnCancelListener() {

            @Override
            public void onCancel(DialogInterface dialog) {
                progressShow = false;
            }
        });
        pd.setMessage(getString(R.string.Is_landing));
        pd.show();

        System.currentTimeMillis();
        Runnable rs=new Runnable() {
            public void run(){
                // 调用sdk登陆方法登陆聊天服务器
                EMChatManager.getInstance().login(Three_username, Three_passwords, new EMCallBack() {

                    @Override
                    public void onSuccess() {
                        if (!progressShow) {
                            return;
                        }

                        System.out.println("登入的账号是："+Three_username);

                        IndextLoginActivity.this.runOnUiThread(new Runnable() {
                            public void run() {

                                // 加载群组和会话
                                EMGroupManager.getInstance().loadAllGroups();
                                EMChatManager.getInstance().loadAllConversations();
                                Log.d("main", "登陆聊天服务器成功！");

                                Three_hx.putString("username",Three_username);
                                Three_hx.putString("password",Three_passwords);
                                // As in login(), this print also stores an entry keyed by the
                                // username, which is committed with the rest.
                                System.out.println("存储的环信账号为:"+ Three_hx.putString(Three_username,Three_passwords));
                                Three_hx.commit();
                                //保存用户登陆信息
                                EMChat.getInstance().setAutoLogin(true);
                                boolean updatenick = EMChatManager.getInstance().updateCurrentUserNick(
                                        DemoApplication.currentUserNick.trim());
                                if (!updatenick) {
                                    Log.e("IndextLoginActivity", "update current user nick fail");
                                }
                                if (!IndextLoginActivity.this.isFinishing() && pd.isShowing()) {
                                    pd.dismiss();
                                }

                                finish();
                            }
                        });
                    }

                    @Override
                    public void onProgress(int progress, String status) {

                    }

                    @Override
                    public void onError(int code, String message) {
                        Log.d("main", "登陆聊天服务器失败！");
                        IndextLoginActivity.this.runOnUiThread(new Runnable() {
                            public void run() {
                                Toast.makeText(getApplicationContext(), "登录失败，请重新登录", Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                });
            }
        };
        // The two-second delay matches login(); the callback runs on hand1's thread.
        hand1.postDelayed(rs, 2000);
    }
    /**
     * Registered in onCreate(); it reacts only to disconnects, and of those only to code -1014,
     * which the comment below gives as a login on another device.
     */
    private class MyConnectionListener implements EMConnectionListener {
        @Override
        public void onConnected() {
        }

        @Override
        public void onDisconnected(final int error) {
            System.out.println("这里有没有走啊，连接状态监听");
            // -1023 is skipped entirely; any other code apart from -1014 does nothing either.
            if (error != -1023) {
                // -1014：帐号在其他设备登录
                if (error == -1014) {
                    Message mes=new Message();
                    mes.what=1;
                    // Passes the work to hand, so the toast and cleanup run on the main thread.
                    hand.sendMessage(mes);

                } else if (NetUtils.hasNetwork(IndextLoginActivity.this)) {
                }
            }
        }
    }
    /**
     * Forced-logout cleanup for what = 1: clears the stored login, chat and profile files, deletes
     * cached images, drops platform authorizations and logs out of chat.
     */
    Handler hand=new Handler(){
        public void handleMessage(Message msg){
            super.handleMessage(msg);
            if(msg.what==1){
                Toast.makeText(getApplicationContext(), "您的账号在别处登录了", Toast.LENGTH_SHORT).show();
                // Clears "info", "hx", "ncname", "image", "nc", "sexs" and every Three* file, so
                // no saved account stays behind.
                SharedPreferences sharedPreferences=getSharedPreferences("info",MODE_PRIVATE);
                sharedPreferences.edit().clear().commit();

                SharedPreferences sharedPreferencesd=getSharedPreferences("hx",MODE_PRIVATE);
                sharedPreferencesd.edit().clear().commit();

                SharedPreferences sharedPreferencese=getSharedPreferences("ncname",MODE_PRIVATE);
                sharedPreferencese.edit().clear().commit();

                SharedPreferences sharedPreferencesf=getSharedPreferences("image",MODE_PRIVATE);
                sharedPreferencesf.edit().clear().commit();

                SharedPreferences sharedPreferencesg=getSharedPreferences("nc",MODE_PRIVATE);
                sharedPreferencesg.edit().clear().commit();

                SharedPreferences sharedPreferencesk=getSharedPreferences("sexs",MODE_APPEND);
                sharedPreferencesk.edit().clear().commit();

                SharedPreferences sharedPreferencesm=getSharedPreferences("ThreeHeadPortrait",MODE_APPEND);
                sharedPreferencesm.edit().clear().commit();

                SharedPreferences sharedPreferencesn=getSharedPreferences("ThreeName",MODE_APPEND);
                sharedPreferencesn.edit().clear().commit();

                SharedPreferences sharedPreferencesl=getSharedPreferences("ThreeSex",MODE_APPEND);
                sharedPreferencesl.edit().clear().commit();

                SharedPreferences sharedPreferenceso=getSharedPreferences("ThreeId",MODE_APPEND);
                sharedPreferenceso.edit().clear().commit();

                SharedPreferences sharedPreferencesp=getSharedPreferences("ThreeAccount_number",MODE_APPEND);
                sharedPreferencesp.edit().clear().commit();

                SharedPreferences sharedPreferencesq=getSharedPreferences("Three_hx",MODE_APPEND);
                sharedPreferencesq.edit().clear().commit();

                SharedPreferences sharedPreferencesr=getSharedPreferences("Three_id",MODE_APPEND);
                sharedPreferencesr.edit().clear().commit();

                //删除本地图片
                File f=new File(path+"head.jpg");
                // delete() reports failure only through its ignored return value, so missing files
                // are skipped without error.
                f.delete();
                File fs=new File(paths+"userIcon.jpg");
                fs.delete();
                File fss=new File(pathss+"userIcon.jpg");
                fss.delete();
                File fsss=new File(pathsss+"/test.png");
                fsss.delete();


                // Removing the stored authorizations makes the next third-party tap go through
                // showUser() again.
                Platform qq = ShareSDK.getPlatform(IndextLoginActivity.this, QQ.NAME);
                Platform wechat = ShareSDK.getPlatform(IndextLoginActivity.this, Wechat.NAME);
                Platform weibo = ShareSDK.getPlatform(IndextLoginActivity.this, SinaWeibo.NAME);
                if(qq.isValid())
                {
                    qq.removeAccount();
                }
                if(wechat.isValid())
                {
                    wechat.removeAccount();
                }
                if(weibo.isValid())
                {
                    weibo.removeAccount();
                }



                // MainActivity is opened only after the chat logout succeeds; logout errors are
                // ignored.
                EMChatManager.getInstance().logout(new EMCallBack() {

                    @Override
                    public void onSuccess() {

                        // The non-short-circuit | evaluates both null checks; MainActivity opens
                        // if either login path left a value, and the "phone" extra carries iphone,
                        // which may be null.
                        if(iphone!=null|response_qq!=null)
                        {
                            Intent intent = new Intent();
                            intent.putExtra("phone",iphone);
                            intent.setClass(IndextLoginActivity.this, MainActivity.class);
                            startActivity(intent);
                        }


                    }

                    @Override
                    public void onError(int i, String s) {

                    }

                    @Override
                    public void onProgress(int i, String s) {

                    }
                });

            }

        }
    };

    /**
     * Handles only the forgot-password and register links; the login button has its own listener.
     */
    @Override
    public void onClick(View v) {
        startActivity(v);
    }
    /**
     * Overload used for routing by view id: forgot password opens PhoneCodeActivity and register
     * opens IndextRegisterActivity; other ids do nothing.
     */
    private void startActivity(View v) {
        Intent intent=null;
        switch (v.getId()){
            case R.id.login_wjmm:
                startActivity(new Intent(IndextLoginActivity.this,PhoneCodeActivity.class));
                break;
            case R.id.user_register_button:
                intent=new Intent(IndextLoginActivity.this,IndextRegisterActivity.class);
                startActivity(intent);
                break;
        }
    }
    /**
     * View click handler that closes the screen.
     */
    public void back(View view){
        finish();
    }
}
