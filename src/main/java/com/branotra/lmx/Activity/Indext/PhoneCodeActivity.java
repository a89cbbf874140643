/*
 * First step of password recovery: the user enters a phone number of at most 11 characters, and
 * the button asks the backend whether an account uses it. On reply "1" it opens
 * RetrievePasswordActivity with the number as "phonecode" and, on a separate thread, requests a
 * verification code. Any other reply shows an error toast. The lookup runs on a worker thread, and
 * its reply is handled on the UI thread.
 */
package com.branotra.lmx.Activity.Indext;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.InputFilter;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.branotra.lmx.R;

public class PhoneCodeActivity extends AppCompatActivity implements View.OnClickListener{
    Button  xyb;
    EditText editText;
    String response;
    String response_phone,iphone;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phone_code);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        xyb = (Button) findViewById(R.id.xyb);
        xyb.setOnClickListener(this);
        editText = (EditText) findViewById(R.id.phone_code);

        into();
    }
    public void into(){
        // LengthFilter stops input past 11 characters but does not require exactly 11.
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});

    }

    public void back(View view) {
        finish();

    }

    @Override
    public void onClick(View v) {
        startActivity(v);
    }

    private void startActivity(final View v) {
        // The number is read on the UI thread before the thread starts, so the request uses the
        // text as it stood at the click.
        iphone=editText.getText().toString();
        new Thread() {
            @Override
            public void run() {
                // The reply goes into response_phone, which is read only in the runOnUiThread
                // Runnable below, after this POST has returned.
                response_phone = GetPostUtil.sendPost("http://app.backend.example/backPassword.do?work=selectByAccountPhone", "name=" + iphone);
                System.out.println("response_phone请求"+ response_phone);
                runOnUiThread(new Runnable() {
                    public void run() {
                        // Only the xyb button uses this activity as its listener, so its case is
                        // the one that runs.
                        switch(v.getId()){
                            case R.id.xyb:
                                if("1".equals(response_phone)) {
                                    Intent intent = new Intent(PhoneCodeActivity.this, RetrievePasswordActivity.class);

                                    // The extra is trimmed, while the lookup above used the raw
                                    // text, so any surrounding spaces differ between the two.
                                    intent.putExtra("phonecode", editText.getText().toString().trim());
                                    startActivity(intent);
                                    new Thread() {
                                        @Override
                                        public void run() {
                                            String phone = editText.getText().toString();
                                            // Sent after the new screen has started; its reply is
                                            // stored in response.
                                            response = GetPostUtil.sendPost("http://app.backend.example/TestDXs", "phone=" + phone);

                                        }
                                    }.start();
                                }else if(!"1".equals(response_phone)){
                                    Toast.makeText(PhoneCodeActivity.this,"手机号码输入错误！，请重新输入！",Toast.LENGTH_SHORT).show();
                                }
                                break;

                        }
                    }
                });
            }
        }.start();
    }


}
