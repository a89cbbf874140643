/*
 * Shows the account's orders whose state is 1 in a ListView, labelling them as completed. On view
 * creation the account key is read from shared preferences, a phone entry first and a third-party
 * account entry as fallback, and a background thread then issues the bill query under that key.
 * The response callback parses paired bill and expert arrays into allorderobject rows and installs
 * a new AllOrderAdapter on the list. The inner adapter renders each order with its expert image,
 * times, order number, fee and a consultation-type icon.
 */
package com.branotra.lmx.Fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.branotra.lmx.OkHttpClientManager;
import com.branotra.lmx.R;
import com.branotra.lmx.object.allorderobject;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.squareup.okhttp.Request;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Offthestocks extends Fragment {

     /**
      * Found in onCreateView and given its adapter later, from the response callback.
      */
     ListView listView_already_accomplish;
      String response;
      /**
       * Account key sent as the name query parameter; null until onCreateView reads preferences.
       */
      String iphone;
      /**
       * Never assigned in this class, so it stays null and only serves as the default in the
       * fallback preference read.
       */
      String response_qq;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view= inflater.inflate(R.layout.activity_offthestocks, container, false);
        listView_already_accomplish=(ListView)view.findViewById(R.id.listView_already_accomplish);//已完成订单

        //取出另存在share里面的phone 并赋值给iphone变量
        SharedPreferences sharedPreferences = getActivity().getSharedPreferences("info",
                Context.MODE_PRIVATE);
         // Passing the still-null field as the default means a missing "iphone" entry yields null,
         // which triggers the fallback below.
         iphone = sharedPreferences.getString("iphone", iphone);
        System.out.println("您获得的号码是："+iphone);
        //如果有值为空 就从另存在share的qq相关数据里 去把唯一号赋值给iphone
        if (iphone==null){
           SharedPreferences sharedPreferences_number = getActivity().getSharedPreferences("ThreeAccount_number",
                   Context.MODE_PRIVATE);
           iphone = sharedPreferences_number.getString("Three_number", response_qq);
            System.out.println("您获得的第三方账号是："+response_qq);
        }
       // Must come after iphone is settled, because the request URL is built from it when the call
       // runs.
       already_accomplish();//已完成的订单
        return view;
    }
    private void already_accomplish() {
        new Thread() {
            public void run() {
                // A fresh list per call, so each call builds a new adapter instead of appending to
                // old rows.
                final List<allorderobject>list=new ArrayList<>();
                System.out.println("list="+list);
                try {

                    // Asks for bills in state 1 for this account, whichever preference supplied
                    // the key.
                    OkHttpClientManager.getAsyn("http://app.example/BillServlet.do?" +
                            "name=" +iphone + "&work=selectWhereBill&state=1",
                            new OkHttpClientManager.ResultCallback() {
                                @Override
                                public void onError(Request request, Exception e) {

                                }

                                @Override
                                public void onResponse(Object response) {
                                    Log.i("TAG", "" + response);
                                    try {
                                        // Expects a JSON array whose first object holds "bill" and
                                        // "expert", each read as a string and parsed again into
                                        // its own array.
                                        JSONObject jo=(JSONObject) new JSONArray(response.toString()).get(0);
                                        String bill=jo.getString("bill");
                                        String expert=jo.getString("expert");
                                        JSONArray bills=new JSONArray(bill);
                                        JSONArray experttrue=new JSONArray(expert);
                                        // Bills and experts are paired by index, so the ith expert
                                        // must belong to the ith bill. If the expert array is
                                        // shorter, get(i) throws JSONException, the catch below
                                        // swallows it and no adapter is set; for example, 3 bills
                                        // and 2 experts fail at i = 2 and nothing is shown.
                                        for (int i = 0; i < bills.length(); i++) {
                                           JSONObject b =(JSONObject)bills.get(i);
                                            JSONObject jsonObject =(JSONObject)experttrue.get(i);
                                            allorderobject alloder=new allorderobject();
                                            alloder.setZjtx(jsonObject.getString("pic"));//头像
                                            alloder.setZjname(jsonObject.getString("trueName"));//专家名字
                                            alloder.setXdsj(b.getString("stime"));//下单时间
                                            alloder.setDdh(b.getString("ordernumber"));//订单号
                                            alloder.setZxfs(b.getString("consulttype"));//电话or当面咨询
                                            alloder.setZxfy(b.getString("money"));//咨询费用
                                            alloder.setYysj(b.getString("selecttime"));//预约时间
                                            alloder.setQxdd(b.getString("state"));//订单状态
                                            list.add(alloder);
                                        }
                                        // A new adapter replaces any previous one; it receives the
                                        // fully built list, so no notifyDataSetChanged call is
                                        // needed.
                                        AllOrderAdapter allOrderAdapter = new AllOrderAdapter(getContext(),list);
                                        listView_already_accomplish.setAdapter(allOrderAdapter);
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Thread.run with no Runnable target does nothing, so this call adds no work.
                super.run();
            }
        }.start();
    }
    // 已完成订单列表
    public class AllOrderAdapter extends BaseAdapter {

        /**
         * Held by reference; the callback hands over a list it no longer changes.
         */
        private List<allorderobject> list;
        private Context context;
        /**
         * As an inner class, each instance also keeps a reference to the enclosing fragment; the
         * context is used only to inflate rows.
         */
        public AllOrderAdapter(Context context, List<allorderobject> list) {
            this.list = list;
            this.context = context;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewholder;
            // Rows are inflated once with all child views cached in the holder. The all_* labels
            // are looked up but never written here, so they keep the layout's text.
            if (convertView == null) {
                viewholder = new ViewHolder();
                convertView = LayoutInflater.from(context).inflate(
                        R.layout.listview_item5, null);
                viewholder.all_xdsj = (TextView) convertView
                        .findViewById(R.id.me_orders_time);
                viewholder.xdsj = (TextView) convertView
                        .findViewById(R.id.Orders_time);
                viewholder.all_ddh = (TextView) convertView
                        .findViewById(R.id.me_orders_number);
                viewholder.ddh = (TextView) convertView
                        .findViewById(R.id.Orders_number);
                viewholder.zjtx = (ImageView) convertView
                        .findViewById(R.id.me_im_zjtx);
                viewholder.zjname = (TextView) convertView
                        .findViewById(R.id.me_tx_name);
                viewholder.zxfs = (ImageView) convertView
                        .findViewById(R.id.me_im_zxfs);
                viewholder.fys = (TextView) convertView
                        .findViewById(R.id.me_tx_cost);
                viewholder.money = (TextView) convertView
                        .findViewById(R.id.me_tx_costs);
                viewholder.all_money = (TextView) convertView
                        .findViewById(R.id.me_tx_money);
                viewholder.all_yysj = (TextView) convertView
                        .findViewById(R.id.me_tv_makeanappointment_time);
                viewholder.yysj = (TextView) convertView
                        .findViewById(R.id.me_tv_makeanappointment_times);
                viewholder.wzf = (TextView) convertView
                        .findViewById(R.id.non_payment);
                viewholder.qfk = (TextView) convertView
                        .findViewById(R.id.go_payment);
                viewholder.qxdd = (TextView) convertView
                        .findViewById(R.id.cancellation_of_order);
                convertView.setTag(viewholder);
            } else {
                viewholder = (ViewHolder) convertView.getTag();
            }

            allorderobject order = list.get(position);
            viewholder.xdsj.setText(order.getXdsj());
            System.out.println("下单时间为:"+order.getXdsj());
            viewholder.ddh.setText(order.getDdh());
            String mImageUri=order.getZjtx();
            ImageLoader.getInstance().displayImage(mImageUri,viewholder.zjtx);
            viewholder.zjname.setText(order.getZjname());
            String mImageUris=order.getZxfs();
            System.out.println("咨询方式s:"+order.getZxfs());
            // Picks the consultation icon by exact match on the type string; a type matching
            // neither value leaves the ImageView untouched, so a recycled row keeps the previous
            // row's icon.
            if("当面咨询".equals(mImageUris)){
                viewholder.zxfs.setImageResource(R.drawable.img_dmzx);
            }else if("电话咨询".equals(mImageUris)) {
                viewholder.zxfs.setImageResource(R.drawable.img_dhzx);
            }
            viewholder.money.setText(order.getZxfy());
            // fys shows the consultation type text, while money (set just above) shows the fee.
            viewholder.fys.setText(order.getZxfs());

            viewholder.yysj.setText(order.getYysj());
            // Both views are hidden on every bind, so no row of this list shows them, recycled or
            // not.
            viewholder.wzf.setVisibility(View.INVISIBLE);
            viewholder.qxdd.setVisibility(View.INVISIBLE);
            // qfk gets its text only when the state is "1"; otherwise the layout's text, or an
            // earlier row's text on a recycled view, stays. getQxdd() must not return null here.
            if (order.getQxdd().equals("1")){
                viewholder.qfk.setText("已完成");
            }
            return convertView;
        }

        class ViewHolder {     //防止重复加载，防止卡顿
            public ImageView zjtx;
            public TextView zjname;
            public ImageView zxfs;
            public TextView yysj;
            public TextView xdsj;
            public TextView ddh;
            public TextView money;
            public TextView fys;
            public TextView all_yysj;
            public TextView all_xdsj;
            public TextView all_ddh;
            public TextView all_money;
            public TextView wzf;
            public TextView qfk;
            public TextView qxdd;
        }


    }
}
