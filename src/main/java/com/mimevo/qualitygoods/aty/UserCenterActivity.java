/*
 * Shows the user's profile header, a row of five order-status shortcuts and a list of four account
 * entries, and sends each tap to the matching screen. onCreate sets up the toolbar and the label
 * arrays, then builds both lists from them. onResume reloads the avatar and nickname from stored
 * user data each time the screen returns to the front. Most entries check for a stored token first
 * and open the login screen when it is empty; the chat entry and the settings entry skip that
 * check.
 */
package com.mimevo.qualitygoods.aty;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mimevo.qualitygoods.LoginActivity;
import com.mimevo.qualitygoods.R;
import com.mimevo.qualitygoods.adapter.UserCenterManageAdapter;
import com.mimevo.qualitygoods.adapter.UserCenterOrderAdapter;
import com.mimevo.qualitygoods.base.BaseActivity;
import com.mimevo.qualitygoods.bean.ImgTextBean;
import com.mimevo.qualitygoods.bean.SimpelCharsquenceBean;
import com.mimevo.qualitygoods.util.GlideHelper;
import com.mimevo.qualitygoods.util.MQGlideImageLoader4;
import com.mimevo.qualitygoods.util.Sp;
import com.mimevo.qualitygoods.view.CustomItemDecoration;
import com.mimevo.qualitygoods.view.CustomToolBar;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.meiqia.meiqiasdk.imageloader.MQImage;
import com.meiqia.meiqiasdk.util.MQIntentBuilder;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class UserCenterActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.auc_avator_iv)
    CircleImageView aucAvatorIv;
    @BindView(R.id.auc_nickname_tv)
    TextView aucNicknameTv;
    @BindView(R.id.auc_order_rv)
    RecyclerView aucOrderRv;
    @BindView(R.id.auc_manage_rv)
    RecyclerView aucManageRv;
    private Context mContext;

    /**
     * Labels for the order shortcuts, matched by index to imgIds; assigned in onCreate.
     */
    private CharSequence[] texts;
    /**
     * Icons for the order shortcuts. initOrderRv reads imgIds[i] for each label, so this array
     * needs at least as many entries as texts, or building the list throws
     * ArrayIndexOutOfBoundsException.
     */
    private int[] imgIds = {
            R.drawable.ic_order_one,
            R.drawable.ic_order_two,
            R.drawable.ic_order_three,
            R.drawable.ic_order_four,
            R.drawable.ic_order_five
    };
    /**
     * Labels for the account entries; their order fixes the positions handled by the click switch
     * in initManageRv.
     */
    private CharSequence[] manageTexts;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_center);
        ButterKnife.bind(this);
        mContext = this;
        CustomToolBar ctb = new CustomToolBar(this, toolbar);
        // The bell icon opens the message screen whether or not a token is stored.
        ctb.setRightIv(R.drawable.ic_bell_big, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //消息中心
                startActivity(new Intent(mContext, MessageActivity.class));
            }
        });

        ctb.setLeftBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // Both arrays must be filled before the two init methods run, because those methods loop
        // over them.
        texts = new CharSequence[]{"待付款", "待发货", "待收货", "待评价", "退换/售后"};
        manageTexts = new CharSequence[]{"我的收藏", "地址管理", "客服与帮助", "我的设置"};
        initOrderRv();
        initManageRv();
    }

    @Override
    protected void onResume() {
        // Reading head and nick here rather than in onCreate lets changes made on other screens
        // show when the user comes back.
        super.onResume();
        //设置头像与昵称
        GlideHelper.setDefaultAvatorImage(mContext, Sp.getSp(mContext, "user").get("head"), aucAvatorIv);
        aucNicknameTv.setText(Sp.getSp(mContext, "user").get("nick"));
    }

    private void initManageRv() {
        List<SimpelCharsquenceBean> list = new ArrayList<>();
        for (int i = 0; i < manageTexts.length; i++) {
            SimpelCharsquenceBean orderBean = new SimpelCharsquenceBean();
            orderBean.setText(manageTexts[i]);
            list.add(orderBean);
        }
        UserCenterManageAdapter manageAdapter = new UserCenterManageAdapter(list);
        aucManageRv.addItemDecoration(new CustomItemDecoration(this, LinearLayoutManager.VERTICAL));
        aucManageRv.setLayoutManager(new LinearLayoutManager(this));
        aucManageRv.setAdapter(manageAdapter);
        manageAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Positions follow manageTexts: 0 and 1 need a token, while 2 and 3 open without a
                // login check.
                switch (position) {
                    case 0://我的收藏
                    {
                        //判断登陆
                        if (TextUtils.isEmpty(Sp.getSp(mContext, "user").get("token"))) {
                            startActivity(new Intent(mContext, LoginActivity.class));
                        } else {
                            startActivity(new Intent(mContext, WantActivity.class));
                        }
                        break;
                    }
                    case 1://地址管理
                    {
                        //判断登陆
                        if (TextUtils.isEmpty(Sp.getSp(mContext, "user").get("token"))) {
                            startActivity(new Intent(mContext, LoginActivity.class));
                        } else {
                            startActivity(new Intent(mContext, AddressManageActivity.class));
                        }
                        break;
                    }
                    case 2://联系客服
                    {
                        // The SDK's image loader is set before the chat screen is built, and the
                        // stored uid, converted to a String, is passed as the customized id.
                        MQImage.setImageLoader(new MQGlideImageLoader4());
                        Intent intent = new MQIntentBuilder(mContext).setCustomizedId(String.valueOf(Sp.getSp(mContext, "user").getInt("uid"))).build();
                        startActivity(intent);
                        break;
                    }
                    case 3://我的设置
                    {
                        startActivity(new Intent(mContext, SettingActivity.class));
                        break;
                    }
                }
            }
        });
    }

    private void initOrderRv() {
        ArrayList<ImgTextBean> list = new ArrayList<>();
        for (int i = 0; i < texts.length; i++) {
            ImgTextBean bean = new ImgTextBean(imgIds[i], texts[i]);
            list.add(bean);
        }
        UserCenterOrderAdapter orderAdapter = new UserCenterOrderAdapter(list);
        // Five columns put all five shortcuts on a single row.
        aucOrderRv.setLayoutManager(new GridLayoutManager(this, 5));
        aucOrderRv.setAdapter(orderAdapter);
        orderAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                //首先判断是否登陆
                if (TextUtils.isEmpty(Sp.getSp(mContext, "user").get("token"))) {
                    startActivity(new Intent(mContext, LoginActivity.class));

                } else {
                    // Shortcut positions 0 to 3 map to MyOrderActivity tabs 1 to 4 (position + 1),
                    // which leaves tab 0 to the order header link; position 4 opens the after-sale
                    // screen instead.
                    switch (position) {
                        case 0: //待付款
                        {
                            startActivity(new Intent(UserCenterActivity.this, MyOrderActivity.class).putExtra("tabpos", 1));
                            break;
                        }
                        case 1://待发货
                        {
                            startActivity(new Intent(UserCenterActivity.this, MyOrderActivity.class).putExtra("tabpos", 2));

                            break;
                        }
                        case 2://待收货
                        {
                            startActivity(new Intent(UserCenterActivity.this, MyOrderActivity.class).putExtra("tabpos", 3));

                            break;
                        }
                        case 3://待评价
                        {
                            startActivity(new Intent(UserCenterActivity.this, MyOrderActivity.class).putExtra("tabpos", 4));

                            break;
                        }
                        case 4://退换/售后
                        {
                            startActivity(new Intent(UserCenterActivity.this, AfterSaleActivity.class));

                            break;
                        }
                    }
                }


            }
        });
    }

    /**
     * The avatar and the nickname share one branch; the order header opens MyOrderActivity at tab
     * 0.
     */
    @OnClick({R.id.auc_nickname_tv, R.id.auc_avator_iv, R.id.myorder_layout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.auc_nickname_tv:
            case R.id.auc_avator_iv: {
                //判断是否登陆
                if (TextUtils.isEmpty(Sp.getSp(mContext, "user").get("token"))) {
                    startActivity(new Intent(mContext, LoginActivity.class));
                } else {
                    //个人信息设置
                    startActivity(new Intent(this, PersonInfoActivity.class));
                }
                break;
            }

            case R.id.myorder_layout:
                //判断是否登陆
                if (TextUtils.isEmpty(Sp.getSp(mContext, "user").get("token"))) {
                    startActivity(new Intent(mContext, LoginActivity.class));
                } else {
                    startActivity(new Intent(mContext, MyOrderActivity.class).putExtra("tabpos", 0));
                }
                break;
        }
    }
}
