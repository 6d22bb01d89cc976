/*
 * Shows the order confirmation screen for the cart items passed in, asks the server for the priced
 * order, lets the user change the delivery address, and submits the order. onCreate turns the
 * incoming items into a JSON list of cart ids and quantities, keeps it, and sends it with the
 * current address id to getgoodsbuy. Each response replaces the shown address, the grand total and
 * the list of cart groups. Picking another address in the address screen stores its id and repeats
 * the same request with the kept JSON. Submitting needs an address id above zero and, on success,
 * opens the payment screen with the created orders and closes this one.
 */
package com.mimevo.qualitygoods.aty;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mimevo.qualitygoods.R;
import com.mimevo.qualitygoods.adapter.CreateOrderAdapter;
import com.mimevo.qualitygoods.base.BaseActivity;
import com.mimevo.qualitygoods.bean.AddressBean;
import com.mimevo.qualitygoods.bean.GoodsBuyBean;
import com.mimevo.qualitygoods.bean.OrderCreateBean;
import com.mimevo.qualitygoods.bean.TempGoodsBean;
import com.mimevo.qualitygoods.net.ApiSubscriber;
import com.mimevo.qualitygoods.net.Novate;
import com.mimevo.qualitygoods.net.ResponseEntity;
import com.mimevo.qualitygoods.net.RtHttp;
import com.mimevo.qualitygoods.net.SubscriberOnNextListener;
import com.mimevo.qualitygoods.net.UserApi;
import com.mimevo.qualitygoods.util.Sp;
import com.mimevo.qualitygoods.view.CustomToolBar;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;

