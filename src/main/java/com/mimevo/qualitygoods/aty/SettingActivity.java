/*
 * Settings screen that sets up a titled toolbar with a back button and a vertical list of two text
 * rows, then opens a different activity depending on which row is tapped. onCreate must set the
 * layout before ButterKnife.bind, so the bound toolbar and list exist when the toolbar wrapper and
 * initRv use them.
 */
package com.mimevo.qualitygoods.aty;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mimevo.qualitygoods.R;
import com.mimevo.qualitygoods.adapter.SetItemAdapter;
import com.mimevo.qualitygoods.base.BaseActivity;
import com.mimevo.qualitygoods.bean.SimpelCharsquenceBean;
import com.mimevo.qualitygoods.view.CustomItemDecoration;
import com.mimevo.qualitygoods.view.CustomToolBar;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的设置: rows for account security and feedback.
 */
public class SettingActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.setting_rv)
    RecyclerView settingRv;
    /**
     * Holds this activity for building views and intents; it is assigned in onCreate before any
     * use.
     */
    private Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        // Binding here fills toolbar and settingRv. Moving it before setContentView would make the
        // required lookups fail.
        ButterKnife.bind(this);
        mContext = this;
        CustomToolBar customToolBar = new CustomToolBar(mContext, toolbar);
        customToolBar.setToolbarTitle("设置");
        customToolBar.setLeftBack();
        customToolBar.setBottomLineVisibility(View.VISIBLE);
        initRv();
    }

    private void initRv() {
        List<SimpelCharsquenceBean> list = new ArrayList<>();
        // The order fixes the positions handled in the click below.
        for (CharSequence text : new CharSequence[]{"账号安全", "留言反馈"}) {
            SimpelCharsquenceBean bean = new SimpelCharsquenceBean();
            bean.setText(text);
            list.add(bean);
        }
        SetItemAdapter adapter = new SetItemAdapter(list);
        settingRv.setLayoutManager(new LinearLayoutManager(mContext));
        // RecyclerView keeps every decoration it is given, so calling initRv again would stack
        // another decoration.
        settingRv.addItemDecoration(new CustomItemDecoration(mContext, LinearLayoutManager.VERTICAL));
        settingRv.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Position 0 is 账号安全 and opens AccountSecurityActivity. Every other position, here
                // only 1 for 留言反馈, falls to the else branch and opens FeedbackActivity, so a third
                // row added to the list would also open FeedbackActivity unless this branch
                // changes.
                if (position == 0) {
                    startActivity(new Intent(mContext, AccountSecurityActivity.class));
                } else {
                    startActivity(new Intent(mContext, FeedbackActivity.class));
                }
            }
        });
    }
}
