/*
 * Shows the signed-in user's unpaid orders (bill state 0) and lets each row go to payment or
 * cancel the order. onCreateView reads the account id from shared preferences, then await_Payment
 * loads the bills on a worker thread. It pairs each bill with the expert entry at the same index
 * and gives the built allorderobject list to AllOrderAdapter. The adapter binds each row and wires
 * two buttons: one opens PayMoney with the row's order number, the other posts a cancel request
 * and, on a "1" reply, hides that row's status controls. The fields response, number and textViews
 * are rewritten by the loading thread, the cancel threads and the click handlers.
 */
package com.branotra.lmx.Fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.branotra.lmx.Activity.Indext.GetPostUtil;
import com.branotra.lmx.Activity.me.PayMoney;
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

/**
 * 待付款的Fragment界面
 */
public class ObligationFragment extends Fragment {
    View view;
    ListView listView_await_Payment;
    /**
     * Account id sent as the name query value: the "iphone" entry of the "info" preferences, or
     * the third-party account when that entry is absent.
     */
    String iphone;
    /**
     * Set only after a bill response has been parsed; the cancel handler calls
     * notifyDataSetChanged on it.
     */
    AllOrderAdapter allOrderAdapter;

    /**
     * Scratch reference to a row's order-number view, looked up again on every pay or cancel
     * click.
     */
    TextView textViews;
    String number;
    /**
     * Last raw server reply, written both by the loading thread and by each cancel thread.
     */
    String response;
    /**
     * Status views of the row being cancelled, found again inside each successful cancel.
     */
    TextView wzf;
    TextView qzf;
    TextView dd;
    // 第三方登录的账号
    String response_qq;
    /**
     * The getString default is the field's current value, which is null on a fresh instance. So
     * the third-party store is read only when "info" has no "iphone" entry. The load starts before
     * the view is returned, and rows appear only once the callback sets an adapter.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.obligation_fragment, container, false);
        listView_await_Payment = (ListView) view.findViewById(R.id.listView_await_Payment);
        //取得sharepreferences对象
        SharedPreferences sharedPreferences = this.getActivity().getSharedPreferences("info", Context.MODE_PRIVATE);
        iphone = sharedPreferences.getString("iphone", iphone);
        System.out.println("您获得的号码是：" + iphone);
        if (iphone==null){

            // 读取第三方登录账号
            SharedPreferences sharedPreferences_number = this.getActivity().getSharedPreferences("ThreeAccount_number", Context.MODE_PRIVATE);
            // Falls back to the "Three_number" entry, with response_qq as the default if that
            // entry is missing too.
            iphone = sharedPreferences_number.getString("Three_number", response_qq);
            System.out.println("您获得的第三方账号是：" + response_qq);
        }
        await_Payment();

        return view;
    }

    /**
     * Runs on a new thread because the first sendPost call blocks. Its reply is only stored in
     * response and printed. The rows come from the getAsyn callback for the same state-0 query.
     */
    private void await_Payment() {
        new Thread() {
            @Override
            public void run() {
                response = GetPostUtil.sendPost("http://app.orders.example/BillServlet.do?name="+iphone+"&work=selectWhereBill&state=0", null);
                System.out.println("待付款的请求:"+response);
                // Filled inside the callback, which captures it; it is built fresh on each call,
                // so rows never accumulate across loads.
                List<allorderobject> list = new ArrayList<>();
                System.out.println("list="+list);
                try {
                    // The onError body is empty, so a failed request shows no rows and no message.
                    OkHttpClientManager.getAsyn("http://app.orders.example/BillServlet.do?name="+iphone+"&work=selectWhereBill&state=0", new OkHttpClientManager.ResultCallback() {
                        @Override
                        public void onError(Request request, Exception e) {


                        }

                        @Override
                        public void onResponse(Object response) {
                            Log.i("TAG", "" + response);
                            try {
                                System.out.println("pppppppphttp://app.orders.example/BillServlet.do?name="+iphone+"&work=selectWhereBill&state=0");
                                // The expected reply is a JSON array whose first element has
                                // "bill" and "expert" values, each read as text and parsed again
                                // as a JSON array. An empty outer array makes get(0) throw a
                                // JSONException, which is caught below and leaves the list without
                                // an adapter.
                                JSONArray jsonArray= new JSONArray(response.toString());
                                System.out.println(jsonArray.length()+"xxxxxxxxx");

                                JSONObject jo= (JSONObject) jsonArray.get(0);
                                System.out.println("999999999"+jo);
                                String bill = jo.getString("bill");
                                String expert = jo.getString("expert");
                                JSONArray billArray=new JSONArray(bill);
                                System.out.println("88888888"+billArray);

                                JSONArray expertArray=new JSONArray(expert);
                                System.out.println("666655555"+expertArray);
                                // Bills and experts are matched by index: with two bills and two
                                // experts, row 0 uses bill 0 with expert 0 and row 1 uses bill 1
                                // with expert 1. If the expert array is shorter, get(i) throws,
                                // the catch below runs, and no adapter is set at all.
                                for (int i = 0; i <billArray.length(); i++) {
                                    // 得到jsonobject对象
                                    JSONObject billJson = (JSONObject) billArray.get(i);
                                    JSONObject expertJson = (JSONObject) expertArray.get(i);

                                    // Expert fields give the avatar and name; bill fields give
                                    // order time, order number, consultation type, fee,
                                    // appointment time and the state code used by getView.
                                    allorderobject alloder = new allorderobject();
                                    System.out.println("-----------------");
                                    alloder.setZjtx(expertJson.getString("pic"));
                                    alloder.setZjname(expertJson.getString("trueName"));
                                    System.out.println("点击的专家:"+expertJson.getString("trueName"));

                                    alloder.setXdsj(billJson.getString("stime"));
                                    alloder.setDdh(billJson.getString("ordernumber"));
                                    alloder.setZxfs(billJson.getString("consulttype"));
                                    alloder.setZxfy(billJson.getString("money"));
                                    System.out.println("解析得到的数据是："+billJson.getString("stime"));
                                    alloder.setYysj(billJson.getString("selecttime"));
                                    alloder.setQxdd(billJson.getString("state"));
                                    list.add(alloder);
                                }
                                allOrderAdapter = new AllOrderAdapter(getContext(), list);
                                listView_await_Payment.setAdapter(allOrderAdapter);

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }


                super.run();
            }


        }.start();
    }

    /**
     * Declared as an inner class so its click handlers can reach the fragment's fields, getContext
     * and startActivity. It keeps the given list reference and reads rows straight from it.
     */
    public class AllOrderAdapter extends BaseAdapter {

        private Context context;                        //运行上下文
        private List<allorderobject> list;    //订单信息集合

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
            // The row id is simply its position.
            return position;
        }


        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            if (convertView == null) {
                //创建视图
                viewHolder = new ViewHolder();
                convertView = LayoutInflater.from(context).inflate(R.layout.listview_item5, null);
                //获取控件对象

                viewHolder.all_xdsj = (TextView) convertView.findViewById(R.id.me_orders_time);
                viewHolder.xdsj = (TextView) convertView.findViewById(R.id.Orders_time);

                viewHolder.all_ddh = (TextView) convertView.findViewById(R.id.me_orders_number);
                viewHolder.ddh = (TextView) convertView.findViewById(R.id.Orders_number);

                viewHolder.zjtx = (ImageView) convertView.findViewById(R.id.me_im_zjtx);
                viewHolder.zjname = (TextView) convertView.findViewById(R.id.me_tx_name);

                viewHolder.zxfs = (ImageView) convertView.findViewById(R.id.me_im_zxfs);
                viewHolder.fys = (TextView) convertView.findViewById(R.id.me_tx_cost);
                viewHolder.money = (TextView) convertView.findViewById(R.id.me_tx_costs);

                viewHolder.all_money = (TextView) convertView.findViewById(R.id.me_tx_money);

                viewHolder.all_yysj = (TextView) convertView.findViewById(R.id.me_tv_makeanappointment_time);
                viewHolder.yysj = (TextView) convertView.findViewById(R.id.me_tv_makeanappointment_times);


                viewHolder.wzf = (TextView) convertView.findViewById(R.id.non_payment);
                viewHolder.qfk = (TextView) convertView.findViewById(R.id.go_payment);
                viewHolder.qxdd = (TextView) convertView.findViewById(R.id.cancellation_of_order);

                //设置将控件集合
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }

            //给控件赋值
            allorderobject order = list.get(position);

            viewHolder.xdsj.setText(order.getXdsj());
            viewHolder.ddh.setText(order.getDdh());
            String mImageUri = order.getZjtx();
            System.out.println("图片为:"+mImageUri);
            ImageLoader.getInstance().displayImage(mImageUri, viewHolder.zjtx);
            viewHolder.zjname.setText(order.getZjname());

            // The consultation type text picks the icon: face-to-face gets one drawable and phone
            // gets another. Any other value leaves whatever icon the recycled row already showed.
            String zxfsType = order.getZxfs();
            System.out.println("咨询方式s:"+order.getZxfs());
            if ("当面咨询".equals(zxfsType)){
                viewHolder.zxfs.setImageResource(R.drawable.img_dmzx);
            }else if ("电话咨询".equals(zxfsType)){
                viewHolder.zxfs.setImageResource(R.drawable.img_dhzx);
            }
            viewHolder.fys.setText(order.getZxfs());
            viewHolder.yysj.setText(order.getYysj());
            viewHolder.money.setText(order.getZxfy());
            // State codes as displayed: "3" cancelled, "0" unpaid with pay and cancel actions, "1"
            // completed, "2" paid. Codes "3", "1" and "2" hide the unpaid label and the cancel
            // button. A null state throws here.
            if (order.getQxdd().equals("3")){
                viewHolder.qfk.setText("已取消");
                viewHolder.wzf.setVisibility(View.INVISIBLE);
                viewHolder.qxdd.setVisibility(View.INVISIBLE);
            }
            if (order.getQxdd().equals("0")){
                viewHolder.wzf.setText("未支付");
                viewHolder.qfk.setText("去付款");
                viewHolder.qxdd.setText("取消订单");
            }
            if (order.getQxdd().equals("1")){
                viewHolder.qfk.setText("已完成");
                viewHolder.wzf.setVisibility(View.INVISIBLE);
                viewHolder.qxdd.setVisibility(View.INVISIBLE);
            }
            if (order.getQxdd().equals("2")){
                viewHolder.qfk.setText("已付款");
                viewHolder.wzf.setVisibility(View.INVISIBLE);
                viewHolder.qxdd.setVisibility(View.INVISIBLE);
            }
        textViews = (TextView) convertView.findViewById(R.id.Orders_number);
            viewHolder.qfk.setTag(position);
            final View finalConvertView = convertView;
            // Reads the order number from this row's Orders_number view, which was bound from
            // getDdh above. It passes that number to PayMoney as the "number" extra.
            viewHolder.qfk.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int position = Integer.parseInt(view.getTag().toString());

                    textViews = (TextView) finalConvertView.findViewById(R.id.Orders_number);
                    number = textViews.getText().toString();

                    Intent intent = new Intent();
                    intent.putExtra("number", number);
                    System.out.println("number==" + number);
                    intent.setClass(getContext(), PayMoney.class);
                    startActivity(intent);
                }
            });

            // 取消订单
            final View finalConvertView1 = convertView;
            // Uses a thread because sendPost blocks, and sends the body "&ordernumber=<number>".
            // Only a reply of exactly "1" hides this row's three status views. Any other reply,
            // including null, leaves the row unchanged.
            viewHolder.qxdd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    new Thread() {
                        @Override
                        public void run() {
                            textViews = (TextView) finalConvertView1.findViewById(R.id.Orders_number);
                            number = textViews.getText().toString();
                            response = GetPostUtil.sendPost("http://app.orders.example/BillServlet.do?work=cancelOrder", "&ordernumber=" + number);
                            System.out.println("5555555http://app.orders.example/BillServlet.do?work=cancelOrder"+number);
                            System.out.println("取消订单的数据:" + response);
                            // Copied into a final local so the runnable can read it; another
                            // thread may overwrite the response field before the runnable runs.
                            final String cancelled = response;
                            // View changes are posted to the main looper because Android views may
                            // only be touched from the UI thread.
                            new Handler(Looper.getMainLooper()).post(new Runnable() {
                                public void run() {
                                    if ("1".equals(cancelled)){
                                        System.out.println("@@@@@@@@@@@@@@@@@@@@");
                                        wzf = (TextView) finalConvertView1.findViewById(R.id.non_payment);
                                        qzf = (TextView) finalConvertView1.findViewById(R.id.go_payment);
                                        dd = (TextView) finalConvertView1.findViewById(R.id.cancellation_of_order);
                                        wzf.setVisibility(View.INVISIBLE);
                                        qzf.setVisibility(View.INVISIBLE);
                                        dd.setVisibility(View.INVISIBLE);
                                        // Rebinds the visible rows from the unchanged list; the
                                        // cancelled row keeps its old state code.
                                        allOrderAdapter.notifyDataSetChanged();
                                    }
                                }
                            });
                            super.run();
                        }
                    }.start();
                }
            });

            return convertView;
        }

        /**
         * Holds the view lookups for one row so recycled rows skip findViewById; it is attached to
         * the row as its tag.
         */
        class ViewHolder {
            // 订单时间
            public  TextView all_xdsj;
            public  TextView xdsj;
            // 订单号
            public  TextView all_ddh;
            public  TextView ddh;
            // 专家头像
            public ImageView zjtx;
            // 专家姓名
            public  TextView zjname;
            // 咨询方式与费用
            public  ImageView zxfs;
            public  TextView fys;
            public  TextView money;
            // 订单总金额
            public  TextView all_money;
            // 预约时间
            public  TextView all_yysj;
            public  TextView yysj;
            // 订单状态
            public  TextView wzf;
            public  TextView qfk;
            public  TextView qxdd;
        }

    }


}
