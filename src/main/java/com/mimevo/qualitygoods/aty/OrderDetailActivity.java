/*
 * Loads one order by the "id" intent extra and fills a detail screen from the server reply: a
 * status header with a countdown, an optional logistics line, the receiver, brand, items, order
 * number, creation time, payment method and totals. onCreate closes the screen when no positive id
 * arrives. Otherwise getOrderdetail fetches the order and passes a non-null result to initView,
 * which calls initRv for the items and records brandId for the brand click. The click handler
 * copies the order number, opens the support chat, or starts a phone call through a permission
 * request or a confirm dialog.
 */
package com.mimevo.qualitygoods.aty;

import android.Manifest;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.mimevo.qualitygoods.R;
import com.mimevo.qualitygoods.base.BaseActivity;
import com.mimevo.qualitygoods.bean.OrderDetailBean;
import com.mimevo.qualitygoods.net.ApiSubscriber;
import com.mimevo.qualitygoods.net.Novate;
import com.mimevo.qualitygoods.net.ResponseEntity;
import com.mimevo.qualitygoods.net.RtHttp;
import com.mimevo.qualitygoods.net.SubscriberOnNextListener;
import com.mimevo.qualitygoods.net.UserApi;
import com.mimevo.qualitygoods.util.MQGlideImageLoader4;
import com.mimevo.qualitygoods.util.Sp;
import com.mimevo.qualitygoods.view.CustomItemNoMarginDecoration;
import com.mimevo.qualitygoods.view.CustomToolBar;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.meiqia.meiqiasdk.imageloader.MQImage;
import com.meiqia.meiqiasdk.util.MQIntentBuilder;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import rx.Observable;

