/*
 * Shows the account screen: a round avatar, a nickname and a column of rows that open account
 * pages. lmx() binds the views and reads the account id from the "info" preferences, or from
 * "ThreeAccount_number" when that key is missing. It then shows a cached avatar file, registers
 * click handling, starts a background profile fetch and applies the third-party avatar and
 * nickname. onCreateView calls lmx() once, and onStart posts message 0 so the handler calls it
 * again. Clicks go through onClick to the private startActivity(View), which sends users with no
 * stored id to the login screen for every row except the two about rows.
 */
package com.branotra.lmx;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.branotra.lmx.Activity.Indext.GetPostUtil;
import com.branotra.lmx.Activity.Indext.IndextLoginActivity;
import com.branotra.lmx.Activity.me.PersonalDataActivity;
import com.branotra.lmx.Activity.me.me_gywmActivity;
import com.branotra.lmx.Activity.me.me_wdgzActivity;
import com.branotra.lmx.Activity.me.me_wdscActivity;
import com.branotra.lmx.Activity.me.me_woddActivity;
import com.branotra.lmx.Activity.me.me_xxzxActivity;
import com.branotra.lmx.Activity.me.me_zhszActivity;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.squareup.okhttp.Request;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FragmentMe extends Fragment implements View.OnClickListener {
    //这是个人中心界面

    private View view;
    private RoundImageView roundImageView;
    private ImageView back;
    private WebView browser;
    WebSettings webSettings;
    LinearLayout Frag_xxzx, Frag_wddd, Frag_wdsc, Frag_wdgz, Frag_zhsz, Frag_gywm;
    TextView txwd_xxzx, txwd_wdddgd, txwd_wdsc, txwd_wdgzgd, txwd_zhszgd, txwd_gywmgd;
    /**
     * Account id sent as the name parameter of the profile request; null only when neither
     * preference file held an id.
     */
    String iphone;
    String nicknames;
    String ncs;
    String me_response_personage_message;
    String remark;

    String feedbacks;
    TextView usernames = null;//呢称

    private static final String IMAGE_FILE_NAME = "temp_head_image.jpg";
    private static final int CODE_GALLERY_REQUEST = 0xa0;
    private static final int CODE_CAMERA_REQUEST = 0xa1;
    private static final int CODE_RESULT_REQUEST = 0xa2;

    private static int output_X = 400;
    private static int output_Y = 400;
    /**
     * Folder holding userIcon.jpg, the locally saved avatar that lmx() decodes first; a later
     * ImageLoader call may replace it.
     */
    private static String paths = "/storage/emulated/0/com.branotra.lmx/download/";
    /**
     * Bound to the looper of the thread that creates the fragment, so handleMessage runs lmx()
     * there; message 0 comes from onStart.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    lmx();
                    break;

            }
        }

    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view itself.
        view = inflater.inflate(R.layout.fragment_wode, container, false);
        view.setFocusable(true);
        // Must follow the inflate, since every findViewById in lmx() reads the view field.
        lmx();
        return view;
    }

    //刷新用户信息
    public void lmx() {
        // Views are looked up again on each call, so repeated calls from onStart rebind the same
        // inflated layout and re-register the same listeners.
        roundImageView = (RoundImageView) view.findViewById(R.id.Roundimage);
        Frag_xxzx = (LinearLayout) view.findViewById(R.id.lin_xxzx);
        Frag_wddd = (LinearLayout) view.findViewById(R.id.lin_wddd);
        Frag_wdsc = (LinearLayout) view.findViewById(R.id.lin_wdsc);
        Frag_wdgz = (LinearLayout) view.findViewById(R.id.lin_wdgz);
        Frag_zhsz = (LinearLayout) view.findViewById(R.id.lin_zhsz);
        Frag_gywm = (LinearLayout) view.findViewById(R.id.lin_gywm);
        txwd_xxzx = (TextView) view.findViewById(R.id.txwd_xxzx);
        txwd_wdddgd = (TextView) view.findViewById(R.id.txwd_wdddgd);
        txwd_wdsc = (TextView) view.findViewById(R.id.txwd_wdsc);
        txwd_wdgzgd = (TextView) view.findViewById(R.id.txwd_wdgzgd);
        txwd_zhszgd = (TextView) view.findViewById(R.id.txwd_zhszgd);
        txwd_gywmgd = (TextView) view.findViewById(R.id.txwd_gywmgd);
        //用户名
        usernames = (TextView) view.findViewById(R.id.usernames);

        //获取手机缓存
        SharedPreferences sharedPreferences = getActivity().getSharedPreferences("info", Context.MODE_PRIVATE);
        // A missing key yields null, which triggers the third-party lookup below.
        iphone = sharedPreferences.getString("iphone", null);
        System.out.println("您获得的号码是："+iphone);
        // Cleared first so an earlier call's state does not carry over: afterwards response_qq is
        // non-null only when the fallback preference supplies an id, and Three() and the click
        // checks treat it as the third-party marker.
        response_qq = null;
       if (iphone == null){
             //第三方
             SharedPreferences sharedPreferences_number = getActivity().getSharedPreferences("ThreeAccount_number", Context.MODE_PRIVATE);
             // The default is response_qq, which is null at this point, so a missing key leaves
             // iphone null.
             iphone = sharedPreferences_number.getString("Three_number", response_qq);
             response_qq = iphone;
             System.out.println("您获得的第三方账号是："+iphone);
         }

        //第三方头像
        SharedPreferences sharedPreferences_Three_image = getActivity().getSharedPreferences("ThreeHeadPortrait", Context.MODE_PRIVATE);
        // The default is the field's current value, so on a repeat call a missing key keeps the
        // URL read before (null on the first call); the nickname below works the same way.
        head_url = sharedPreferences_Three_image.getString("head_url", head_url);
        System.out.println("//////////" + head_url);

        //第三方昵称
        SharedPreferences sharedPreferences_Three_nicheng = getActivity().getSharedPreferences("ThreeName", Context.MODE_PRIVATE);
        Three_nicknames = sharedPreferences_Three_nicheng.getString("nickname", Three_nicknames);

        System.out.println("//////////" + Three_nicknames);
        // decodeFile returns null when the file is absent or cannot be decoded, hence the check.
        Bitmap bt = BitmapFactory.decodeFile(paths + "userIcon.jpg");
        if (bt != null) {
            // The file bitmap is cropped to a circle by toRoundBitmap before display.
            Drawable drawable = new BitmapDrawable(toRoundBitmap(bt));
            roundImageView.setImageDrawable(drawable);
        }

        // into() needs the views bound above. The profile fetch runs asynchronously while Three()
        // runs at once, so a third-party avatar and name appear first and the server response can
        // overwrite them later.
        image();
        into();
        me_acquisition_personage_message();
        Three();
    }

    /**
     * Declared after lmx() but filled by it; response_qq also marks that a third-party account is
     * active.
     */
    String head_url;
    String response_qq;
    String Three_nicknames;

    //第三方登录
    private void Three() {
        // Applies only to third-party accounts; for a phone login the server response sets the
        // name and avatar.
        if (response_qq != null) {
            //加载图像到view上
            ImageLoader.getInstance().displayImage(head_url, roundImageView);
            usernames.setText(Three_nicknames);
        }

    }



    private void image() {
        if (iphone == null) {
            return;
        }
    }


    //获取用户信息（ 电话，昵称，头像, 性别）
    private void me_acquisition_personage_message() {
        // sendPost returns the response body directly, so the call blocks; it runs on a new thread
        // to keep it off the UI thread that calls lmx().
        new Thread() {
            @Override
            public void run() {

                // A null iphone is concatenated as the text "null" into the query.
                me_response_personage_message = GetPostUtil.sendPost("http://app.service.example/expert.do?",
                        "&name=" + iphone + "&work=selectNameAcc");

                System.out.println("请求:" + me_response_personage_message);

                // The Thread was built without a Runnable, so this call does nothing.
                super.run();

                try {

                    // Sends the same query again asynchronously; only this response updates the
                    // screen, while the sendPost result above is only printed.
                    OkHttpClientManager.getAsyn("http://app.service.example/expert.do?" + "&name=" + iphone + "&work=selectNameAcc", new OkHttpClientManager.ResultCallback() {
                        // On failure nothing changes, so the cached avatar and preference values
                        // stay on screen.
                        @Override
                        public void onError(Request request, Exception e) {
                        }

                        @Override
                        public void onResponse(Object response) {
                            Log.i("TAG", "" + response);


                            try {
                                // Expects a JSON array of profile objects; anything else throws
                                // JSONException, caught below, and an empty array runs no
                                // iterations, both leaving the view unchanged.
                                JSONArray array = new JSONArray(response.toString());
                                System.out.println(array.length() + "xxxxxxxxx");
                                for (int i = 0; i < array.length(); i++) {

                                    JSONObject object = (JSONObject) array.get(i);


                                    Expertobject descrip = new Expertobject();
                                    descrip.setZjtx(object.getString("pic"));
                                    descrip.setZjname(object.getString("true_name"));
                                    descrip.setZwjs(object.getString("sex"));
                                    System.out.println("头像:" + object.getString("pic"));
                                    System.out.println("昵称:" + object.getString("true_name"));
                                    System.out.println("性别:" + object.getString("sex"));
                                    // The fallback also fills iphone, so this holds for both login
                                    // kinds; with several entries the last one's name stays.
                                    if (iphone != null) {
                                        usernames.setText(object.getString("true_name"));
                                    }

                                    String mImageUri = object.getString("pic");
                                    System.out.println("mImageUri==============" + mImageUri);
                                    System.out.println("ssss" + mImageUri);
                                    // The server picture replaces both the local file image and
                                    // the third-party image.
                                    ImageLoader.getInstance().displayImage(mImageUri, roundImageView);


                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }


                        }
                    });

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }.start();
    }

    /**
     * Draws the picture into a circle whose diameter is the shorter side. Example: a 300x200
     * bitmap gives r = 200 and a 300x200 result with a 200-pixel circle at the top left; the whole
     * source is scaled into that 200x200 square and the rest stays transparent.
     */
    public Bitmap toRoundBitmap(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int r = 0;
        if (width < height) {
            r = width;
        } else {
            r = height;
        }
        // A new ARGB_8888 bitmap starts fully transparent, so only the circle drawn below becomes
        // visible.
        Bitmap backgroundBmp = Bitmap.createBitmap(width,
                height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(backgroundBmp);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        RectF rect = new RectF(0, 0, r, r);

        // Corner radius r/2 on an r-by-r square makes the rounded rectangle a circle.
        canvas.drawRoundRect(rect, r / 2, r / 2, paint);

        // SRC_IN keeps source pixels only where the circle is already opaque, so it must be set
        // after the circle is drawn and before the bitmap.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, null, rect, paint);


        return backgroundBmp;
    }

    /**
     * 为系统中的View控件设置点击事件
     */
    public void into() {
        // Each row and its text view both get this listener, so tapping either opens the same
        // page.
        roundImageView.setOnClickListener(this);
        Frag_xxzx.setOnClickListener(this);
        Frag_wddd.setOnClickListener(this);
        Frag_wdsc.setOnClickListener(this);
        Frag_wdgz.setOnClickListener(this);
        Frag_zhsz.setOnClickListener(this);
        Frag_gywm.setOnClickListener(this);
        txwd_xxzx.setOnClickListener(this);
        txwd_wdddgd.setOnClickListener(this);
        txwd_wdsc.setOnClickListener(this);
        txwd_wdgzgd.setOnClickListener(this);
        txwd_zhszgd.setOnClickListener(this);
        txwd_gywmgd.setOnClickListener(this);
    }

    /**
     * Overloads Fragment.startActivity by parameter type; the Intent calls inside go to the
     * framework method, not back here.
     */
    private void startActivity(View v) {
        switch (v.getId()) {
            case R.id.Roundimage:
                // After lmx(), a non-null response_qq implies a non-null iphone, so this test
                // passes whenever any id was found; with none stored, the login screen opens.
                if (iphone != null | response_qq != null) {
                    startActivity(new Intent(getContext(), PersonalDataActivity.class));
                } else if (iphone == null) {
                    startActivity(new Intent(getContext(), IndextLoginActivity.class));
                } else if (response_qq == null) {
                    startActivity(new Intent(getContext(), IndextLoginActivity.class));
                }
                break;
            // Every row below follows the same pattern: the row and its text view share a target
            // page behind the same login check.
            case R.id.lin_xxzx:
                if (iphone != null | response_qq != null) {
                    startActivity(new Intent(getContext(), me_xxzxActivity.class));
                } else if (iphone == null) {
                    startActivity(new Intent(getContext(), IndextLoginActivity.class));
                } else if (response_qq == null) {
                    startActivity(new Intent(getContext(), IndextLoginActivity.class));
                }
                break;
            case R.id.txwd_xxzx:
                if (iphone != null | response_qq != null) {
                    startActivity(new Intent(getContext(), me_xxzxActivity.class));
                } else if (iphone == null) {
                    startActivity(new Intent(getContext(), IndextLoginActivity.class));
                } else if (response_qq == null) {
                    startActivity(new Intent(getContext(), IndextLoginActivity.class));
                }
                break;
            case R.id.lin_wddd:
                if (iphone != null | response_qq != null) {
                    startActivity(new Intent(getContext(), me_woddActivity.class));
                } else if (iphone == null) {
                    startActivity(new Intent(getContext(), IndextLoginActivity.class));
                } else if (response_qq == null) {
                    startActivity(new Intent(getContext(), IndextLoginActivity.class));
                }
                break;
            case R.id.txwd_wdddgd:
                if (iphone != null | response_qq != null) {
                    startActivity(new Intent(getContext(), me_woddActivity.class));
                } else if (iphone == null) {
                    startActivity(new Intent(getContext(), IndextLoginActivity.class));
                } else if (response_qq == null) {
                    startActivity(new Intent(getContext(), IndextLoginActivity.class));
                }
                break;
            case R.id.lin_wdsc:
                if (iphone != null | response_qq != null) {
                    startActivity(new Intent(getContext(), me_wdscActivity.class));
                } else if (iphone == null) {
                    startActivity(new Intent(getContext(), IndextLoginActivity.class));
                } else if (response_qq == null) {
                    startActivity(new Intent(getContext(), IndextLoginActivity.class));
                }
                break;
            case R.id.txwd_wdsc:
                if (iphone != null | response_qq != null) {
                    startActivity(new Intent(getContext(), me_wdscActivity.class));
                } else if (iphone == null) {
                    startActivity(new Intent(getContext(), IndextLoginActivity.class));
                } else if (response_qq == null) {
                    startActivity(new Intent(getContext(), IndextLoginActivity.class));
                }
                break;
            case R.id.lin_wdgz:
                if (iphone != null | response_qq != null) {
                    startActivity(new Intent(getContext(), me_wdgzActivity.class));
                } else if (iphone == null) {
                    startActivity(new Intent(getContext(), IndextLoginActivity.class));
                } else if (response_qq == null) {
                    startActivity(new Intent(getContext(), IndextLoginActivity.class));
                }
                break;
            case R.id.txwd_wdgzgd:
                if (iphone != null | response_qq != null) {
                    startActivity(new Intent(getContext(), me_wdgzActivity.class));
                } else if (iphone == null) {
                    startActivity(new Intent(getContext(), IndextLoginActivity.class));
                } else if (response_qq == null) {
                    startActivity(new Intent(getContext(), IndextLoginActivity.class));
                }
                break;
            case R.id.lin_zhsz:
                if (iphone != null | response_qq != null) {
                    startActivity(new Intent(getContext(), me_zhszActivity.class));
                } else if (iphone == null) {
                    startActivity(new Intent(getContext(), IndextLoginActivity.class));
                } else if (response_qq == null) {
                    startActivity(new Intent(getContext(), IndextLoginActivity.class));
                }
                break;
            case R.id.txwd_zhszgd:
                if (iphone != null | response_qq != null) {
                    startActivity(new Intent(getContext(), me_zhszActivity.class));
                } else if (iphone == null) {
                    startActivity(new Intent(getContext(), IndextLoginActivity.class));
                } else if (response_qq == null) {
                    startActivity(new Intent(getContext(), IndextLoginActivity.class));
                }
                break;
            // The about rows open without any login check.
            case R.id.lin_gywm:
                startActivity(new Intent(getContext(), me_gywmActivity.class));
                break;
            case R.id.txwd_gywmgd:
                startActivity(new Intent(getContext(), me_gywmActivity.class));
                break;

        }
    }
    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onClick(View v) {
        // Every listener registered in into() routes here.
        startActivity(v);
    }

    @Override
    public void onStart() {
        // Posted rather than called, so lmx() runs later on the handler's looper; with the call in
        // onCreateView, a newly created fragment runs lmx() twice.
        handler.sendEmptyMessage(0);
        super.onStart();
    }
}
