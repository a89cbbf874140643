/*
 * Displays the static activity_zhuanjias layout under a translucent status bar. back(View), with a
 * click-handler signature, closes the screen by finishing the activity.
 */
package com.branotra.lmx.Activity.Indext;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;

import com.branotra.lmx.R;

public class zhuanjiasActivity  extends AppCompatActivity{
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zhuanjias);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    }
    public void back(View view){
        finish();
    }
}
