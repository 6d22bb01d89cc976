/*
 * Shows the signed-in user's delivery addresses in a list and lets the user pick one or open it
 * for editing. initRv builds the adapter over the shared mList once in onCreate, and getAddrList
 * refills that same list from the server on every onResume, so the adapter always exists before
 * the first response arrives. Picking a row finishes the screen with the address id as its result;
 * tapping edit or the toolbar's add text opens AddNewAddressActivity.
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
import com.mimevo.qualitygoods.adapter.AddressManageAdapter;
import com.mimevo.qualitygoods.base.BaseActivity;
import com.mimevo.qualitygoods.bean.AddressBean;
import com.mimevo.qualitygoods.net.ApiSubscriber;
import com.mimevo.qualitygoods.net.Novate;
import com.mimevo.qualitygoods.net.ResponseEntity;
import com.mimevo.qualitygoods.net.RtHttp;
import com.mimevo.qualitygoods.net.SubscriberOnNextListener;
import com.mimevo.qualitygoods.net.UserApi;
import com.mimevo.qualitygoods.util.Sp;
import com.mimevo.qualitygoods.view.CustomItemNoMarginDecoration;
import com.mimevo.qualitygoods.view.CustomToolBar;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

/**
 * 我的收货地址管理
 */

public class AddressManageActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.aam_rv)
    RecyclerView aamRv;
    private Context mContext;
    /**
     * The single list the adapter is built on; each response clears and refills this same instance
     * instead of swapping in a new one.
     */
    private List<AddressBean> mList = new ArrayList<>();
    private AddressManageAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address_manage);
        ButterKnife.bind(this);
        mContext = this;
        CustomToolBar customToolBar = new CustomToolBar(this, toolbar);
        customToolBar.setToolbarTitle(getString(R.string.address_manage));
        customToolBar.setBottomLineVisibility(View.VISIBLE);
        customToolBar.setLeftBack();
        // The add button only starts the editor; the new address appears here because onResume
        // reloads the list when the user comes back.
        customToolBar.setRightText(getString(R.string.addnewaddress), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(AddressManageActivity.this, AddNewAddressActivity.class));
            }
        });

        initRv();
    }

    /**
     * Reloading on every resume, not only in onCreate, is what picks up addresses created or
     * edited in AddNewAddressActivity.
     */
    @Override
    protected void onResume() {
        super.onResume();
        getAddrList();
    }

    /**
     * The request is authenticated with the "token" string and "uid" int kept in the "user"
     * preference store. That store is filled by the login handling elsewhere, for example
     * BindThirdActivity.handleLogin.
     */
    private void getAddrList() {
        Observable<ResponseEntity<List<AddressBean>>> observable =
                new Novate.NetworkApiBuilder(mContext).build()
                        .getRetrofit().create(UserApi.class)
                        .getAddressList(Sp.getSp(mContext, "user").get("token"), Sp.getSp(mContext, "user").getInt("uid"));
        RtHttp.with(mContext).setObservable(observable).subscriber(new ApiSubscriber<>(new SubscriberOnNextListener<ResponseEntity<List<AddressBean>>>() {
            @Override
            public void onNext(ResponseEntity<List<AddressBean>> entity) {
                // A response without data leaves the current list untouched, so a failed refresh
                // keeps the rows already shown instead of blanking them.
                if (entity.getData() != null) {
                    mList.clear();
                    mList.addAll(entity.getData());
                    mAdapter.setNewData(mList);
                }
            }
        }));
    }

    /**
     * Must run before the first getAddrList response, because onNext calls mAdapter.setNewData.
     * onCreate calls this before the onResume that triggers the first request.
     */
    private void initRv() {
        mAdapter = new AddressManageAdapter(mList);
        aamRv.setLayoutManager(new LinearLayoutManager(this));
        aamRv.addItemDecoration(new CustomItemNoMarginDecoration(mContext, 1));
        aamRv.setAdapter(mAdapter);
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Selecting a row finishes with RESULT_OK and the address id under "id". A screen
                // that opened this one for a result reads that id; otherwise the screen simply
                // closes.
                if (view.getId() == R.id.item_addr_select_layout) {
                    setResult(RESULT_OK, new Intent().putExtra("id", mList.get(position).getId()));
                    finish();
                }
                // The two checks are independent ifs, but a click comes from only one view id, so
                // at most one branch runs.
                if (view.getId() == R.id.item_addr_edit_layout) {
                    // The editor receives the whole bean, a Parcelable, under "data".
                    startActivity(new Intent(mContext, AddNewAddressActivity.class).putExtra("data", mList.get(position)));
                }
            }
        });
    }
}
