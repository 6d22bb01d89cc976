/*
 * Shows the outcome screen after a payment. It reads the list of created orders from the launching
 * intent and sums their prices into the paid amount. It also shows the receiver, mobile and
 * address of the first order. Continue simply finishes, while check order opens MyOrderActivity on
 * top of this screen.
 */
package com.mimevo.qualitygoods.aty;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mimevo.qualitygoods.R;
import com.mimevo.qualitygoods.base.BaseActivity;
import com.mimevo.qualitygoods.bean.OrderCreateBean;
import com.mimevo.qualitygoods.view.CustomToolBar;

import java.math.BigDecimal;
import java.util.ArrayList;

public class PayResultActivity extends BaseActivity {

    @BindView(R.id.apr_receiverinfo_tv)
    TextView aprReceiverinfoTv;
    @BindView(R.id.apr_usermobile_tv)
    TextView aprUsermobileTv;
    @BindView(R.id.apr_address_tv)
    TextView aprAddressTv;
    @BindView(R.id.apr_totalmoney_tv)
    TextView aprTotalmoneyTv;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    private Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_result);
        ButterKnife.bind(this);
        mContext = PayResultActivity.this;

        // The extra must be present and hold at least one order; a null list fails in the loop and
        // an empty one fails at get(0) below.
        ArrayList<OrderCreateBean> data = getIntent().getParcelableArrayListExtra("data");

        // Adds up the tot_price strings. For example, "12.50" and "3.5" give 16.0, which
        // String.valueOf shows as "16.0", not "16.00". A non-numeric price throws here. BigDecimal
        // keeps the sum free of double rounding drift.
        BigDecimal total = BigDecimal.valueOf(0);
        for (OrderCreateBean item : data) {

            total = total.add(BigDecimal.valueOf(Double.parseDouble(item.getTot_price())));
        }

        CustomToolBar customToolBar = new CustomToolBar(PayResultActivity.this, toolbar);
        customToolBar.setToolbarTitle("付款结果");
        customToolBar.setLeftBack();
        customToolBar.setBottomLineVisibility(View.VISIBLE);

        // Receiver details come from the first order only; orders after it count only toward the
        // total.
        OrderCreateBean tempData = data.get(0);

        aprReceiverinfoTv.setText(tempData.getReceiver());
        aprUsermobileTv.setText(tempData.getMobile());
        aprAddressTv.setText(tempData.getAddress());

        aprTotalmoneyTv.setText("实付：￥" + String.valueOf(total.doubleValue()));


    }


    @OnClick({R.id.apr_continue_tv, R.id.apr_checkorder_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.apr_continue_tv://继续逛逛

                finish();

                break;
            case R.id.apr_checkorder_tv://查看订单

                // This screen is not finished, so it stays underneath; tabpos 2 is passed to
                // MyOrderActivity unchanged.
                startActivity(new Intent(mContext, MyOrderActivity.class)
                .putExtra("tabpos",2));

                break;
        }
    }
}