public class ConfirmOrderActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.aco_address_layout)
    LinearLayout acoAddressLayout;
    @BindView(R.id.aco_default_tagtv)
    TextView acoDefaultTagtv;
    @BindView(R.id.aco_name_tv)
    TextView acoNameTv;
    @BindView(R.id.aco_mobile_tv)
    TextView acoMobileTv;
    @BindView(R.id.aco_address_tv)
    TextView acoAddressTv;
    @BindView(R.id.aco_order_rv)
    RecyclerView acoOrderRv;
    @BindView(R.id.aco_goods_totaltv)
    TextView acoGoodsTotaltv;
    @BindView(R.id.aco_sum_tv)
    TextView acoSumTv;
    @BindView(R.id.aco_address_tiptv)
    TextView acoAddressTiptv;
    private Context mContext;
    /**
     * Cart groups from the last response; the adapter shows this list directly, so it is cleared
     * and refilled rather than replaced.
     */
    private ArrayList<GoodsBuyBean.CartListBean> mlist = new ArrayList<GoodsBuyBean.CartListBean>();
    private CreateOrderAdapter madapter;
    /**
     * JSON array of {cart_id, num} built once in onCreate and resent unchanged after every address
     * change.
     */
    private String cartidnumJson;
    /**
     * Starts at 0, meaning no address; set from the server's default address or from the address
     * screen's result, and checked before submitting.
     */
    private int addressId;
    /**
     * Request code used to recognise the address screen's result in onActivityResult.
     */
    private static final int REQUEST_ADDRESS_ID=0x1001;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_confirm_order);
        ButterKnife.bind(this);
        mContext=this;
        CustomToolBar customToolBar=new CustomToolBar(this,toolbar);
        customToolBar.setToolbarTitle(getString(R.string.confirm_order));
        customToolBar.setLeftBack();
        customToolBar.setBottomLineVisibility(View.VISIBLE);
        // Reads the items under the "data" extra; the screen expects this extra to be present.
        ArrayList<TempGoodsBean> paramList=getIntent().getParcelableArrayListExtra("data");
        // The count is the number of entries, not the sum of their quantities: two entries with
        // num 3 and 1 show 2.
        acoGoodsTotaltv.setText("一共"+paramList.size()+"件商品");
        JSONArray jsonArray=new JSONArray();
        for (TempGoodsBean bean:paramList){
            JSONObject jsonObject=new JSONObject();
            try {
                jsonObject.put("cart_id",bean.getId());
                jsonObject.put("num",bean.getNum());
                jsonArray.put(jsonObject);
            }catch (JSONException e){
                e.printStackTrace();
            }
        }
        Log.e("ss",jsonArray.toString());
        // The adapter is created before the first request so the response has a list and adapter
        // to fill.
        initRv();
        cartidnumJson=jsonArray.toString();
        getgoodsbuy(cartidnumJson);
    }

    private void initRv() {
        acoOrderRv.setLayoutManager(new LinearLayoutManager(mContext));
        madapter=new CreateOrderAdapter(mlist);
        madapter.bindToRecyclerView(acoOrderRv);
        acoOrderRv.setAdapter(madapter);
    }

    private void getgoodsbuy(String cartIdJson) {
        // The first call sends addressId 0, as no address has been chosen yet.
        Observable<ResponseEntity<GoodsBuyBean>> o=new Novate.NetworkApiBuilder(mContext).build().getRetrofit().create(UserApi.class)
                .getGoodsBuy(Sp.getSp(mContext,"user").get("token"),cartIdJson,addressId);
        RtHttp.with(mContext).setObservable(o)
                .subscriber(new ApiSubscriber<ResponseEntity<GoodsBuyBean>>(new SubscriberOnNextListener<ResponseEntity<GoodsBuyBean>>() {
                    @Override
                    public void onNext(ResponseEntity<GoodsBuyBean> response) {
                        GoodsBuyBean goodsBuy=response.getData();
                        if(goodsBuy!=null){
                            // The old groups are cleared only when the response has data, so an
                            // empty response keeps the previous list on screen.
                            mlist.clear();
                            GoodsBuyBean.AddressBean defaultaddress=goodsBuy.getAddress();
                            if(defaultaddress!=null){
                                // A default address in the response overwrites addressId and fills
                                // the address block; without one, the block and tip keep their
                                // current visibility and addressId keeps its value.
                                addressId=defaultaddress.getId();
                                acoAddressLayout.setVisibility(View.VISIBLE);
                                acoAddressTiptv.setVisibility(View.GONE);
                                acoNameTv.setText(defaultaddress.getReceiver());
                                acoMobileTv.setText(defaultaddress.getMobile());
                                StringBuilder sb=new StringBuilder(defaultaddress.getProvince_name()).append(" ");
                                sb.append(defaultaddress.getCity_name()).append(" ");
                                sb.append(defaultaddress.getAddress());
                                acoAddressTv.setText(sb);
                            }
                            // Sums goods plus freight over all groups, in BigDecimal so that decimal
                            // prices add up exactly. For example, 99.0+10.0 and 50.0+0.0 show
                            // "159.0", since String.valueOf prints the double as-is.
                            BigDecimal tempprice=BigDecimal.ZERO;
                            for (GoodsBuyBean.CartListBean bean:goodsBuy.getCart_list()){
                                tempprice=tempprice.add(BigDecimal.valueOf(bean.getTotal_goods_price())).add(BigDecimal.valueOf(bean.getTotal_freight()));
                            }
                            acoSumTv.setText(String.valueOf(tempprice.doubleValue()));
                            // The list is filled after the total is computed from the same groups,
                            // then the adapter is told to redraw.
                            mlist.addAll(goodsBuy.getCart_list());
                            madapter.notifyDataSetChanged();
                        }
                    }
                }));
    }

    private void getDefaultAddr(){
        Observable<ResponseEntity<List<AddressBean>>> o=new Novate.NetworkApiBuilder(mContext).build().getRetrofit().create(UserApi.class)
                .getAddressList(Sp.getSp(mContext,"user").get("token"),Sp.getSp(mContext,"user").getInt("uid"));
        RtHttp.with(mContext).setObservable(o).subscriber(new ApiSubscriber<ResponseEntity<List<AddressBean>>>(new SubscriberOnNextListener<ResponseEntity<List<AddressBean>>>() {
            @Override
            public void onNext(ResponseEntity<List<AddressBean>> response) {
                if(response.getData()!=null){
                    for (AddressBean bean:response.getData()){
                        bean.getDefault_state();
                    }
                }
            }
        }));
    }

    @OnClick({R.id.aco_selectaddr_layout, R.id.aco_submitorder_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.aco_selectaddr_layout:
                startActivityForResult(new Intent(mContext, AddressManageActivity.class),REQUEST_ADDRESS_ID);
                break;
            case R.id.aco_submitorder_tv:
                // Blocks submitting when no address id has been set, showing a short toast
                // instead.
                if(addressId<=0){
                    Toast.makeText(mContext,"请选择收货地址",Toast.LENGTH_SHORT).show();
                    return;
                }
                submitOrder();
                break;
        }
    }

    private void submitOrder(){
        JSONArray jsonArray=new JSONArray();
        // Sends one object per cart group with its goods ids and the remark typed in that group's
        // row, which the adapter keeps by position. The row index must match the mlist index.
        for(int i=0;i<mlist.size();i++){
            JSONObject jsonObject=new JSONObject();
            JSONArray goodsIdarray=new JSONArray();
            for (GoodsBuyBean.CartListBean.GoodsBean goodsBean:mlist.get(i).getGoods()){
                goodsIdarray.put(goodsBean.getId());
            }
            try {
                jsonObject.put("cart_arr",goodsIdarray);
                jsonObject.put("buyer_remark",madapter.getRemark(i).trim());
                jsonArray.put(jsonObject);
            }catch (JSONException e){
                e.printStackTrace();
            }

        }
        // The order request sends the per-group JSON together with the current address id.
        Observable<ResponseEntity<List<OrderCreateBean>>> o=new Novate.NetworkApiBuilder(mContext).build()
                .getRetrofit().create(UserApi.class).createOrder(Sp.getSp(mContext,"user").get("token"),
                        jsonArray.toString(),addressId);
        RtHttp.with(mContext).setObservable(o).subscriber(new ApiSubscriber<ResponseEntity<List<OrderCreateBean>>>(new SubscriberOnNextListener<ResponseEntity<List<OrderCreateBean>>>() {
            @Override
            public void onNext(ResponseEntity<List<OrderCreateBean>> response) {
                // Raises the shared flag so the cart screen knows to reload after the order is
                // placed.
                ZPDApplication.isrefreshCart=true;
                // The cast assumes the response list is an ArrayList, as the payment screen
                // receives it as a parcelable list extra.
                ArrayList<OrderCreateBean> beanList= (ArrayList<OrderCreateBean>) response.getData();
                startActivity(new Intent(mContext,PayonlineActivity.class).putParcelableArrayListExtra("data",beanList));
                finish();
            }
        }));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result is handled; a cancelled address screen leaves addressId and the
        // shown data unchanged.
        if(resultCode==RESULT_OK){
            switch (requestCode){
                case REQUEST_ADDRESS_ID:
                    // A missing "id" extra gives -1, which the submit check then rejects; the
                    // re-request reprices the order for the new address.
                    addressId=data.getIntExtra("id",-1);
                    getgoodsbuy(cartidnumJson);
                    break;
            }
        }

    }
}
