/*
 * Shows the product carried in the intent's "bundle" extra (img, name, spec_style and price) and
 * offers two service types. Each choice starts ExchangeHomeActivity with the same bundle: type 2
 * for the refundgoods layout and type 1 for the refundonly layout.
 */
package com.mimevo.qualitygoods.aty;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mimevo.qualitygoods.R;
import com.mimevo.qualitygoods.base.BaseActivity;
import com.mimevo.qualitygoods.util.GlideHelper;
import com.mimevo.qualitygoods.view.CustomToolBar;

public class ChooseExchangeTypeActivity extends BaseActivity {

    private Context mContext;

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.acet_goodpic_iv)
    ImageView acetGoodpicIv;
    @BindView(R.id.acet_goodname_tv)
    TextView acetGoodnameTv;
    @BindView(R.id.acet_gooddesc_tv)
    TextView acetGooddescTv;
    @BindView(R.id.acet_goodnum_tv)
    TextView acetGoodnumTv;

    /**
     * Read from the bundle with -1 as the default when "gid" is absent.
     */
    private int gid;
    private Bundle bundle;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_exchange_type);
        ButterKnife.bind(this);
        mContext = this;
        CustomToolBar customToolBar = new CustomToolBar(mContext, toolbar);
        customToolBar.setToolbarTitle("选择服务类型");
        customToolBar.setLeftBack();
        customToolBar.setBottomLineVisibility(View.VISIBLE);
        // The activity requires the "bundle" extra; every field on this screen and both outgoing
        // intents depend on it.
        bundle = getIntent().getBundleExtra("bundle");
        gid = bundle.getInt("gid", -1);
        initView(bundle);
    }

    private void initView(Bundle bundle) {
        GlideHelper.setDefaultImg(mContext, bundle.getString("img"), acetGoodpicIv);
        acetGoodnameTv.setText(bundle.getString("name"));
        acetGooddescTv.setText(bundle.getString("spec_style"));
        // The price string is shown in the field named for the goods number.
        acetGoodnumTv.setText(bundle.getString("price"));
    }

    @OnClick({R.id.acet_refundgoods_layout, R.id.acet_refundonly_layout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.acet_refundgoods_layout:
                // The bundle is passed on unchanged, so the next screen gets the same product keys
                // together with the chosen type.
                startActivity(new Intent(mContext, ExchangeHomeActivity.class).putExtra("type", 2).putExtra("bundle", bundle));
                break;
            case R.id.acet_refundonly_layout:
                startActivity(new Intent(mContext, ExchangeHomeActivity.class).putExtra("type", 1).putExtra("bundle", bundle));
                break;
        }
    }
}
