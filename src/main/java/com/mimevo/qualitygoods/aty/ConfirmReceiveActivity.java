/*
 * Shows a received-order screen for the order id passed in, offering to view the order details or
 * to rate the goods, and closes itself after either choice.
 */
package com.mimevo.qualitygoods.aty;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mimevo.qualitygoods.R;
import com.mimevo.qualitygoods.base.BaseActivity;
import com.mimevo.qualitygoods.view.CustomToolBar;

public class ConfirmReceiveActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.acr_rv)
    RecyclerView acrRv;
    private Context mContext;
    private int oid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_confirm_receive);
        ButterKnife.bind(this);
        mContext=this;
        // Reads the order id from the "oid" extra; -1 if it is missing.
        oid=getIntent().getIntExtra("oid",-1);
        // finish() does not end onCreate, so the toolbar setup below still runs before the screen
        // closes.
        if(oid<=0){
            finish();
        }
        CustomToolBar customToolBar=new CustomToolBar(this,toolbar);
        customToolBar.setToolbarTitle("确认收货");
        customToolBar.setLeftBack();
    }

    @OnClick({R.id.acr_checkorder_tv, R.id.acr_evaluate_tv})
    public void onViewClicked(View view) {
        // Both choices pass the same order id on, though under different extra keys: "id" for
        // details and "oid" for rating.
        switch (view.getId()) {
            case R.id.acr_checkorder_tv:
                startActivity(new Intent(mContext,OrderDetailActivity.class).putExtra("id",oid));
                finish();
                break;
            case R.id.acr_evaluate_tv:
                startActivity(new Intent(mContext,EvaluateGoodActivity.class).putExtra("oid",oid));
                finish();
                break;
        }
    }
}
