/*
 * Shows the details of one refund, identified by the "refundid" intent extra, and lets the user
 * act on it. Each time the screen resumes it fetches the refund with the stored user token. The
 * response handler then fills guide rows into the RecyclerView and sets the title, content,
 * logistics and goods views according to the refund state and type. State, is_received, orderId
 * and the fetched bean stay in fields, so onViewClicked can later decide whether a button cancels
 * the refund, modifies it or opens another screen. A successful cancel closes the screen.
 */
package com.mimevo.qualitygoods.aty;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mimevo.qualitygoods.R;
import com.mimevo.qualitygoods.adapter.AfterBuyGuideAdapter;
import com.mimevo.qualitygoods.base.BaseActivity;
import com.mimevo.qualitygoods.bean.AfterBuyGuideBean;
import com.mimevo.qualitygoods.bean.OrderRefundBean;
import com.mimevo.qualitygoods.net.ApiSubscriber;
import com.mimevo.qualitygoods.net.Novate;
import com.mimevo.qualitygoods.net.ResponseEntity;
import com.mimevo.qualitygoods.net.RtHttp;
import com.mimevo.qualitygoods.net.SubscriberOnNextListener;
import com.mimevo.qualitygoods.net.UserApi;
import com.mimevo.qualitygoods.util.GlideHelper;
import com.mimevo.qualitygoods.util.MQGlideImageLoader4;
import com.mimevo.qualitygoods.util.Sp;
import com.mimevo.qualitygoods.view.CustomToolBar;
import com.meiqia.meiqiasdk.imageloader.MQImage;
import com.meiqia.meiqiasdk.util.MQIntentBuilder;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import rx.Observable;

