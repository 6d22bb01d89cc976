/*
 * Shows one tab of the user's orders as a paged RecyclerView list, filtered by the order state
 * given to newInstance. refreshPage resets the offset and reloads the first page. It runs on
 * resume, when the tab becomes visible after onCreate, and after a successful cancel, delete or
 * payment. The adapter's load-more callback moves the offset forward by 10 and appends the next
 * page. Row buttons are routed by each row's own state to dialogs, network calls or other screens,
 * and payment fetches parameters from the server, runs the Alipay SDK on a worker thread and
 * returns its result to mHandler on the main thread.
 */
package com.mimevo.qualitygoods.frag;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alipay.sdk.app.PayTask;
import com.mimevo.qualitygoods.R;
import com.mimevo.qualitygoods.adapter.OrderListAdapter;
import com.mimevo.qualitygoods.aty.AfterSaleActivity;
import com.mimevo.qualitygoods.aty.CancleOrderActivity;
import com.mimevo.qualitygoods.aty.ConfirmReceiveActivity;
import com.mimevo.qualitygoods.aty.EvaluateGoodActivity;
import com.mimevo.qualitygoods.aty.OrderDetailActivity;
import com.mimevo.qualitygoods.aty.ProgressCancleOActivity;
import com.mimevo.qualitygoods.aty.TrackLogisticsActivity;
import com.mimevo.qualitygoods.bean.AlipayBean;
import com.mimevo.qualitygoods.bean.OrderListBean;
import com.mimevo.qualitygoods.net.ApiSubscriber;
import com.mimevo.qualitygoods.net.Novate;
import com.mimevo.qualitygoods.net.ResponseEntity;
import com.mimevo.qualitygoods.net.RtHttp;
import com.mimevo.qualitygoods.net.SubscriberOnNextListener;
import com.mimevo.qualitygoods.net.UserApi;
import com.mimevo.qualitygoods.util.Sp;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link OrderListFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class OrderListFragment extends Fragment {

    /**
     * Bound by ButterKnife in onCreateView and released by unbinder in onDestroyView, so it is
     * only usable between those two calls.
     */
    @BindView(R.id.fragment_order_rv)
    RecyclerView fragmentOrderRv;

    Unbinder unbinder;
    private Context mContext;
    /**
     * One list is shared with the adapter: it is passed to the adapter's constructor and to
     * setNewData, and the click listeners read it by position. It must therefore always match the
     * rows on screen.
     */
    private List<OrderListBean> mList = new ArrayList<>();
    /**
     * Offset of the page last requested. It is 0 after refreshPage, goes up by 10 on each
     * load-more and drops by 10 after a failed load-more. For example, after two successful
     * load-mores it is 20, and the next load-more asks for rows starting at 30.
     */
    private int start = 0;
    /**
     * Page size sent with each request. A reply shorter than this tells the adapter there is
     * nothing more to load.
     */
    private int num = 10;
    private OrderListAdapter madapter;
    /**
     * Tells the reply handler whether to append to mList (true) or replace it (false). The
     * load-more listener sets it and refreshPage clears it.
     */
    private boolean isLoadMore;
    /**
     * Ids sent with the payment-parameter request. It is cleared and filled with the single tapped
     * order before each getAlipay call.
     */
    private ArrayList<Integer> orderids = new ArrayList<>();

    private static final String STATE = "state";
    private static final String ARG_PARAM2 = "param2";
    /**
     * The what tag that links the pay thread's message to the case handled in mHandler.
     */
    private static final int SDK_PAY_FLAG = 1;
    /**
     * Set at the end of onCreate. Until then setUserVisibleHint does not load, because state has
     * not yet been read from the arguments.
     */
    private boolean fragIsCreated = false;

    /**
     * Order filter sent to the server. It is fixed for the fragment's life once read from the
     * arguments. The row click listener declares a local of the same name for the row's own state.
     */
    private int state;
    private String mParam2;


    public OrderListFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @return A new instance of fragment OrderListFragment.
     */
    public static OrderListFragment newInstance(int state, String param2) {
        // Values go into the arguments Bundle rather than fields, so the framework can restore
        // them when it recreates the fragment through the empty constructor.
        OrderListFragment fragment = new OrderListFragment();
        Bundle args = new Bundle();
        args.putInt(STATE, state);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, state stays 0 and that value is used as the filter.
        if (getArguments() != null) {
            state = getArguments().getInt(STATE);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }

        fragIsCreated = true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_order_list, container, false);
        // Binding has to happen before initRv, which uses fragmentOrderRv.
        unbinder = ButterKnife.bind(this, view);
        // The host activity serves as the context for every request, dialog and toast in this
        // class.
        mContext = getActivity();
        initRv();
        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        Log.e("order-frag" + state, "isvisible" + isVisibleToUser);
        // Visibility hints can arrive before onCreate has run, so they are ignored until then.
        if (!fragIsCreated) {
            return;
        }
        if (isVisibleToUser) {
            refreshPage();
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        Log.e("order-frag" + state, "onresume");
        // Reloading here means changes made in the screens this fragment opens appear when the
        // user comes back.
        refreshPage();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        Log.e("order-frag" + state, "hidden" + hidden);
    }

    private void getOrderList(int state) {


        // Each request builds its own Novate and UserApi, and reads the token from the "user"
        // preferences at that moment.
        Novate novate = new Novate.NetworkApiBuilder(mContext)
                .build();
        UserApi userApi = novate.getRetrofit().create(UserApi.class);
        Observable<ResponseEntity<List<OrderListBean>>> orderlist = userApi.orderlist(Sp.getSp(mContext, "user").get("token"), state, start, num);

        RtHttp.with(mContext)
                .setObservable(orderlist)
                .subscriber(new ApiSubscriber<ResponseEntity<List<OrderListBean>>>(new SubscriberOnNextListener<ResponseEntity<List<OrderListBean>>>() {
                    @Override
                    public void onNext(ResponseEntity<List<OrderListBean>> response) {
                        List<OrderListBean> list = response.getData();
                        if (list != null) {
                            // A refresh replaces the list and a load-more appends to it, so a
                            // refresh after scrolling drops the extra pages.
                            if (!isLoadMore) {
                                mList.clear();
                            }
                            mList.addAll(list);
                            madapter.setNewData(mList);

                            // With num 10, a page of 7 rows ends paging. A full page of 10 keeps
                            // load-more enabled, so if exactly 10 rows remained, the next request
                            // returns fewer rows or none and ends paging then.
                            if (list.size() < num) {
                                madapter.loadMoreEnd();
                            } else {
                                madapter.loadMoreComplete();
                            }
                        } else {
                            // A null page after the first one only ends paging. A null first page
                            // empties the list, which shows the empty view.
                            if (mList.size() > 0 && start > 0) {
                                madapter.loadMoreEnd();
                            } else {
                                mList.clear();
                                madapter.notifyDataSetChanged();
                            }

                        }

                    }
                }) {
                    // An error reply or no answer: a failed load-more takes its offset back, so the
                    // footer's retry asks for the same page instead of skipping it.
                    @Override
                    protected void onFail() {
                        // Only load-more failures roll back. A failed refresh leaves the current
                        // list and start as they are.
                        if (isLoadMore) {
                            start = start - 10;
                            madapter.loadMoreFail();
                        }
                    }
                });
    }

    private void initRv() {
        // The adapter holds mList itself, so later changes to mList reach it once it is notified.
        madapter = new OrderListAdapter(mList);
        fragmentOrderRv.setLayoutManager(new LinearLayoutManager(getActivity()));
        // setEmptyView is given a layout id, which is inflated against the bound RecyclerView, so
        // binding comes first.
        madapter.bindToRecyclerView(fragmentOrderRv);
        madapter.setEmptyView(R.layout.item_empty_view);

        madapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Marks the coming reply as an append, then asks for the next 10 rows under the
                // tab's filter.
                isLoadMore = true;
                // The step of 10 matches num; if num changes, this line and the rollback in onFail
                // must change with it.
                start = start + 10;
                getOrderList(OrderListFragment.this.state);

            }
        }, fragmentOrderRv);

        fragmentOrderRv.setAdapter(madapter);

        madapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Tapping a row opens the detail screen with that order's id.
                startActivity(new Intent(mContext, OrderDetailActivity.class)
                        .putExtra("id", mList.get(position).getId()));
            }
        });
        madapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The row's own state, not the tab's filter, decides what each of its two buttons
                // does. States not listed here do nothing.
                int state = mList.get(position).getState();
                int oid = mList.get(position).getId();
                switch (state) {
                    case 0:
                        //判断点击的是不是取消订单
                        if (view.getId() == R.id.item_orderfirst_tv) {
                            showTipDialog(oid);
                        }
                        //去付款
                        if (view.getId() == R.id.item_ordersecond_tv) {
                            // Only the tapped order is paid, so the id list is reset to hold just
                            // that order.
                            orderids.clear();
                            orderids.add(oid);
                            getAlipay();
                        }

                        break;
                    case 1:
                        //申请取消
                        if (view.getId() == R.id.item_ordersecond_tv) {
                            // For this state only the second button acts, opening the cancel
                            // request screen with the order id.
                            startActivity(new Intent(mContext, CancleOrderActivity.class).putExtra("oid", oid));

                        }
                        break;
                    case 2:
                        //跟踪物流
                        if (view.getId() == R.id.item_orderfirst_tv) {
                            startActivity(new Intent(mContext, TrackLogisticsActivity.class)
                                    .putExtra("id", oid));
                        }
                        //确认收货
                        if (view.getId() == R.id.item_ordersecond_tv) {

                            showConfirmReceiveTip(oid);
                        }
                        break;
                    case 3:
                        //去评价
                        if (view.getId() == R.id.item_orderfirst_tv) {

                            startActivity(new Intent(getActivity(), EvaluateGoodActivity.class).putExtra("oid", oid));
                        }
                        //删除
                        if (view.getId() == R.id.item_ordersecond_tv) {
                            showDeleteTip(oid);
                        }

                        break;
                    case 4:
                        if (view.getId() == R.id.item_ordersecond_tv) {
                            showDeleteTip(oid);
                        }
                        break;
                    case 7:
                        if (view.getId() == R.id.item_ordersecond_tv) {

                            // The after-sale screen is opened without an order id.
                            startActivity(new Intent(getActivity(), AfterSaleActivity.class));
                        }
                        break;
                    case 10:
                        if (view.getId() == R.id.item_ordersecond_tv) {

                            // Opens the cancel-progress screen for this order.
                            startActivity(new Intent(getActivity(), ProgressCancleOActivity.class).putExtra("oid", oid));
                        }
                        break;
                    default:
                        break;
                }
            }
        });


    }


    /**
     * Asks for confirmation; only the positive button calls confirmReceive, and both buttons close
     * the dialog.
     */
    private void showConfirmReceiveTip(int oid) {
        new MaterialDialog.Builder(mContext)
                .content("是否确认收货")
                .positiveText("是")
                .negativeText("否")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog,
                                        @NonNull DialogAction which) {
                        confirmReceive(oid);


                        dialog.dismiss();
                    }

                })

                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog,
                                        @NonNull DialogAction which) {
                        dialog.dismiss();
                    }

                })

                .show();
    }

    /**
     * Same dialog pattern as the receipt confirmation, but the positive button deletes the order.
     */
    private void showDeleteTip(int oid) {
        new MaterialDialog.Builder(mContext)
                .content("是否删除订单")
                .positiveText("是")
                .negativeText("否")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog,
                                        @NonNull DialogAction which) {
                        deleteOrder(oid);


                        dialog.dismiss();
                    }

                })

                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog,
                                        @NonNull DialogAction which) {
                        dialog.dismiss();
                    }

                })

                .show();
    }


    /**
     * Marks the order as received while a waiting dialog shows. On success it opens the receipt
     * screen for the order, and the list reloads through onResume when the user returns.
     */
    private void confirmReceive(int orderid) {
        Novate novate = new Novate.NetworkApiBuilder(mContext)
                .build();
        UserApi userApi = novate.getRetrofit().create(UserApi.class);
        Observable<ResponseEntity<Object>> completeOrder = userApi.completeOrder(Sp.getSp(mContext, "user").get("token"), orderid);

        RtHttp.with(mContext)
                .setShowWaitingDialog(true)
                .setObservable(completeOrder)
                .subscriber(new ApiSubscriber<>(new SubscriberOnNextListener<ResponseEntity<Object>>() {
                    @Override
                    public void onNext(ResponseEntity<Object> response) {

                        startActivity(new Intent(mContext, ConfirmReceiveActivity.class).putExtra("oid", orderid));


                    }
                }));
    }

    /**
     * Requests signed payment parameters for the ids in orderids. A reply without data starts no
     * payment.
     */
    private void getAlipay() {
        Novate novate = new Novate.NetworkApiBuilder(mContext)
                .build();
        UserApi userApi = novate.getRetrofit().create(UserApi.class);
        Observable<ResponseEntity<AlipayBean>> alipayParams = userApi.getAlipayParams(Sp.getSp(mContext, "user").get("token"), orderids);
        RtHttp.with(mContext)
                .setShowWaitingDialog(true)
                .setObservable(alipayParams)
                .subscriber(new ApiSubscriber<>(new SubscriberOnNextListener<ResponseEntity<AlipayBean>>() {
                    @Override
                    public void onNext(ResponseEntity<AlipayBean> response) {

                        if (response.getData() != null) {
                            aliPay(response.getData().getParam());
                        }

                    }
                }));

    }


    private void aliPay(final String data) {

        // The Alipay SDK call blocks, so it runs off the main thread and posts the result back
        final Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                // payV2 blocks this worker thread until the payment flow ends, then hands back a
                // result map.
                PayTask alipay = new PayTask(getActivity());
                Map<String, String> result = alipay.payV2(data, true);
                // The result is passed to mHandler because the toast and the list refresh must run
                // on the main thread.
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }


    /**
     * Created with the fragment on the main thread, so handleMessage runs there and can touch
     * views and mList.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    Map<String, String> result = (Map<String, String>) msg.obj;
                    // If the map has no resultStatus key, the value stays empty and the payment is
                    // reported as failed.
                    String resultStatus = "";
                    for (String key : result.keySet()) {
                        if (TextUtils.equals(key, "resultStatus")) {
                            resultStatus = result.get(key);
                        }
                    }
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        Toast.makeText(mContext, "支付成功", Toast.LENGTH_SHORT).show();
                        // Reloads from the first page so the paid order shows its new state.
                        refreshPage();

                    } else {
                        Toast.makeText(mContext, "支付失败", Toast.LENGTH_SHORT).show();
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };


    /**
     * Confirms cancelling the order; only the positive button calls cancleOrder.
     */
    private void showTipDialog(int oid) {
        new MaterialDialog.Builder(mContext)
                .content("是否取消订单")
                .positiveText("是")
                .negativeText("否")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog,
                                        @NonNull DialogAction which) {
                        cancleOrder(oid);


                        dialog.dismiss();
                    }

                })

                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog,
                                        @NonNull DialogAction which) {
                        dialog.dismiss();
                    }

                })

                .show();
    }


    /**
     * Cancels the order with no waiting dialog and reloads the list from the first page on
     * success.
     */
    private void cancleOrder(int oid) {
        Map<String, Object> params = new HashMap<String, Object>();

        params.put("cancel_id", "");

        Novate novate = new Novate.NetworkApiBuilder(mContext)
                .build();
        UserApi userApi = novate.getRetrofit().create(UserApi.class);
        Observable<ResponseEntity<Object>> cancleOrder = userApi.cancleOrder(Sp.getSp(mContext, "user").get("token"), oid, params);

        RtHttp.with(mContext)
                .setObservable(cancleOrder)
                .subscriber(new ApiSubscriber<>(new SubscriberOnNextListener<ResponseEntity<Object>>() {
                    @Override
                    public void onNext(ResponseEntity<Object> response) {
                        refreshPage();

                    }
                }));


    }


    /**
     * Deletes the order and, on success, reloads from the first page so the row disappears.
     */
    private void deleteOrder(int oid) {
        Novate novate = new Novate.NetworkApiBuilder(mContext)
                .build();
        UserApi userApi = novate.getRetrofit().create(UserApi.class);
        Observable<ResponseEntity<List<Object>>> deleteOrder = userApi.deleteOrder(Sp.getSp(mContext, "user").get("token"), oid);

        RtHttp.with(mContext)
                .setObservable(deleteOrder)
                .subscriber(new ApiSubscriber<>(new SubscriberOnNextListener<ResponseEntity<List<Object>>>() {
                    @Override
                    public void onNext(ResponseEntity<List<Object>> response) {
                        refreshPage();
                    }
                }));
    }


    private void refreshPage() {
        // The offset and the append flag are reset before the request, so its reply replaces mList
        // instead of appending to it.
        start = 0;
        isLoadMore = false;
        getOrderList(state);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife bindings when the view is destroyed, after which
        // fragmentOrderRv must not be used.
        unbinder.unbind();

    }
}
