/*
 * Plain holder that pairs a text label and a bitmap logo with a click listener.
 */
package com.branotra.lmx.Activity.Indext.ThirdPartyLogin.classic;

import android.graphics.Bitmap;
import android.view.View;

public class CustomerLogo {
	public String label;
	public Bitmap logo;
	public View.OnClickListener listener;

}