public class RefundDetailActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.ard_titletv)
    TextView ardTitletv;
    @BindView(R.id.ard_subtitle_tv)
    TextView ardSubtitleTv;
    @BindView(R.id.ard_contenttv)
    TextView ardContenttv;
    @BindView(R.id.ard_express_tv)
    TextView ardExpressTv;
    @BindView(R.id.ard_express_statetv)
    TextView ardExpressStatetv;
    @BindView(R.id.ard_express_timetv)
    TextView ardExpressTimetv;
    @BindView(R.id.ard_express_layout)
    LinearLayout ardExpressLayout;
    @BindView(R.id.ard_desc_rv)
    RecyclerView ardDescRv;
    @BindView(R.id.ard_input_logisticstv)
    TextView ardInputLogisticstv;
    @BindView(R.id.ard_goodpic_iv)
    ImageView ardGoodpicIv;
    @BindView(R.id.ard_goodname_tv)
    TextView ardGoodnameTv;
    @BindView(R.id.ard_gooddesc_tv)
    TextView ardGooddescTv;
    @BindView(R.id.ard_revocation_reasontv)
    TextView ardRevocationReasontv;
    @BindView(R.id.ard_revocation_moneytv)
    TextView ardRevocationMoneytv;
    @BindView(R.id.ard_revocation_notv)
    TextView ardRevocationNotv;
    @BindView(R.id.ard_revocation_timetv)
    TextView ardRevocationTimetv;
    @BindView(R.id.ard_threebutton_layout)
    LinearLayout ardThreebuttonLayout;
    @BindView(R.id.ard_revocation_tv)
    TextView ardRevocationTv;
    /**
     * guideAdapter is built on this same guidelist instance. Adding to or clearing guidelist and
     * then calling notifyDataSetChanged is what redraws the guide rows.
     */
    private AfterBuyGuideAdapter guideAdapter;
    private ArrayList<AfterBuyGuideBean> guidelist;
    private Context mContext;
    private OrderRefundBean orderRefundBean;
    private int type;
    /**
     * This is -1 when the extra is missing. onResume treats any value not above 0 as invalid.
     */
    private int refundid;
    /**
     * These three are copied from the last response and read by onViewClicked. Until the first
     * response arrives they keep the int default 0, so the "state 0 and is_received 1" checks
     * there are false and the else branches run.
     */
    private int orderId;
    private int is_received;
    private int state;
    /**
     * Guide texts chosen in onNext: onearray for type 1 while pending, twoarray for type 2 while
     * pending, threearray when the merchant refuses (state 2), fourarray when a return is
     * requested (state 3).
     */
    private String[] onearray={"商家同意或者超时未处理,系统将退款给你","如商家拒绝,您可以修改申请后再次发起,商家会重新处理"};
    private String[] twoarray={"商家同意后,请按照给出的退货地址,并请记录退货运单号","如商家拒绝,您可以修改申请后再次发起,商家会重新处理","如商家超时未处理,退货申请将达成,请按系统给出的退货地址退货"};
    private String[] threearray={"您可以修改申请后再次发起,商家会重新处理"};
    private String[] fourarray={"请在15天内填写退货物流,否则退款将会自动关闭","商家收货后,将会尽快为您处理退款","如商家在15天内未审核处理您的退款,系统将自动为您退款"};
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_refund_detail);
        ButterKnife.bind(this);
        mContext=this;
        CustomToolBar customToolBar=new CustomToolBar(mContext,toolbar);
        customToolBar.setToolbarTitle("退款详情");
        customToolBar.setLeftBack();
        // Only read here; the request is sent from onResume.
        refundid=getIntent().getIntExtra("refundid",-1);

        initRv();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the return from the logistics, modify, negotiation or
        // chat screens, so the details are fetched again each time. A missing or non-positive id
        // closes the screen instead.
        if (refundid>0){
            getRefundDetail(refundid);
        }else {
            finish();
        }

    }

    /**
     * Binds the adapter once. Later loads only change the contents of guidelist and never replace
     * the list object, so the adapter keeps seeing the same data.
     */
    private void initRv() {
        guidelist=new ArrayList<>();
        guideAdapter=new AfterBuyGuideAdapter(guidelist);
        ardDescRv.setLayoutManager(new LinearLayoutManager(mContext));
        ardDescRv.setAdapter(guideAdapter);



    }
    //获得退款详情
    private void getRefundDetail(int refundid) {
        // Token from the "user" preferences; cancleRefund repeats the same lookup.
        String token=Sp.getSp(mContext,"user").get("token");
        Observable<ResponseEntity<OrderRefundBean>> orderRrefund = new Novate.NetworkApiBuilder(this).build().getRetrofit().create(UserApi.class).orderRrefund(token, refundid);
        // Only onNext is implemented here; how a failed request is handled is left to
        // ApiSubscriber and RtHttp.
        RtHttp.with(this).setObservable(orderRrefund).subscriber(new ApiSubscriber<>(new SubscriberOnNextListener<ResponseEntity<OrderRefundBean>>() {
            @Override
            public void onNext(ResponseEntity<OrderRefundBean> orderRefundBeanResponseEntity) {
                 orderRefundBean= orderRefundBeanResponseEntity.getData();
                // A null data payload leaves every view and field as it was.
                if (orderRefundBean!=null){
                    type=orderRefundBean.getType();
                    // Clearing before the switch keeps a repeated load (another onResume) from
                    // appending the same guide rows twice.
                    guidelist.clear();
                    orderId=orderRefundBean.getId();
                    state= orderRefundBean.getState();
                    /**
                     * 0:	申请中
                     1:	退款成功
                     2:	商家拒绝
                     3:	请退货
                     4:	退款取消
                     5:	退款关闭
                     * */
                    switch (state){
                        case 0:
                            //申请状态
                            is_received=orderRefundBean.getIs_received();
                            // A type other than 1 or 2 adds no guide rows in this state.
                            if (type==1){
                                //仅退款
                                for (String text:onearray
                                     ) {
                                    AfterBuyGuideBean afterBuyGuideBean=new AfterBuyGuideBean();
                                    afterBuyGuideBean.setGuidetext(text);
                                    guidelist.add(afterBuyGuideBean);
                                }
                            }else if (type==2){
                                //退货退款
                                for (String text:twoarray
                                     ) {
                                    AfterBuyGuideBean afterBuyGuideBean=new AfterBuyGuideBean();
                                    afterBuyGuideBean.setGuidetext(text);
                                    guidelist.add(afterBuyGuideBean);
                                }
                            }
                            guideAdapter.notifyDataSetChanged();
                            // With is_received 0 the logistics button is hidden and the delivery
                            // log is shown if present. With 1 the two buttons get new labels. Any
                            // other value leaves these views as the layout set them.
                            if (is_received==0){
                                ardTitletv.setText("请等待商家收货并退款");
                                ardContenttv.setText("卖家确认收货后，将操作退款给您");
                                ardInputLogisticstv.setVisibility(View.GONE);
                                ardRevocationTv.setBackground(mContext.getResources().getDrawable(R.drawable.shape_2_corner_blue));
                                //显示物流信息
                                if (orderRefundBean.getDelivery_log()!=null){
                                    //已发货
                                    ardExpressLayout.setVisibility(View.VISIBLE);
                                    OrderRefundBean.DeliveryLogBean deliveryLogBean=orderRefundBean.getDelivery_log();
                                    // Builds "name (number)"; for example, courier name "X" and
                                    // number "123" give "X (123)". This expects getDelivery_info()
                                    // to be non-null whenever the delivery log is.
                                    StringBuilder stringBuilder=new StringBuilder(deliveryLogBean.getDelivery_info().getDelivery_name()).append(" (").append(deliveryLogBean.getDelivery_info().getDelivery_num()).append(")");
                                    ardExpressTv.setText(stringBuilder);
                                    ardExpressStatetv.setText(deliveryLogBean.getContext());
                                    ardExpressTimetv.setText(deliveryLogBean.getFtime());
                                }
                            }
                            if (is_received==1){
                                ardTitletv.setText("等待商家处理");
                                ardContenttv.setText("您已成功发起申请，请耐心等待商家的处理");
                                ardRevocationTv.setText("修改申请");
                                ardInputLogisticstv.setText("撤销申请");
                            }
                            break;
                        case 1:
                            //退款成功
                            ardTitletv.setText("退款成功");
                            ardContenttv.setText("退款金额：￥"+orderRefundBean.getRefund_price());
                            // Hides the row holding the action buttons, so a finished refund
                            // offers no further actions.
                            ardThreebuttonLayout.setVisibility(View.GONE);
                            break;
                        case 2:
                            //商家拒绝
                            String brandreason=orderRefundBean.getBrand_reason();
                            ardTitletv.setText("商家拒绝");
                            ardContenttv.setText("商家拒绝原因："+brandreason);
                            for (String text:threearray
                                 ) {
                                AfterBuyGuideBean afterBuyGuideBean=new AfterBuyGuideBean();
                                afterBuyGuideBean.setGuidetext(text);
                                guidelist.add(afterBuyGuideBean);
                            }
                            guideAdapter.notifyDataSetChanged();
                            break;
                        case 3:
                            //退货处理
                            ardTitletv.setText("请退货并填写物流信息");
                            ardContenttv.setText("卖家同意退款，请尽快寄回商品");
                            for (String text:fourarray
                                 ) {
                                AfterBuyGuideBean afterBuyGuideBean=new AfterBuyGuideBean();
                                afterBuyGuideBean.setGuidetext(text);
                                guidelist.add(afterBuyGuideBean);
                            }
                            guideAdapter.notifyDataSetChanged();
                            break;
                        // States 4 and 5, and any unlisted value, add no guide rows after the
                        // clear above.
                        case 4:
                            //退款取消
                            ardTitletv.setText("退款取消");
                            break;
                        case 5:
                            //退款关闭
                            ardTitletv.setText("退款关闭");
                            ardContenttv.setText("本次退款已被关闭，您将不能再次发起！");
                            break;
                    }
                    // Only the first child item is shown. This line and modifyRefund both require
                    // get_child() to hold at least one element.
                    OrderRefundBean.ChildBean childBean=orderRefundBean.get_child().get(0);
                    GlideHelper.setDefaultImg(mContext,childBean.getGoods_pic(),ardGoodpicIv);
                    ardGoodnameTv.setText(childBean.getGoods_name());
                    ardGooddescTv.setText(childBean.getSpec_style());
                    ardRevocationReasontv.setText(orderRefundBean.getRefund_reason());
                    ardRevocationMoneytv.setText(orderRefundBean.getRefund_price());
                    ardRevocationNotv.setText(orderRefundBean.getRefund_num());
                    // A new formatter is created for each response; it uses the device's default
                    // locale and time zone.
                    SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd HH:mm");
                    // add_time is in seconds and Date expects milliseconds. The L suffix keeps the
                    // multiplication in long arithmetic, so 1,500,000,000 becomes
                    // 1,500,000,000,000 instead of wrapping as int math would.
                    String time = sdf.format(new Date(orderRefundBean.getAdd_time() * 1000L));
                    ardRevocationTimetv.setText(time);
                }
            }
        }));
    }

    /**
     * One handler serves four views. The binding class forwards each of their clicks here.
     */
    @OnClick({R.id.ard_customerservice_tv, R.id.ard_input_logisticstv, R.id.ard_negoiate_layout, R.id.ard_revocation_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ard_customerservice_tv:
                // The image loader is set before each launch of the chat screen. The customer id
                // is the int "uid" stored in the "user" preferences.
                MQImage.setImageLoader(new MQGlideImageLoader4());
                Intent intent = new MQIntentBuilder(mContext)
                        .setCustomizedId(String.valueOf(Sp.getSp(mContext,"user").getInt("uid")))
                        .build();
                startActivity(intent);
                break;
            case R.id.ard_input_logisticstv:
                // Uses the same condition as the revocation button below, with the branches
                // swapped. In state 0 after receipt this button cancels. Otherwise it opens
                // logistics entry with orderId as "oid", and orderId holds the refund bean's
                // getId().
                if (state==0&&is_received==1){
                    cancleRefund();
                }else {
                    Intent intent1=new Intent(mContext,InputLogisticsActivity.class);
                    intent1.putExtra("oid",orderId);
                    startActivity(intent1);
                }
                break;
            case R.id.ard_negoiate_layout:
                // The negotiation log is opened with the same orderId value under "oid".
                Intent intent3=new Intent(mContext,NegoiateLogActivity.class);
                intent3.putExtra("oid",orderId);
                startActivity(intent3);
                break;
            case R.id.ard_revocation_tv:
                //修改或撤销申请
                if (state==0 && is_received==1){
                    modifyRefund();
                }else {
                    cancleRefund();
                }
                break;
        }
    }
    //修改申请
    private void modifyRefund() {
        // Packs the refund and its first child item into one Bundle under the "bundle" extra. Here
        // oid comes from getOid(), not from orderId. The bean is always loaded when this runs,
        // because is_received only becomes 1 inside onNext.
        Bundle bundle=new Bundle();
        bundle.putInt("oid",orderRefundBean.getOid());
        bundle.putInt("refundid",refundid);
        OrderRefundBean.ChildBean childBean=orderRefundBean.get_child().get(0);
        bundle.putInt("gid",childBean.getId());
        bundle.putString("name",childBean.getGoods_name());
        bundle.putString("spec_style",childBean.getSpec_style());
        bundle.putString("price",childBean.getTot_price());
        bundle.putString("img",childBean.getGoods_pic());

        Intent intent4=new Intent(mContext,ChooseExchangeTypeActivity.class);
        intent4.putExtra("bundle",bundle);
        startActivity(intent4);
    }

    //撤销申请
    private void cancleRefund() {
        // Sends the cancel request for refundid. On success the activity finishes, so the
        // cancelled refund is never fetched again on this screen.
        String token=Sp.getSp(mContext,"user").get("token");
        Observable<ResponseEntity<Object>> observable = new Novate.NetworkApiBuilder(mContext).build().getRetrofit().create(UserApi.class).cancleRefund(token, refundid);
        RtHttp.with(mContext).setObservable(observable).subscriber(new ApiSubscriber<>(new SubscriberOnNextListener<ResponseEntity<Object>>() {
            @Override
            public void onNext(ResponseEntity<Object> objectResponseEntity) {
                finish();
            }
        }));
    }
}
