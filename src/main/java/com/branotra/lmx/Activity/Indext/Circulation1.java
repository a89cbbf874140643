/*
 * Screen that only inflates the activity_circulation1 layout when created; it holds no state and
 * handles no events.
 */
package com.branotra.lmx.Activity.Indext;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.branotra.lmx.R;

public class Circulation1 extends AppCompatActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_circulation1);
	}
}
