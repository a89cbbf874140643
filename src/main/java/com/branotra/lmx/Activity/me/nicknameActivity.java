/*
 * Lets the user edit a nickname and save it to the server. onCreate works out the account key the
 * same way the settings screen does, first the saved phone number, then the third-party account
 * number. into() fills the input box from the "ncs" extra of the starting Intent. Tapping save
 * posts the URL-encoded name with that key on a background thread. A reply of "1" opens
 * PersonalDataActivity, shows a toast and stores the name under "feedbacks" in the "ncname"
 * preferences.
 */
package com.branotra.lmx.Activity.me;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.branotra.lmx.Activity.Indext.GetPostUtil;
import com.branotra.lmx.R;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class nicknameActivity extends AppCompatActivity implements View.OnClickListener {
    EditText editText;
    TextView textView;
    String response;
    String iphone;
    protected String str;
    /**
     * Editor for the "ncname" file; it is created only after sharedPreferences is reassigned, so
     * the nickname is saved there and not in "info".
     */
    public SharedPreferences.Editor editors;
    public SharedPreferences sharedPreferences;
    String response_qq;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nickname);
        /**
         * 透明状态栏
         */
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        sharedPreferences = getSharedPreferences("info", MODE_PRIVATE);
        iphone = sharedPreferences.getString("iphone", iphone);
        System.out.println("您获得的号码是：" + iphone);
        if (iphone == null) {
            SharedPreferences sharedPreferences_number = this.getSharedPreferences("ThreeAccount_number", MODE_PRIVATE);
            iphone = sharedPreferences_number.getString("Three_number", response_qq);
            System.out.println("您获得的第三方账号是：" + response_qq);
        }
        // The field is reused: it held "info" for reading the account key and now points at
        // "ncname" for writing the nickname.
        sharedPreferences = this.getSharedPreferences("ncname", MODE_PRIVATE);

        editors = sharedPreferences.edit();
        editText = (EditText) findViewById(R.id.edt_nickname);
        textView = (TextView) findViewById(R.id.im_baocun);
        textView.setOnClickListener(this);
        // Must follow the findViewById for editText, because into() writes into that view.
        into();


    }

    /**
     * 点击返回
     *
     * @param view
     */
    public void back(View view) {
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.im_baocun:
                // The HTTP request runs on a worker thread because Android forbids network access
                // on the main thread; the toast is posted back through runOnUiThread.
                new Thread() {
                    @Override
                    public void run() {
                        try {
                            String feedbacks = editText.getText().toString();
                            System.out.println("输入了:" + feedbacks);
                            System.out.println("获得的手机号是=" + iphone);
                            // Only the nickname is URL-encoded, e.g. "Tom Lee" is sent as
                            // "Tom+Lee", while uname is appended as it stands.
                            response = GetPostUtil.sendPost(
                                    "http://app.backend.example/filesServlert.do?", "&trueName=" + URLEncoder.encode(feedbacks, "UTF-8") + "&uname=" + iphone);
                            System.out.println("返回的内容是:" + response);

                            // Only "1" and "0" are handled; any other reply gives no navigation,
                            // no toast and no local save.
                            if (response.equals("1")) {
                                Intent intents = new Intent(nicknameActivity.this, PersonalDataActivity.class);
                                nicknameActivity.this.startActivity(intents);

                                System.out.println("修改成功");
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        Toast.makeText(nicknameActivity.this, "修改成功", Toast.LENGTH_SHORT).show();
                                    }
                                });

                            } else if (response.equals("0")) {
                                System.out.println("修改失败");
                            }
                            // The nickname is stored locally only after the server confirms the
                            // change, so the local copy never runs ahead of the server.
                            if (response.equals("1")) {
                                editors.putString("feedbacks", feedbacks);
                                System.out.println("存储的昵称：" + editors.putString("feedbacks", feedbacks));
                                editors.commit();
                            }

                            Thread.sleep(2000);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                    }
                }.start();
        }
    }

    String value;

    /**
     * Expects the starting Intent to carry a non-null "ncs" extra, because its length places the
     * cursor at the end, e.g. "Tom" puts the cursor at index 3.
     */
    private void into() {
        Intent intent = getIntent();
        value = intent.getStringExtra("ncs");
        editText.setText(value);
        editText.setSelection(value.length());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
