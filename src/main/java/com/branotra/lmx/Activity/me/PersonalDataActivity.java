/*
 * Shows the signed-in account's details. The phone comes from local preferences; the nickname, sex
 * and picture come from one GET request keyed by that phone. The answer is a JSON array whose
 * first object holds the fields. OkHttpClientManager delivers it on the main thread, so the
 * callback sets the views directly. Tapping the nickname row opens nicknameActivity with the
 * current nickname text.
 */
package com.branotra.lmx.Activity.me;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.branotra.lmx.Contants;
import com.branotra.lmx.OkHttpClientManager;
import com.branotra.lmx.R;
import com.branotra.lmx.RoundImageView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.squareup.okhttp.Request;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** 个人资料: the signed-in account's picture, nickname, phone and sex; the nickname row edits it. */
public class PersonalDataActivity extends AppCompatActivity {
    TextView nickname, phone, sex;
    RoundImageView avatar;
    String iphone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_data);
        avatar = (RoundImageView) findViewById(R.id.personal_avatar);
        nickname = (TextView) findViewById(R.id.personal_nickname);
        phone = (TextView) findViewById(R.id.personal_phone);
        sex = (TextView) findViewById(R.id.personal_sex);
        // The phone stored under "iphone" wins, and the third-party account number is the
        // fallback. Both preference files are read every time, because the fallback is evaluated
        // before getString is called.
        iphone = getSharedPreferences("info", Context.MODE_PRIVATE).getString("iphone",
                getSharedPreferences("ThreeAccount_number", Context.MODE_PRIVATE).getString("Three_number", null));
        phone.setText(iphone);
        findViewById(R.id.personal_nickname_row).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(PersonalDataActivity.this, nicknameActivity.class);
                // Passes the row's current text, which holds the server's nickname only once the
                // request below has answered.
                intent.putExtra("ncs", nickname.getText().toString());
                startActivity(intent);
            }
        });
        OkHttpClientManager.getAsyn(Contants.ME_PERSONAGE_MESSAGE + "name=" + iphone + "&work=selectNameAcc",
                new OkHttpClientManager.ResultCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                    }

                    @Override
                    public void onResponse(Object response) {
                        try {
                            JSONArray array = new JSONArray(response.toString());
                            // An empty array changes nothing on the screen.
                            if (array.length() > 0) {
                                JSONObject account = array.getJSONObject(0);
                                // getString throws on a missing key, so the fields are filled in
                                // order up to the first absent one, and the rest keep their old
                                // values.
                                nickname.setText(account.getString("true_name"));
                                sex.setText(account.getString("sex"));
                                ImageLoader.getInstance().displayImage(account.getString("pic"), avatar);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    public void back(View view) {
        finish();
    }
}