public class OrderDetailActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.aod_headeriv)
    ImageView aodHeaderiv;
    @BindView(R.id.aod_headertv)
    TextView aodHeadertv;
    @BindView(R.id.aod_logistics_infotv)
    TextView aodLogisticsInfotv;
    @BindView(R.id.aod_logistics_timetv)
    TextView aodLogisticsTimetv;
    @BindView(R.id.aod_logistics_layout)
    LinearLayout aodLogisticsLayout;
    @BindView(R.id.aod_user_nametv)
    TextView aodUserNametv;
    @BindView(R.id.aod_user_mobiletv)
    TextView aodUserMobiletv;
    @BindView(R.id.aod_user_addresstv)
    TextView aodUserAddresstv;
    @BindView(R.id.aod_userinfo_layout)
    LinearLayout aodUserinfoLayout;
    @BindView(R.id.aod_brandtv)
    TextView aodBrandtv;
    @BindView(R.id.aod_order_rv)
    RecyclerView aodOrderRv;
    @BindView(R.id.aod_orderno_tv)
    TextView aodOrdernoTv;
    @BindView(R.id.aod_createtime_tv)
    TextView aodCreatetimeTv;
    @BindView(R.id.aod_goodstotal_tv)
    TextView aodGoodstotalTv;
    @BindView(R.id.aod_payway_tv)
    TextView aodPaywayTv;
    @BindView(R.id.aod_transportfeetv)
    TextView aodTransportfeetv;
    @BindView(R.id.aod_discounts_tv)
    TextView aodDiscountsTv;
    @BindView(R.id.aod_transportfeetwotv)
    TextView aodTransportfeetwotv;
    @BindView(R.id.aod_total_tv)
    TextView aodTotalTv;

    private Context mContext;
    /**
     * Order id from the intent, or -1 when the extra is absent.
     */
    private int id;
    /**
     * Items shown by madapter. Click handlers read from it by position, so it must stay the
     * adapter's list.
     */
    private List<OrderDetailBean.ChildBean> mlist = new ArrayList<>();
    private OrderdetailGoodsAdapter madapter;
    /**
     * Zero until initView fills it from the order's brand. The brand click does nothing while it
     * is not positive.
     */
    private int brandId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_detail);
        ButterKnife.bind(this);
        mContext = this;
        id = getIntent().getIntExtra("id", -1);
        CustomToolBar customToolBar = new CustomToolBar(this, toolbar);
        customToolBar.setLeftBack();
        customToolBar.setToolbarTitle(getString(R.string.order_detail));
        // Only a positive id is fetched; 0, -1 or a missing extra closes the screen at once.
        if (id > 0){
            getOrderdetail(id);
        }else{
            finish();
        }
    }

    /**
     * Builds the Retrofit service through Novate and runs the call through RtHttp, sending the
     * token read from the "user" preferences store along with the order id.
     */
    private void getOrderdetail(int id) {
        Observable<ResponseEntity<OrderDetailBean>> observable = new Novate.NetworkApiBuilder(mContext)
                .build()
                .getRetrofit()
                .create(UserApi.class)
                .orderDetail(Sp.getSp(mContext, "user")
                        .get("token"), id);
        RtHttp.with(mContext).setObservable(observable).subscriber(new ApiSubscriber<ResponseEntity<OrderDetailBean>>(new SubscriberOnNextListener<ResponseEntity<OrderDetailBean>>() {
            @Override
            public void onNext(ResponseEntity<OrderDetailBean> orderDetailBeanResponseEntity) {
                // A reply without data leaves every field as the layout sets it.
                if (orderDetailBeanResponseEntity.getData() != null) {
                    initView(orderDetailBeanResponseEntity.getData());
                }
            }
        }));
    }

    private void initView(OrderDetailBean orderDetailBean) {
        int state = orderDetailBean.getState();
        // Seconds left until expire_time, measured against the current clock in seconds. Each %=
        // cuts time down to the remainder for the next unit: 93784 gives days 1, then 7384 gives
        // hours 2, then 184 gives minutes 3 and seconds 4. Past the deadline the value is
        // negative, and Java's / and % keep that sign in every part.
        int time = orderDetailBean.getExpire_time() - (int) (System.currentTimeMillis() / 1000);
        int days = time / (24 * 60 * 60);
        int hours = (time %= 24 * 60 * 60) / 3600;
        int minutes = (time %= 60 * 60) / 60;
        int seconds = time %= 60;
        // States not listed leave the header image and text as the layout sets them. State 3 falls
        // through to 4 and state 5 to 6, so each pair shares one header.
        switch (state) {
            case 20:
                aodHeaderiv.setImageResource(R.drawable.ic_orderd_close);
                aodHeadertv.setText(Html.fromHtml("交易关闭 " + "<br><font color='#FFFFFF'>" + "<small>"  + "超过时间未付款" + "</small>"  + "</font>"));
                break;
            case 0:
                aodHeaderiv.setImageResource(R.drawable.ic_orderd_money);
                aodHeadertv.setText(Html.fromHtml("等待买家付款 " + "<br><font color='#FFFFFF'>" + "<small>"  + "还剩" + hours + "小时" + minutes + "分" + seconds + "秒自动关闭" + "</small>"  + "</font>"));

                break;
            case 1:
                aodHeaderiv.setImageResource(R.drawable.ic_orderd_cart);
                aodHeadertv.setText(Html.fromHtml("等待卖家发货 " + "<br><font color='#FFFFFF'>" + "<small>"  + "如商家延迟发货，请联系客服咨询" + "</small>"  + "</font>"));
                break;
            case 2:
                aodHeaderiv.setImageResource(R.drawable.ic_orderd_car);
                aodHeadertv.setText(Html.fromHtml("卖家已发货 " + "<br><font color='#FFFFFF'>" + "<small>"  + "还剩" + days + "天" + hours + "小时" + minutes + "分" + seconds + "秒自动确认" + "</small>" + "</font>"));
                break;
            case 3:

            case 4:
                aodHeaderiv.setImageResource(R.drawable.ic_orderd_complete);
                aodHeadertv.setText("交易完成");
                break;
            case 5:

            case 6:
                aodHeaderiv.setImageResource(R.drawable.ic_orderd_close);
                aodHeadertv.setText(Html.fromHtml("交易关闭 " + "<br><font color='#FFFFFF'>" + "<small>"  + "已取消订单" + "</small>"  + "</font>"));
                break;
        }

        // The logistics block is made visible only when a log with a non-null context arrives.
        // Otherwise its visibility stays as the layout sets it.
        OrderDetailBean.DeliveryLogBean delivery_log = orderDetailBean.getDelivery_log();
        if (delivery_log != null && delivery_log.getContext() != null) {
            aodLogisticsLayout.setVisibility(View.VISIBLE);
            aodLogisticsInfotv.setText(delivery_log.getContext());
            aodLogisticsTimetv.setText(delivery_log.getTime());
        }

        aodUserNametv.setText(orderDetailBean.getReceiver());
        aodUserMobiletv.setText(orderDetailBean.getMobile());
        aodUserAddresstv.setText(orderDetailBean.getAddress());

        // getBrand() must return non-null here, since it is dereferenced twice.
        aodBrandtv.setText(orderDetailBean.getBrand().getBrand_name());
        brandId = orderDetailBean.getBrand().getId();
        // Passes state on so initRv can choose the adapter's flag. This runs once per loaded
        // order.
        initRv(orderDetailBean.get_child(), state);

        aodOrdernoTv.setText(orderDetailBean.getOrder_num());
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy.MM.dd HH:mm");
        // add_time is in seconds. Multiplying by 1000L carries out the product in long, so large
        // second counts do not overflow int before Date receives milliseconds.
        String dateString = simpleDateFormat.format(new Date(orderDetailBean.getAdd_time() * 1000L));
        aodCreatetimeTv.setText(dateString);
        aodGoodstotalTv.setText(String.valueOf(orderDetailBean.getTot_price() + "元"));
        // State 0 is the awaiting-payment header above, so no payment method is shown. Otherwise
        // pay_type 1 selects the first label and any other value selects the second.
        if (state == 0){
            aodPaywayTv.setText("未支付");
        }else {
            aodPaywayTv.setText(orderDetailBean.getPay_type() == 1 ? "支付宝" : "微信");
        }

        // The freight is shown twice: bare in one field and with the currency suffix in the other.
        aodTransportfeetv.setText(orderDetailBean.getFreight());
        aodTransportfeetwotv.setText(String.valueOf(orderDetailBean.getFreight() + "元"));

        // The price and freight arrive as strings. A null or non-numeric value throws here. They
        // are added as BigDecimal, so the sum has no binary drift, and printed by Double.toString,
        // e.g. "12.5" and "3" give "15.5".
        String total = String.valueOf(BigDecimal.valueOf(Double.parseDouble(orderDetailBean.getTot_price())).add(BigDecimal.valueOf(Double.parseDouble(orderDetailBean.getFreight()))).doubleValue());
        aodTotalTv.setText(total);

    }

    private void initRv(List<OrderDetailBean.ChildBean> children, int state) {
        // Appends rather than replaces, so mlist holds exactly the order's items only on the first
        // call.
        mlist.addAll(children);
        // The adapter's boolean flag is true for states 2, 3 and 4, which are the shipped and
        // completed headers above, and false for every other state.
        if (state == 2 || state == 3 || state == 4){
            madapter = new OrderdetailGoodsAdapter(mlist, true);
        }else{
            madapter = new OrderdetailGoodsAdapter(mlist, false);
        }
        aodOrderRv.setLayoutManager(new LinearLayoutManager(mContext));
        aodOrderRv.addItemDecoration(new CustomItemNoMarginDecoration(mContext, RecyclerView.VERTICAL));
        aodOrderRv.setAdapter(madapter);

        madapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                OrderDetailBean.ChildBean childBean = mlist.get(position);
                // An item with no refund data opens the exchange-type chooser, passing its
                // order-item id, goods id, name, spec, price and picture in a Bundle under
                // "bundle". An item that has refund data opens the after-sale screen with no
                // extras.
                if (childBean.getRefund() == null) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("oid", childBean.getId());
                    bundle.putInt("gid", childBean.getGid());
                    bundle.putString("name", childBean.getGoods_name());
                    bundle.putString("spec_style", childBean.getSpec_style());
                    bundle.putString("price", childBean.getPrice());
                    bundle.putString("img", childBean.getGoods_pic());
                    startActivity(new Intent(mContext, ChooseExchangeTypeActivity.class).putExtra("bundle", bundle));
                } else {
                    startActivity(new Intent(mContext, AfterSaleActivity.class));
                }
            }
        });
        // Whole-row clicks open the goods detail by the item's goods id. This is separate from the
        // child-view click above.
        madapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                int gid = mlist.get(position).getGid();
                startActivity(new Intent(mContext, GoodsDetailActivity.class).putExtra("gid", gid));
            }
        });
    }

    @OnClick({R.id.aod_ordercopy_tv, R.id.aod_onlineservice_tv, R.id.aod_phoneservice_tv, R.id.aod_brand_layout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.aod_onlineservice_tv:
                // The chat SDK's image loader is set before its intent is built. The user's uid
                // from preferences becomes the chat's customized id.
                MQImage.setImageLoader(new MQGlideImageLoader4());
                Intent intent = new MQIntentBuilder(mContext)
                        .setCustomizedId(String.valueOf(Sp.getSp(mContext, "user").getInt("uid")))
                        .build();
                startActivity(intent);
                break;
            case R.id.aod_phoneservice_tv:
                if (TextUtils.isEmpty("4000000000")) {
                    Toast.makeText(this, "未能获取电话号码,请联系在线客服", Toast.LENGTH_SHORT).show();
                } else {
                    // Below Android 6.0 permissions are granted at install, so no runtime request
                    // is made there. Request code 1 is matched in onRequestPermissionsResult.
                    if (PackageManager.PERMISSION_DENIED == ContextCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE)) {    //检测权限
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {   //6.0以上系统,申请权限
                            // When the permission is granted, onRequestPermissionsResult places
                            // the call directly, without the confirm dialog.
                            this.requestPermissions(new String[]{Manifest.permission.CALL_PHONE}, 1);
                        }
                    } else {
                        //已有权限
                        showCallDialog();
                    }
                }
                break;
            case R.id.aod_brand_layout:
                // Skipped until initView has stored a positive brand id.
                if (brandId > 0)
                    startActivity(new Intent(mContext, BrandActivity.class).putExtra("bid", brandId));
                break;

            case R.id.aod_ordercopy_tv:
                ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // Copies the order number as shown in its TextView, under an empty clip label.
                cmb.setPrimaryClip(ClipData.newPlainText("", aodOrdernoTv.getText().toString()));
                Toast.makeText(this, "订单号已复制到剪切板", Toast.LENGTH_SHORT).show();
                break;
        }

    }

    /**
     * Confirm dialog shown when CALL_PHONE is already granted. The number in its content is the
     * same one that is dialed.
     */
    private void showCallDialog() {
        new MaterialDialog.Builder(mContext)
                .title("是否拨打号码")
                .content("4000000000")
                .positiveText("是")
                .negativeText("否")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        Intent intent = new Intent();
                        // ACTION_CALL dials at once and needs CALL_PHONE, which the caller checks
                        // before this dialog appears.
                        intent.setAction(Intent.ACTION_CALL);
                        intent.setData(Uri.parse("tel:4000000000"));
                        startActivity(intent);
                        dialog.dismiss();
                    }
                })
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        dialog.dismiss();
                    }
                })
                .show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 1:
                // grantResults can be empty when the request is interrupted, so its length is
                // checked before the first result is read.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_CALL);
                    intent.setData(Uri.parse("tel:4000000000"));
                    startActivity(intent);
                } else {
                    // A denial only shows a toast; the next tap on the phone button checks the
                    // permission and requests it again.
                    Toast.makeText(this, "请开启通话权限", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

}
