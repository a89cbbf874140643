/*
 * Activity that only inflates the activity_lunbotu_url2 layout when created; it keeps no state and
 * handles no input.
 */
package com.branotra.lmx.Activity.Indext.ThirdPartyLogin.classic;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.branotra.lmx.R;

public class LunbotuUrl2 extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lunbotu_url2);
    }
}
