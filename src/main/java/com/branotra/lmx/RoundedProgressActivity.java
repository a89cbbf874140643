/*
 * Shows a layout for ten seconds, then closes itself and shows a welcome toast.
 */
package com.branotra.lmx;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

public class RoundedProgressActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rounded_progress);
        // The Handler posts to the main thread; the 10000 ms delay runs even if the user has
        // already left.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                RoundedProgressActivity.this.finish();
                // The application context keeps the toast valid after finish.
                Toast.makeText(getApplicationContext(),"欢迎进入",Toast.LENGTH_SHORT).show();
            }
        },10000);


    }
}
