/*
 * Settings screen for the signed-in user. onCreate looks up the account key, which is the saved
 * phone number or, failing that, the saved third-party account number, and routes clicks on all
 * four controls to one dispatcher that switches on the view id. The dispatcher shows the app
 * version in a toast, opens the feedback or contact screen, or asks for confirmation before
 * logging out. Logout removes the ShareSDK QQ, WeChat and Weibo authorizations, clears the stored
 * preference files and cached images, then signs out of the EMChatManager chat service. Only a
 * successful chat sign-out opens MainActivity.
 */
package com.branotra.lmx.Activity.me;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;
import com.branotra.lmx.MainActivity;
import com.branotra.lmx.R;

import java.io.File;

public class me_zhszActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Rows of the settings layout; listener() registers them and startActivity(View) tells them
     * apart by view id.
     */
    LinearLayout Setting_bbgx, Setting_yjfk, Setting_lxkf;
    Button ecit_login;
    /**
     * 拿到保存的手机号码
     */
    String iphone;
    /**
     * 接收返回的qq号码
     */
    String remark, response_qq;
    /**
     * 返回键
     */
    ImageView zhsz_back;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the findViewById calls below, otherwise every lookup
        // returns null and listener() fails.
        setContentView(R.layout.activity_me_zhsz);
        /** 透明状态栏 */
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        /** 版本更新 */
        Setting_bbgx = (LinearLayout) findViewById(R.id.zhsz_bbgx);
        /** 意见反馈 */
        Setting_yjfk = (LinearLayout) findViewById(R.id.zhsz_yjfk);
        /** 联系卡服 */
        Setting_lxkf = (LinearLayout) findViewById(R.id.zhsz_lxkh);
        /** 退出登录 */
        ecit_login = (Button) findViewById(R.id.ecit_login);
        // The default passed to getString is the field's current value, null on first creation, so
        // a missing "iphone" key leaves iphone null.
        SharedPreferences sharedPreferences = this.getSharedPreferences("info", MODE_PRIVATE);
        iphone = sharedPreferences.getString("iphone", iphone);
        System.out.println("您获得的号码是：" + iphone);
        // The third-party account number is read only when no phone number was saved; if that key
        // is also missing, iphone takes response_qq's value, which is null at this point.
        if (iphone == null) {
            SharedPreferences sharedPreferences_number = this.getSharedPreferences("ThreeAccount_number", MODE_PRIVATE);
            iphone = sharedPreferences_number.getString("Three_number", response_qq);
            System.out.println("您获得的第三方账号是：" + iphone);
        }


        // Must run after the views are looked up above, because it calls setOnClickListener on
        // each of them.
        listener();
    }

    /**
     * 物体监听
     */
    public void listener() {
        // All four views share this activity as their listener, so onClick has to separate them by
        // id.
        Setting_bbgx.setOnClickListener(this);
        Setting_yjfk.setOnClickListener(this);
        Setting_lxkf.setOnClickListener(this);
        ecit_login.setOnClickListener(this);
    }

    /**
     * 返回键监听
     *
     * @param view
     */
    public void back(View view) {

        // Closes this screen and returns to the activity below it on the back stack.
        finish();
    }

    @Override
    public void onClick(View v) {
        // Calls the private startActivity(View) overload; its parameter type keeps it apart from
        // Activity.startActivity(Intent).
        startActivity(v);
    }

    private void startActivity(final View v) {
        // Ids not listed here fall through the switch with no action.
        switch (v.getId()) {
            case R.id.zhsz_bbgx:

                // The returned string is discarded; the user sees only the toast shown inside
                // getVersion.
                getVersion();
                break;
            case R.id.zhsz_yjfk:
                startActivity(new Intent(me_zhszActivity.this, MyAccountnumbewSettingYjfkActivity.class));
                break;
            case R.id.zhsz_lxkh:
                startActivity(new Intent(me_zhszActivity.this, MyAccountnumbewSettingLxkfActivity.class));
                break;
            case R.id.ecit_login:
                // Nothing is cleared until the user presses the positive button; the dialog itself
                // is shown after both buttons are set.
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle("温馨提示");
                builder.setMessage("您确定退出吗?");
                builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        /**退出三方账号登录*/
                        Platform qq = ShareSDK.getPlatform(me_zhszActivity.this, QQ.NAME);
                        Platform wechat = ShareSDK.getPlatform(me_zhszActivity.this, Wechat.NAME);
                        Platform weibo = ShareSDK.getPlatform(me_zhszActivity.this, SinaWeibo.NAME);
                        // isValid tells whether a platform currently holds an authorization, so
                        // removeAccount runs only for platforms the user actually signed in with.
                        if (qq.isValid()) {
                            qq.removeAccount();
                        }
                        if (wechat.isValid()) {
                            wechat.removeAccount();
                        }
                        if (weibo.isValid()) {
                            weibo.removeAccount();
                        }
                        // commit() writes synchronously, so every cleared file is empty on disk
                        // before the chat logout starts and before MainActivity can read it.
                        SharedPreferences sharedPreferences = me_zhszActivity.this.getSharedPreferences("info", MODE_PRIVATE);
                        sharedPreferences.edit().clear().commit();
                        SharedPreferences sharedPreferencesd = me_zhszActivity.this.getSharedPreferences("hx", MODE_PRIVATE);
                        sharedPreferencesd.edit().clear().commit();
                        SharedPreferences sharedPreferencese = me_zhszActivity.this.getSharedPreferences("ncname", MODE_PRIVATE);
                        sharedPreferencese.edit().clear().commit();
                        SharedPreferences sharedPreferencesf = me_zhszActivity.this.getSharedPreferences("image", MODE_PRIVATE);
                        sharedPreferencesf.edit().clear().commit();
                        SharedPreferences sharedPreferencesg = me_zhszActivity.this.getSharedPreferences("nc", MODE_PRIVATE);
                        sharedPreferencesg.edit().clear().commit();
                        SharedPreferences sharedPreferencesk = me_zhszActivity.this.getSharedPreferences("sexs", MODE_APPEND);
                        sharedPreferencesk.edit().clear().commit();
                        /** 清除所有保存的本地数据 */
                        SharedPreferences sharedPreferencesm = me_zhszActivity.this.getSharedPreferences("ThreeHeadPortrait", MODE_APPEND);
                        sharedPreferencesm.edit().clear().commit();
                        SharedPreferences sharedPreferencesn = me_zhszActivity.this.getSharedPreferences("ThreeName", MODE_APPEND);
                        sharedPreferencesn.edit().clear().commit();
                        SharedPreferences sharedPreferencesl = me_zhszActivity.this.getSharedPreferences("ThreeSex", MODE_APPEND);
                        sharedPreferencesl.edit().clear().commit();
                        SharedPreferences sharedPreferenceso = me_zhszActivity.this.getSharedPreferences("ThreeId", MODE_APPEND);
                        sharedPreferenceso.edit().clear().commit();
                        SharedPreferences sharedPreferencesp = me_zhszActivity.this.getSharedPreferences("ThreeAccount_number", MODE_APPEND);
                        sharedPreferencesp.edit().clear().commit();
                        SharedPreferences sharedPreferencesq = me_zhszActivity.this.getSharedPreferences("Three_hx", MODE_APPEND);
                        sharedPreferencesq.edit().clear().commit();
                        SharedPreferences sharedPreferencesr = me_zhszActivity.this.getSharedPreferences("Three_id", MODE_APPEND);
                        sharedPreferencesr.edit().clear().commit();
                        /** 清除所有保存的头像 */
                        File f = new File(path + "head.jpg");
                        f.delete();
                        File fs = new File(paths + "userIcon.jpg");
                        fs.delete();
                        File fss = new File(pathss + "userIcon.jpg");
                        fss.delete();
                        // The path joins to "/org.example.test/test.png".
                        File fsss = new File(pathsss + "/test.png");
                        fsss.delete();
                        /** 环信 退出登录 */
                        EMChatManager.getInstance().logout(new EMCallBack() {
                            @Override
                            public void onSuccess() {


                                // iphone still holds the value read in onCreate, before the
                                // preferences were cleared, so MainActivity receives the old
                                // account key as the "phone" extra. The condition is true when
                                // either field is non-null.
                                if (iphone != null | response_qq != null) {
                                    Intent intent = new Intent();
                                    intent.putExtra("phone", iphone);
                                    intent.setClass(me_zhszActivity.this, MainActivity.class);
                                    me_zhszActivity.this.startActivity(intent);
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

                });
                // Cancelling only closes the dialog and leaves all stored data untouched.
                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();

                    }
                });


                builder.create().show();


                break;
        }
    }

    /**
     * Reads versionName from PackageManager for this app's own package with flags 0 and shows it
     * in a toast. On NameNotFoundException it shows no toast and returns the
     * R.string.Version_number_is_wrong text instead.
     */
    private String getVersion() {
        String st = getResources().getString(R.string.Version_number_is_wrong);
        PackageManager pm = this.getPackageManager();
        String versionName = null;
        try {
            PackageInfo packinfo = pm.getPackageInfo(this.getPackageName(), 0);
            versionName = packinfo.versionName;
            Toast.makeText(this, "当前版本是:" + versionName, Toast.LENGTH_SHORT).show();
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return st;
        }
        return versionName;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    /**
     * Directory prefixes for the cached image files deleted on logout; each is joined by plain
     * string concatenation, so the trailing slashes matter, e.g. path + "head.jpg" gives
     * "/sdcard/myHead/head.jpg".
     */
    private static String path = "/sdcard/myHead/";//sd路径
    private static String paths = "/storage/emulated/0/com.branotra.lmx/download/";
    private static String pathss = "/storage/emulated/0/com.branotra.lmx/download/";//sd路径
    private static String pathsss = "/org.example.test";//sd路径
}
