/*
 * Lists every order of the account. One GET keyed by the stored phone returns a JSON array whose
 * first object carries parallel "bill" and "expert" arrays. Each index pairs a bill with its
 * expert, and the pair becomes one allorderobject row. The rows go to an AllOrderAdapter held in
 * the field inherited from ObligationFragment. The view is returned before the answer arrives, so
 * the list starts empty.
 */
package com.branotra.lmx.Fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.branotra.lmx.Contants;
import com.branotra.lmx.OkHttpClientManager;
import com.branotra.lmx.R;
import com.branotra.lmx.object.allorderobject;
import com.squareup.okhttp.Request;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 全部订单: every order of the user, each row with its state, through the order rows of the
 * to-pay tab (去付款 and 取消订单 stay on the orders still to pay).
 */
public class AllOrderFragment extends ObligationFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.all_order_fragment, container, false);
        final ListView listView = (ListView) view.findViewById(R.id.listView_all_order);
        // Sets the iphone field inherited from ObligationFragment: the stored phone, or else the
        // third-party account number.
        iphone = getActivity().getSharedPreferences("info", Context.MODE_PRIVATE).getString("iphone",
                getActivity().getSharedPreferences("ThreeAccount_number", Context.MODE_PRIVATE).getString("Three_number", null));
        OkHttpClientManager.getAsyn(Contants.ME_ALL_ORDER + "name=" + iphone + "&work=selectWhereBill", new OkHttpClientManager.ResultCallback() {
            @Override
            public void onError(Request request, Exception e) {
            }

            @Override
            public void onResponse(Object response) {
                try {
                    // Only the first element of the answer is used; an empty array throws here,
                    // and nothing is shown.
                    JSONObject jo = new JSONArray(response.toString()).getJSONObject(0);
                    JSONArray bills = jo.getJSONArray("bill");
                    JSONArray experts = jo.getJSONArray("expert");
                    List<allorderobject> list = new ArrayList<>();
                    for (int i = 0; i < bills.length(); i++) {
                        JSONObject bill = bills.getJSONObject(i);
                        // The expert at index i belongs to the bill at index i, so an experts
                        // array shorter than bills throws here.
                        JSONObject expert = experts.getJSONObject(i);
                        allorderobject order = new allorderobject();
                        order.setZjtx(expert.getString("pic"));
                        order.setZjname(expert.getString("trueName"));
                        order.setXdsj(bill.getString("stime"));
                        order.setDdh(bill.getString("ordernumber"));
                        order.setZxfs(bill.getString("consulttype"));
                        order.setZxfy(bill.getString("money"));
                        order.setYysj(bill.getString("selecttime"));
                        order.setQxdd(bill.getString("state"));
                        list.add(order);
                    }
                    // Set only after every row has parsed, so any JSONException above leaves the
                    // list without an adapter.
                    allOrderAdapter = new AllOrderAdapter(getContext(), list);
                    listView.setAdapter(allOrderAdapter);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
        return view;
    }
}
