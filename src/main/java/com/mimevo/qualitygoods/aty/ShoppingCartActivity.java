/*
 * Shows the user's cart as brand rows with their goods under them, keeps a running total of the
 * ticked goods, and either sends the ticked goods to order confirmation or deletes them on the
 * server. getCartList fetches the cart and rebuilds mList, then handleRvData makes a new adapter
 * and wires the click handlers. Each tick handler writes tempMap and then calls calculatePrice, so
 * tempMap alone drives the total, checkout and delete. The status flag switches between checkout
 * mode (false), where goods that are off sale, deleted or whose SKU is deleted cannot be ticked,
 * and edit mode (true), where any good can be ticked for deletion. Quantity changes go to the
 * server first, and the local good changes only when the call succeeds.
 */
package com.mimevo.qualitygoods.aty;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mimevo.qualitygoods.R;
import com.mimevo.qualitygoods.adapter.ShoppingCartAdapter;
import com.mimevo.qualitygoods.base.BaseActivity;
import com.mimevo.qualitygoods.bean.CartLevelOne;
import com.mimevo.qualitygoods.bean.CartLevelTwo;
import com.mimevo.qualitygoods.bean.CartListBean;
import com.mimevo.qualitygoods.bean.TempGoodsBean;
import com.mimevo.qualitygoods.net.ApiSubscriber;
import com.mimevo.qualitygoods.net.Novate;
import com.mimevo.qualitygoods.net.ResponseEntity;
import com.mimevo.qualitygoods.net.RtHttp;
import com.mimevo.qualitygoods.net.SubscriberOnNextListener;
import com.mimevo.qualitygoods.net.UserApi;
import com.mimevo.qualitygoods.util.Sp;
import com.mimevo.qualitygoods.view.CustomItemDecoration;
import com.mimevo.qualitygoods.view.CustomToolBar;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import rx.Observable;

public class ShoppingCartActivity extends BaseActivity {

    private Context mContext;
    private CustomToolBar toolBar;
    private ShoppingCartAdapter madapter;
    /**
     * false is checkout mode and true is edit mode. The toolbar's right text toggles it, and
     * nearly every selection rule below branches on it.
     */
    private boolean status=false;
    /**
     * Holds the brand rows from the last load. The click handlers read rows from it by adapter
     * position and cast them to brand or good, so they treat it as the adapter's expanded row
     * list.
     */
    private ArrayList<MultiItemEntity> mList = new ArrayList<>();
    /**
     * The current picks, keyed by cart item id; each value keeps the id, the quantity and the unit
     * price as they were when ticked. Ticking an id again overwrites its entry, and iteration
     * order is not list order.
     */
    private Map<Integer,TempGoodsBean> tempMap = new HashMap<>();
    /**
     * Mirrors the all-select icon; onViewClicked reads it to decide whether the next press selects
     * or deselects.
     */
    private boolean multiselect;
    /**
     * Set during a brand tick in checkout mode when at least one unusable good was skipped.
     */
    private boolean isExceptiongood=false;
    /**
     * Scratch flag that stays true until a usable good is seen. getCartList resets it per brand
     * and the brand-tick handler resets it per click.
     */
    private boolean isAllExceptiongood=true;

