/*
 * Shows an informational text from the layout and turns a fixed character range of it into a link
 * that opens the phone dialer. into takes the dial string from the text itself, starting at the
 * first place a literal number appears and running to the end. It wraps that range in a Clickable
 * span and enables link movement so taps reach it. The span colors its text with color_money. On
 * click it runs the empty listener and then starts a DIAL intent for the stored string.
 */
package com.branotra.lmx.Activity.me;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.branotra.lmx.R;

public class me_gywmActivity extends AppCompatActivity {
    TextView textView;
    String phone;
@Override
    protected  void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_me_gywm);
    // Makes the status bar translucent so the layout can draw beneath it.
    getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        textView = (TextView) findViewById(R.id.gywm);
        into();
    }

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
        }
    };

    public void into(){
        //使用文本构造 SpannableString
        String text = textView.getText().toString();
        System.out.println("------" + text);

        // phone runs from the first occurrence of the literal number to the end of the text, so it
        // includes anything that follows the number.
        phone = text.substring(text.indexOf("4000-123-456"));
        System.out.println("------" + phone);
        SpannableString sp = new SpannableString(text);

        // The offsets are fixed, so the text must be at least 514 characters long or setSpan
        // throws; EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge outside the span.
        sp.setSpan(new Clickable(clickListener), 500, 514, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        textView.setText(sp);

        //为文本内容设置高亮监听
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Inner class so it can reach the activity's phone field, startActivity and resources.
     */
    class Clickable extends ClickableSpan {
        private final View.OnClickListener mListener;
        public Clickable(View.OnClickListener l) {
            mListener = l;
        }

        @Override
        public void onClick(View v) {
            mListener.onClick(v);
            // DIAL only fills in the dialer with the number and waits for the user, so no call
            // permission is needed.
            Intent intent = new Intent("android.intent.action.DIAL",
                    Uri.parse("tel://" + phone));
            startActivity(intent);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // super is not called, so the default link underline and link color are not applied;
            // only this color is set.
            ds.setColor(getResources().getColor(R.color.color_money));
        }
    }
    public void back(View v){
        finish();
    }



}