    @BindView(R.id.asc_cart_rv)
    RecyclerView ascCartRv;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.asc_allselect_iv)
    ImageView ascAllselectIv;
    @BindView(R.id.asc_sum_tv)
    TextView ascSumTv;
    @BindView(R.id.asc_result_tv)
    TextView ascResultTv;
    @BindView(R.id.asc_sum_layout)
    LinearLayout ascSumLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shopping_cart);
        ButterKnife.bind(this);
        ZPDApplication.shoppingCartActivities.offer(this);
        mContext=this;
        ascCartRv.addItemDecoration(new CustomItemDecoration(mContext, LinearLayoutManager.VERTICAL));
        toolBar = new CustomToolBar(this, toolbar);
        toolBar.setLeftBack();
        toolBar.setToolbarTitle(getString(R.string.cart));
        toolBar.setBottomLineVisibility(View.VISIBLE);
        // Pressing "edit" enters edit mode, hides the total and relabels the bottom button for
        // deleting; pressing "complete" goes back to checkout mode. refreshList then adjusts the
        // existing ticks to the new mode's rules.
        toolBar.setRightText(getString(R.string.edit), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (status){
                    toolBar.setRightText(getString(R.string.edit), null);
                    status=false;
                    ascSumLayout.setVisibility(View.VISIBLE);
                    ascResultTv.setText("下单");
                    refreshList(status);
                }else {
                    toolBar.setRightText(getString(R.string.complete), null);
                    status=true;
                    ascSumLayout.setVisibility(View.INVISIBLE);
                    ascResultTv.setText("删除所选");
                    refreshList(status);
                }
            }
        });
        // The first load uses the uid stored in the "user" preferences.
        getCartList(Sp.getSp(mContext,"user").getInt("uid"));
    }

    /**
     * Entering edit mode checks every good of an already-ticked brand, unusable ones included.
     * Leaving edit mode unchecks unusable goods and drops them from tempMap so they cannot reach
     * checkout, and unticks brands with no usable good. An empty list is skipped. mList is only filled right before handleRvData, so a
     * non-empty mList means madapter exists.
     */
    private void refreshList(boolean status) {
        if (mList.size()>0){
            for (MultiItemEntity cartLevelOne:mList){
                if (cartLevelOne instanceof CartLevelOne){
                    CartLevelOne levelOne= (CartLevelOne) cartLevelOne;
                    if (!status&&levelOne.isAllUseless()){
                        levelOne.setClicked(false);
                    }
                    List<CartLevelTwo> subItems = levelOne.getSubItems();
                    for (CartLevelTwo b:subItems){
                        // In edit mode only goods under an already ticked brand change; goods of
                        // unticked brands keep their state.
                        if (status){
                            if (levelOne.isClicked()){
                                b.setChecked(true);
                                // put replaces any earlier entry for the same id with a fresh
                                // snapshot of quantity and price.
                                tempMap.put(b.getId(),new TempGoodsBean(b.getId(),b.getNum(),Double.parseDouble(b.getPrice())));
                            }
                        }else {
                            // A good is unusable when it is not on sale (is_sell other than 1),
                            // deleted, or its SKU is deleted.
                            if (b.getIs_sell()!=1||b.getIs_del()==1||b.getIs_sku_del()==1){
                                b.setChecked(false);
                                deleteByid(b.getId());
                            }
                        }
                    }
                }
            }
            madapter.notifyDataSetChanged();
            calculatePrice();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads only when the flag is set; a successful load clears it again.
        if(ZPDApplication.isrefreshCart){
            getCartList(Sp.getSp(mContext,"user").getInt("uid"));
        }
    }

    /**
     * 获取购物车列表
     * @param uid      uID
     */
    private void getCartList(int uid) {
        // The picks are rebuilt from scratch, and every good comes back unchecked, all-select too.
        tempMap.clear();
        multiselect=false;
        ascAllselectIv.setImageResource(R.drawable.ic_uncheck_big);
        // The request carries the token stored under "user" along with the uid.
        Observable<ResponseEntity<List<CartListBean>>> cartList = new Novate.NetworkApiBuilder(mContext)
                .build().getRetrofit().create(UserApi.class).getCartList(Sp.getSp(mContext,"user").get("token"),uid);
        RtHttp.with(mContext)
                .setObservable(cartList)
                .subscriber(new ApiSubscriber<>(new SubscriberOnNextListener<ResponseEntity<List<CartListBean>>>() {
                    @Override
                    public void onNext(ResponseEntity<List<CartListBean>> listResponseEntity) {
                        List<CartListBean> data = listResponseEntity.getData();
                        // A null payload leaves the old rows and adapter in place, although
                        // tempMap and the all-select state were already reset above.
                        if (data!=null){
                            mList.clear();
                            for (int i = 0; i < data.size(); i++) {
                                isAllExceptiongood=true;
                                CartListBean cartListBean = data.get(i);
                                CartListBean.BrandBean brand = cartListBean.getBrand();
                                CartLevelOne one=null;
                                // Only the first brand gets true as the sixth constructor
                                // argument; every brand starts unticked.
                                if (i==0){
                                    one = new CartLevelOne(brand.getBrand_name(), false, brand.getId(), brand.getUuid(), brand.getBrand_pic(),true,true);
                                }else {
                                    one = new CartLevelOne(brand.getBrand_name(), false, brand.getId(), brand.getUuid(), brand.getBrand_pic(),false,true);
                                }
                                List<CartListBean.GoodsBean> goods = cartListBean.getGoods();
                                for (int j = 0; j < goods.size(); j++) {
                                    CartListBean.GoodsBean goodsBean = goods.get(j);
                                    one.addSubItem(new CartLevelTwo(goodsBean.getSpec_style(), goodsBean.getId(), goodsBean.getGoods_name(), goodsBean.getGoods_pic(),false ,goodsBean.getPrice(), goodsBean.getNum(), goodsBean.getGid(), goodsBean.getIs_sell(), goodsBean.getIs_del(), goodsBean.getIs_del_sku()));
                                    // Any one usable good clears the brand's all-useless mark.
                                    // Example: goods (sell 1, del 0, sku 0) and (sell 0) leave
                                    // isAllExceptiongood false, so setAllUseless(false) runs. A
                                    // brand with no goods keeps what the constructor set.
                                    if (goodsBean.getIs_del()==0&&goodsBean.getIs_sell()==1&&goodsBean.getIs_del_sku()==0){
                                        isAllExceptiongood=false;
                                    }
                                }
                                if (!isAllExceptiongood){
                                    one.setAllUseless(false);
                                }
                                mList.add(one);
                            }
                            // Every successful load builds a new adapter over the refilled list.
                            handleRvData();
                            ZPDApplication.isrefreshCart=false;
                        }
                    }
                }));
    }

    private void deleteByid(int id) {
        tempMap.remove(id);
    }

    /**
     * 计算总计金额
     */
    private void calculatePrice() {
        // BigDecimal avoids float error in the sum. Example: price 19.9 and quantity 3 give 19.9 ×
        // 3.0 = 59.70, shown as "￥59.7". doubleValue drops trailing zeros, so 20 × 1 shows
        // "￥20.0", while an empty map shows "￥0.00".
        if (tempMap.size()>0){
            BigDecimal sum = BigDecimal.valueOf(0);
            for (Integer id:tempMap.keySet()){
                BigDecimal price = BigDecimal.valueOf(tempMap.get(id).getPrice());
                BigDecimal num = BigDecimal.valueOf((double) tempMap.get(id).getNum());
                sum=sum.add(price.multiply(num));
            }
            ascSumTv.setText("￥"+sum.doubleValue());
        }else {
            ascSumTv.setText("￥0.00");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void handleRvData() {
        calculatePrice();
        // The adapter is rebuilt on each load, so both listeners are bound again each time.
        madapter = new ShoppingCartAdapter(mList);
        madapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Only good rows open a detail screen; taps on brand rows do nothing.
                if (mList.get(position) instanceof CartLevelTwo) {
                    // With two or more detail screens queued, the oldest is finished before
                    // another opens, which caps how many stay open.
                    if (ZPDApplication.goodsDetailActivities.size() >= 2) {
                        GoodsDetailActivity pa = ZPDApplication.goodsDetailActivities.poll();
                        pa.finish();
                    }
                    Log.e("goodsDetailActivities", ZPDApplication.goodsDetailActivities.size() + "ssssss");
                    startActivity(new Intent(mContext, GoodsDetailActivity.class).putExtra("gid", ((CartLevelTwo) mList.get(position)).getGid()));
                }
            }
        });
        madapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                // Both scratch flags are reset on every child click because the brand case reads
                // them after its loop.
                isExceptiongood=false;
                isAllExceptiongood=true;
                switch (view.getId()) {
                    case R.id.item_cartbrand_checklayout://点击品牌多选框
                        final CartLevelOne one = (CartLevelOne) mList.get(position);
                        List<CartLevelTwo> subItems = one.getSubItems();
                        // Unticking a brand unchecks every good under it and drops each from the
                        // picks, in either mode.
                        if (one.isClicked()) {
                            one.setClicked(false);
                            for (CartLevelTwo c : subItems) {
                                c.setChecked(false);
                                deleteByid(c.getId());
                            }
                        } else {
                            one.setClicked(true);
                            for (CartLevelTwo c : subItems) {
                                if (status){
                                    c.setChecked(true);
                                    tempMap.put(c.getId(),new TempGoodsBean(c.getId(),c.getNum(),Double.parseDouble(c.getPrice())));
                                }else {
                                    // In checkout mode only usable goods are ticked. Example:
                                    // three goods with one off sale ticks two and shows the
                                    // filtered notice. If all three are off sale, none is ticked,
                                    // no notice is shown, and the brand is unticked again below.
                                    if (c.getIs_sell()==1&&c.getIs_del()!=1&&c.getIs_sku_del()!=1){
                                        isAllExceptiongood=false;
                                        c.setChecked(true);
                                        tempMap.put(c.getId(),new TempGoodsBean(c.getId(),c.getNum(),Double.parseDouble(c.getPrice())));
                                    }else {
                                        isExceptiongood=true;
                                    }
                                }
                            }
                            if (!status){
                                if (isExceptiongood&&!isAllExceptiongood){
                                    Toast.makeText(mContext, "已为您自动过滤下架商品", Toast.LENGTH_SHORT).show();
                                }
                                if (isAllExceptiongood){
                                    one.setClicked(false);
                                }
                            }
                        }
                        madapter.notifyDataSetChanged();
                        calculatePrice();
                        // The all-select icon is recomputed after every change so it matches the
                        // ticks.
                        if (checkIfAllSelcet(mList)) {
                            multiselect = true;
                            ascAllselectIv.setImageResource(R.drawable.ic_check_big);
                        } else {
                            multiselect = false;
                            ascAllselectIv.setImageResource(R.drawable.ic_uncheck_big);
                        }
                        break;
                    case R.id.item_cartgood_checklayout://点击商品多选框
                        CartLevelTwo two = (CartLevelTwo) mList.get(position);
                        // The parent brand is found by scanning every brand for a good with the
                        // same id; if more than one matches, the last one wins.
                        CartLevelOne parent = null;
                        for (MultiItemEntity entity : mList) {
                            if (entity instanceof CartLevelOne) {
                                CartLevelOne cartLevelOne = (CartLevelOne) entity;
                                List<CartLevelTwo> subItems1 = cartLevelOne.getSubItems();
                                for (CartLevelTwo two2 : subItems1) {
                                    if (two.getId() == two2.getId()) {
                                        parent = cartLevelOne;
                                    }
                                }
                            }
                        }
                        // Unticking one good always unticks its brand, since the brand is no
                        // longer fully ticked.
                        if (two.isChecked()) {
                            two.setChecked(false);
                            deleteByid(two.getId());
                            if (parent != null) {
                                parent.setClicked(false);
                            }
                        } else {
                            if (status){
                                two.setChecked(true);
                                tempMap.put(two.getId(), new TempGoodsBean(two.getId(), two.getNum(), Double.parseDouble(two.getPrice())));
                                // The brand is ticked only once checkShouldChangeParent finds all
                                // its goods ticked.
                                if (checkShouldChangeParent(mList, two.getId()) && parent != null) {
                                    parent.setClicked(true);
                                }
                            }else {
                                if (two.getIs_sell()==1&&two.getIs_del()!=1&&two.getIs_sku_del()!=1){
                                    two.setChecked(true);
                                    tempMap.put(two.getId(), new TempGoodsBean(two.getId(), two.getNum(), Double.parseDouble(two.getPrice())));
                                    if (checkShouldChangeParent(mList, two.getId()) && parent != null) {
                                        parent.setClicked(true);
                                    }
                                }else {
                                    // In checkout mode an unusable good stays unticked and only a
                                    // notice is shown.
                                    Toast.makeText(mContext, "该商品已下架", Toast.LENGTH_SHORT).show();
                                }

                            }

                        }
                        madapter.notifyDataSetChanged();
                        calculatePrice();
                        if (checkIfAllSelcet(mList)) {
                            multiselect = true;
                            ascAllselectIv.setImageResource(R.drawable.ic_check_big);
                        } else {
                            multiselect = false;
                            ascAllselectIv.setImageResource(R.drawable.ic_uncheck_big);
                        }
                        break;
                    case R.id.item_cartgood_addlayout:
                        CartLevelTwo goodsBean = (CartLevelTwo) mList.get(position);
                        // The quantity goes to the server as the current value plus one; local
                        // state changes only in the success callback.
                        changeCartNo(goodsBean, goodsBean.getNum() + 1, position);
                        break;
                    case R.id.item_cartgood_minuslayout:
                        CartLevelTwo goodsBean1 = (CartLevelTwo) mList.get(position);
                        // The quantity never goes below 1 here; pressing minus at 1 sends no
                        // request.
                        if (goodsBean1.getNum() > 1) {
                            changeCartNo(goodsBean1, (goodsBean1.getNum() - 1), position);
                        }
                        break;
                }
            }
        });
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        ascCartRv.setAdapter(madapter);
        ascCartRv.setLayoutManager(manager);
        // expandAll shows the goods under every brand, so good rows get their own positions.
        madapter.expandAll();
    }

    /**
     * 修改购物车数量
     * @param goodsBean  商品对象
     * @param i          goodsBean.getNum()+1或者goodsBean.getNum()-1
     * @param position   点击位置
     */
    private void changeCartNo(final CartLevelTwo goodsBean, final int i, final int position) {
        // Sends the new quantity for this cart id with the stored token.
        Observable<ResponseEntity<Object>> observable = new Novate.NetworkApiBuilder(mContext).build().getRetrofit().create(UserApi.class).modifyCartno(Sp.getSp(mContext,"user").get("token"), goodsBean.getId(), i);
        RtHttp.with(mContext).setObservable(observable).subscriber(new ApiSubscriber<>(new SubscriberOnNextListener() {
            @Override
            public void onNext(Object o) {
                goodsBean.setNum(i);
                // Only goods already picked get a new snapshot and a new total. Unpicked goods
                // keep the new num on the bean, and it is read when they are ticked later.
                if (tempMap.containsKey(goodsBean.getId())){
                    tempMap.put(goodsBean.getId(),new TempGoodsBean(goodsBean.getId(),goodsBean.getNum(), Double.parseDouble(goodsBean.getPrice())));
                    calculatePrice();
                }
                // Only the changed row is redrawn, by the position captured at click time.
                madapter.notifyItemChanged(position);
            }
        }));
    }

    /**
     * Returns true when every brand is ticked. In checkout mode all-useless brands are skipped
     * because they cannot be ticked. A list with no brands returns true.
     */
    private boolean checkIfAllSelcet(List<MultiItemEntity> mList) {
        boolean flag=true;
        for (int i = 0; i < mList.size(); i++) {
            if (mList.get(i) instanceof CartLevelOne) {
                CartLevelOne one = (CartLevelOne) mList.get(i);
                if (status){
                    if (!one.isClicked()) {
                        flag = false;
                        break;
                    }
                }else {
                    if (!one.isClicked()&&!one.isAllUseless()){
                        flag = false;
                        break;
                    }
                }
            }
        }
        return flag;
    }

    /**
     * Finds the brand that holds id and returns false if any of its goods is unchecked in edit
     * mode, or any usable good is unchecked in checkout mode. If no brand holds id, it returns
     * true.
     */
    private boolean checkShouldChangeParent(List<MultiItemEntity> mList, int id) {
        boolean flag=true;
        for (int i = 0; i < mList.size(); i++) {
            if (mList.get(i) instanceof CartLevelOne) {
                CartLevelOne one = (CartLevelOne) mList.get(i);
                List<CartLevelTwo> subItems = one.getSubItems();
                if (subItems!=null&&subItems.size()>0){
                    for (int j = 0; j <subItems.size() ; j++) {
                        CartLevelTwo levelTwo = subItems.get(j);
                        if (levelTwo.getId()==id){
                            for (CartLevelTwo cartLevelTwo:subItems){
                                if (status){
                                    if (!cartLevelTwo.isChecked()) {
                                        flag=false;
                                        break;
                                    }
                                }else {
                                    if (!cartLevelTwo.isChecked()&&cartLevelTwo.getIs_sell()==1&&cartLevelTwo.getIs_del()==0&&cartLevelTwo.getIs_sku_del()==0) {
                                        flag=false;
                                        break;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        return flag;
    }

    @OnClick({R.id.asc_allselect_layout, R.id.asc_result_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.asc_allselect_layout:
                // The pressed state flips multiselect and the icon first, then multiSelect applies
                // the ticks.
                if (multiselect) {
                    ascAllselectIv.setImageResource(R.drawable.ic_uncheck_big);
                    multiselect = false;
                    multiSelect(false);
                } else {
                    multiselect = true;
                    ascAllselectIv.setImageResource(R.drawable.ic_check_big);
                    multiSelect(true);
                }
                break;
            case R.id.asc_result_tv:
                // In edit mode the bottom button deletes the picks; in checkout mode it needs at
                // least one pick.
                if (status){
                    deleteCartById();
                }else {
                    if (tempMap.size()==0){
                        Toast.makeText(mContext, "请选择商品", Toast.LENGTH_SHORT).show();
                    }else {
                        // The picks are copied into a list in map order and passed under "data" as
                        // parcelables for the confirmation screen.
                        ArrayList<TempGoodsBean> datas = new ArrayList<>();
                        for (Integer i:tempMap.keySet()){
                            datas.add(tempMap.get(i));
                        }
                        startActivity(new Intent(mContext,ConfirmOrderActivity.class).putParcelableArrayListExtra("data",datas));
                    }
                }
                break;
        }
    }

    private void deleteCartById() {
        // The key set is copied into a list for the request body. An empty map still sends a
        // request with no ids.
        Set<Integer> keys = tempMap.keySet();
        List<Integer> ids = new ArrayList<>();
        for (Integer i : keys) {
            ids.add(i);
        }
        Observable<ResponseEntity<Object>> observable = new Novate.NetworkApiBuilder(mContext).build().getRetrofit().create(UserApi.class).
                deleteCart(Sp.getSp(mContext,"user").get("token"), ids);
        RtHttp.with(mContext).setObservable(observable).subscriber(new ApiSubscriber<>(new SubscriberOnNextListener<ResponseEntity<Object>>() {
            @Override
            public void onNext(ResponseEntity<Object> o) {
                // After a successful delete the cart is reloaded, which clears the picks and the
                // all-select state.
                getCartList(Sp.getSp(mContext,"user").getInt("uid"));
            }
        }));
    }

    /**
     * Brands marked all-useless are ticked here only in edit mode. In checkout mode unusable goods are left
     * unchanged. Deselecting clears the whole map at once.
     */
    private void multiSelect(boolean isSelect) {
        for (MultiItemEntity entity:mList){
            if (entity instanceof CartLevelOne){
                CartLevelOne bean= (CartLevelOne) entity;
                // In checkout mode an all-useless brand keeps its current tick.
                if (status||!bean.isAllUseless()){
                    bean.setClicked(isSelect);
                }
                List<CartLevelTwo> subItems = bean.getSubItems();
                for (CartLevelTwo b:subItems){
                    if (status){
                        b.setChecked(isSelect);
                        if (isSelect){
                            // Entries already picked are left as they are, keeping their earlier
                            // snapshot.
                            if (!tempMap.containsKey(b.getId())){
                                tempMap.put(b.getId(),new TempGoodsBean(b.getId(),b.getNum(),Double.parseDouble(b.getPrice())));
                            }
                        }else {
                            tempMap.clear();
                        }
                    }else {
                        // In checkout mode unusable goods are skipped, so their checked state does
                        // not change.
                        if (b.getIs_sell()==1&&b.getIs_del()==0&&b.getIs_sku_del()==0){
                            b.setChecked(isSelect);
                            if (isSelect){
                                if (!tempMap.containsKey(b.getId())){
                                    tempMap.put(b.getId(),new TempGoodsBean(b.getId(),b.getNum(),Double.parseDouble(b.getPrice())));
                                }
                            }else {
                                tempMap.clear();
                            }
                        }
                    }
                }
            }
        }
        madapter.notifyDataSetChanged();
        calculatePrice();
    }
}
