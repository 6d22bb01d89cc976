/*
 * Drives the shopping cart, order confirmation, address management and online payment screens
 * under Robolectric against a local shop server, asserting on both the rendered views and the
 * server's stored data. Static helpers at the top wait for asynchronous loads (RecyclerView rows,
 * toasts) and read server state through blocking API calls or raw HTTP, so each test can act on
 * the UI and then check what was persisted. Several tests hand the Intent that one screen starts
 * to the next screen they open, following the cart → confirm → pay → result path. Tests that must
 * come back to a screen keep its ActivityController and call pause().resume() to make it reload.
 */
package com.mimevo.qualitygoods;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.mimevo.qualitygoods.aty.AddNewAddressActivity;
import com.mimevo.qualitygoods.aty.AddressManageActivity;
import com.mimevo.qualitygoods.aty.ConfirmOrderActivity;
import com.mimevo.qualitygoods.aty.MyOrderActivity;
import com.mimevo.qualitygoods.aty.PayResultActivity;
import com.mimevo.qualitygoods.aty.PayonlineActivity;
import com.mimevo.qualitygoods.aty.ShoppingCartActivity;
import com.mimevo.qualitygoods.aty.ZPDApplication;
import com.mimevo.qualitygoods.bean.AddressBean;
import com.mimevo.qualitygoods.bean.CartListBean;
import com.mimevo.qualitygoods.bean.OrderCreateBean;
import com.mimevo.qualitygoods.bean.TempGoodsBean;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static com.mimevo.qualitygoods.AppLauncher.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Issue 7: cart, confirm order, addresses, pay online and pay result against the shop server stand-in.
 * Seeded cart of 13800000000, newest first: 初禾 [面霜 189x3, 口红 (off sale)], 白鹿 [连衣裙 259], 奥森 [T恤 (style
 * deleted)], 北屿 [耳机 399x2], 安本 [手机 2019]: rows 0..10, brands at 0, 3, 5, 7, 9.
 */
public class CartCheckoutTest extends ShopTest {
    static final String TOKEN = "tk" + MOBILE;

    /** The view id (0: the row itself) of the row at pos, scrolled to and laid out. */
    static View row(RecyclerView rv, int pos, int id) {
        // Holders exist only for laid-out rows, so the list is scrolled first and the lookup is
        // retried until the row is bound.
        rv.scrollToPosition(pos);
        waitUntil(() -> rv.findViewHolderForAdapterPosition(pos) != null);
        View row = rv.findViewHolderForAdapterPosition(pos).itemView;
        return id == 0 ? row : row.findViewById(id);
    }

    /**
     * Waits for the exact item count, not just a non-empty adapter, so it also serves as a wait
     * for a reload to reach a new size (6 after a delete, 8 after an order).
     */
    static RecyclerView rows(Activity a, int id, int count) {
        RecyclerView rv = a.findViewById(id);
        waitUntil(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == count);
        return rv;
    }

    /**
     * Sets the text directly, with no key events, which is enough for screens that read the field
     * when saving.
     */
    static void type(Activity a, int id, String s) {
        ((EditText) a.findViewById(id)).setText(s);
    }

    /**
     * Only the most recent toast is compared, so a later toast would hide an earlier one; waiting
     * lets toasts raised after a server reply arrive.
     */
    static void toast(String s) {
        waitUntil(() -> s.equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * Reads the resource id the shadow drawable was created from, so check-box state can be
     * compared with R.drawable ids rather than pixels.
     */
    static int icon(View v) {
        return shadowOf(((ImageView) v).getDrawable()).getCreatedFromResId();
    }

    static List<CartListBean.GoodsBean> cartLines() {
        List<CartListBean.GoodsBean> out = new ArrayList<>();
        for (CartListBean b : api().getCartList(TOKEN, 0).toBlocking().first().getData()) out.addAll(b.getGoods());
        return out;
    }

    static List<AddressBean> addresses() {
        return api().getAddressList(TOKEN, 0).toBlocking().first().getData();
    }

    static String server(String method, String query) throws Exception {
        try (InputStream in = new URL("http://127.0.0.1:8787/" + method + "?" + query).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** Job 1: select a line, a brand, all; totals follow; quantities kept by the server, within stock; checkout. */
    @Test
    public void cartSelectsChangesQuantityAndChecksOut() {
        signIn(MOBILE);
        api().modifyCartno(TOKEN, 1, 30).toBlocking().first(); // the phone's whole stock
        ShoppingCartActivity cart = open(ShoppingCartActivity.class, null);
        RecyclerView rv = rows(cart, R.id.asc_cart_rv, 11);
        assertEquals("[初禾, >]", texts(row(rv, 0, 0)).toString());
        assertTrue(texts(row(rv, 2, 0)).contains("商品已下架"));
        assertTrue(texts(row(rv, 6, 0)).contains("该款式已下架"));
        // Checking out with nothing selected gives a toast, and next() stays null because no
        // activity is started.
        click(cart.findViewById(R.id.asc_result_tv));
        toast("请选择商品");
        assertNull(next(cart));
        // Row 2 is the off-sale lipstick; the tap is refused, so the total stays at the empty-cart
        // format "￥0.00".
        click(row(rv, 2, R.id.item_cartgood_checklayout));
        toast("该商品已下架");
        assertEquals("￥0.00", text(cart, R.id.asc_sum_tv));

        // Row 1 is the cream, 189 x 3 = 567; ticking 白鹿's brand row then adds its only line, the
        // 259 dress, giving 826.
        click(row(rv, 1, R.id.item_cartgood_checklayout));
        assertEquals("￥567.0", text(cart, R.id.asc_sum_tv));
        click(row(rv, 3, R.id.item_cartbrand_checklayout));
        assertEquals("￥826.0", text(cart, R.id.asc_sum_tv));
        // Adding goes through the server, so the total is polled until it reaches 189 x 4 + 259 =
        // 1015.
        click(row(rv, 1, R.id.item_cartgood_addlayout));
        waitUntil(() -> "￥1015.0".equals(text(cart, R.id.asc_sum_tv)));
        click(row(rv, 4, R.id.item_cartgood_minuslayout)); // at 1: stays
        click(row(rv, 10, R.id.item_cartgood_addlayout));
        toast("库存不足");
        // The refused increment leaves the row showing 30.
        assertTrue(texts(row(rv, 10, 0)).contains("30"));
        click(cart.findViewById(R.id.asc_allselect_layout));
        // Select all ticks only usable lines: 756 + 259 + 798 + 60570 = 62383; the off-sale and
        // deleted-style lines add nothing.
        assertEquals("￥62383.0", text(cart, R.id.asc_sum_tv)); // 189*4 + 259 + 399*2 + 2019*30
        assertEquals(4, cartLines().get(0).getNum());

        click(cart.findViewById(R.id.asc_result_tv));
        Intent intent = next(cart);
        assertEquals(ConfirmOrderActivity.class.getName(), intent.getComponent().getClassName());
        List<Integer> ids = new ArrayList<>();
        // Only the ids of the four usable lines reach the confirm screen; they are sorted because
        // the order in which the adapter collects them is not asserted.
        for (TempGoodsBean b : intent.<TempGoodsBean>getParcelableArrayListExtra("data")) ids.add(b.getId());
        ids.sort(null);
        assertEquals("[1, 2, 4, 6]", ids.toString());
    }

    /** Job 1: edit mode picks any line, unusable ones too, and deletes the picks. */
    @Test
    public void cartEditModeDeletesSelected() {
        signIn(MOBILE);
        ShoppingCartActivity cart = open(ShoppingCartActivity.class, null);
        RecyclerView rv = rows(cart, R.id.asc_cart_rv, 11);
        // The right title button toggles edit mode, and the bottom button turns into delete.
        click(cart.findViewById(R.id.vct_right_tv));
        assertEquals("删除所选", text(cart, R.id.asc_result_tv));
        // Ticks 初禾's whole brand, off-sale lipstick included, and then 奥森's only line; deleting
        // removes both brands: 11 − 3 − 2 = 6 rows and 3 lines left.
        click(row(rv, 0, R.id.item_cartbrand_checklayout));
        click(row(rv, 6, R.id.item_cartgood_checklayout));
        click(cart.findViewById(R.id.asc_result_tv));
        rows(cart, R.id.asc_cart_rv, 6);
        // The list is rebuilt after the delete; a count of 1 shows the divider is not added again
        // on each load.
        assertEquals(1, rv.getItemDecorationCount()); // one divider however often it loads
        assertEquals("[白鹿, >]", texts(row(rv, 0, 0)).toString());
        assertEquals(3, cartLines().size());
    }

    /** Job 1 rule: in edit mode "select all" ticks every brand, one whose lines are all unusable too. */
    @Test
    public void cartEditModeSelectAllStaysAllSelected() {
        signIn(MOBILE);
        ShoppingCartActivity cart = open(ShoppingCartActivity.class, null);
        RecyclerView rv = rows(cart, R.id.asc_cart_rv, 11);
        click(cart.findViewById(R.id.vct_right_tv));
        click(cart.findViewById(R.id.asc_allselect_layout));
        // Unticking and reticking the dress must put "select all" back into the ticked state.
        click(row(rv, 4, R.id.item_cartgood_checklayout));
        click(row(rv, 4, R.id.item_cartgood_checklayout));
        assertEquals(R.drawable.ic_check_big, icon(cart.findViewById(R.id.asc_allselect_iv)));
        // Row 5 is 奥森, whose only line has a deleted style; in edit mode it still counts as
        // selected.
        assertEquals(R.drawable.ic_check_big, icon(row(rv, 5, R.id.item_cart_brand_check_iv)));
        click(cart.findViewById(R.id.vct_right_tv)); // back to checkout: 奥森 has nothing to buy
        assertEquals(R.drawable.ic_uncheck_big, icon(row(rv, 5, R.id.item_cart_brand_check_iv)));
        assertEquals(R.drawable.ic_check_big, icon(row(rv, 7, R.id.item_cart_brand_check_iv)));
    }

    /**
     * Job 2 from the cart, job 3 picking: lines of two brands, the default address, another one picked, a remark,
     * createOrder makes one order per brand and takes the lines out of the cart, which shows so on return.
     */
    @Test
    public void confirmOrderFromCartCreatesOrders() throws Exception {
        signIn(MOBILE);
        // A controller is kept so the cart can be paused and resumed later, which makes it reload
        // after the order.
        ActivityController<ShoppingCartActivity> cc = Robolectric.buildActivity(ShoppingCartActivity.class).setup();
        ShoppingCartActivity cart = cc.get();
        RecyclerView rv = rows(cart, R.id.asc_cart_rv, 11);
        // Ticking 初禾's brand selects only the usable cream and announces that the off-sale line
        // was filtered out.
        click(row(rv, 0, R.id.item_cartbrand_checklayout));
        toast("已为您自动过滤下架商品");
        click(row(rv, 8, R.id.item_cartgood_checklayout));
        click(cart.findViewById(R.id.asc_result_tv));

        ConfirmOrderActivity confirm = open(ConfirmOrderActivity.class, next(cart));
        RecyclerView groups = rows(confirm, R.id.aco_order_rv, 2);
        // 567 for the cream plus 399 x 2 = 798 for the earphones gives 1365; the count line
        // reports 2, which is the number of lines, not the 5 pieces.
        assertEquals("1365.0", text(confirm, R.id.aco_sum_tv));
        assertEquals("一共2件商品", text(confirm, R.id.aco_goods_totaltv));
        assertEquals("王小优", text(confirm, R.id.aco_name_tv));
        // The first group shown is 北屿's, so groups are not in cart order.
        assertTrue(texts(row(groups, 0, 0)).containsAll(List.of("北屿", "降噪蓝牙耳机", "x 2", "798.0")));

        click(confirm.findViewById(R.id.aco_selectaddr_layout));
        Intent pick = next(confirm);
        AddressManageActivity manage = open(AddressManageActivity.class, pick);
        // Picking an address row finishes the manager with a result instead of opening the editor.
        click(row(rows(manage, R.id.aam_rv, 2), 1, R.id.item_addr_select_layout));
        assertTrue(manage.isFinishing());
        // The two activities were opened separately, so the manager's result is passed to the
        // confirm screen by hand with the same request Intent.
        shadowOf(confirm).receiveResult(pick, Activity.RESULT_OK, shadowOf(manage).getResultIntent());
        waitUntil(() -> "李小满".equals(text(confirm, R.id.aco_name_tv)));
        assertEquals("广东省 深圳市 科技园南路6号", text(confirm, R.id.aco_address_tv));
        // Rebinding the groups after the address changed must not stack a second divider on the
        // nested goods list.
        assertEquals(1, ((RecyclerView) row(groups, 0, R.id.item_co_goodrv)).getItemDecorationCount());

        ((EditText) row(groups, 0, R.id.item_co_messageet)).setText("请用顺丰");
        // The remark's row is moved out of view before submitting, checking that the typed text
        // survives the row being detached.
        row(groups, 1, 0); // the first row scrolls out of view
        click(confirm.findViewById(R.id.aco_submitorder_tv));
        waitUntil(() -> shadowOf(confirm).peekNextStartedActivity() != null);
        Intent pay = next(confirm);
        assertEquals(PayonlineActivity.class.getName(), pay.getComponent().getClassName());
        List<OrderCreateBean> orders = pay.getParcelableArrayListExtra("data");
        // One order per brand: two groups give two orders, each carrying the chosen receiver.
        assertEquals(2, orders.size());
        assertEquals("李小满", orders.get(0).getReceiver());
        assertTrue(server("orderDetail", "token=" + TOKEN + "&oid=" + orders.get(0).getId()).contains("请用顺丰"));
        // The cart had six buyable or unusable lines; the two ordered ones are gone, leaving 4.
        assertEquals(4, cartLines().size());

        cc.pause().resume();
        // After resume the cart reloads to 初禾 [lipstick], 白鹿, 奥森 and 安本, two rows each, 8 in all.
        rows(cart, R.id.asc_cart_rv, 8);
        assertEquals("[初禾, >]", texts(row(rv, 0, 0)).toString());
        assertEquals("[白鹿, >]", texts(row(rv, 2, 0)).toString());
    }

    /** Confirm order on a buy-now of goods 20 (399 each): buyoraddcart's cart_id, as the goods detail passes it. */
    static ConfirmOrderActivity buyNow(String token, int num) {
        // Builds the same form the goods detail sends; is_cart 0 means buy now, and the reply's
        // cart_id arrives as a string, hence parseInt.
        Map<String, Object> form = new HashMap<>();
        form.put("token", token);
        form.put("gid", 20);
        form.put("sku", "20#2001");
        form.put("num", num);
        form.put("is_cart", 0);
        int cartId = Integer.parseInt(api().buyoraddcart(form).toBlocking().first().getData().getCart_id());
        // The confirm screen takes the line as (cart id, quantity, unit price); its total must be
        // 399.0 x num, "798.0" for num 2.
        ArrayList<TempGoodsBean> list = new ArrayList<>(List.of(new TempGoodsBean(cartId, num, 399)));
        ConfirmOrderActivity confirm = open(ConfirmOrderActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                ConfirmOrderActivity.class).putParcelableArrayListExtra("data", list));
        rows(confirm, R.id.aco_order_rv, 1);
        assertEquals(String.valueOf(399.0 * num), text(confirm, R.id.aco_sum_tv));
        return confirm;
    }

    /** Job 2 from buy-now; no address is refused. */
    @Test
    public void buyNowWithoutAddressIsRefused() {
        signIn("13900000000");
        api().deleteAddress("tk13900000000", 3, 0).toBlocking().first();
        ConfirmOrderActivity confirm = buyNow("tk13900000000", 2);
        assertEquals(View.VISIBLE, confirm.findViewById(R.id.aco_address_tiptv).getVisibility());
        click(confirm.findViewById(R.id.aco_submitorder_tv));
        toast("请选择收货地址");
        assertNull(next(confirm));
    }

    /** Job 1 rule: the cart shown again after an order (buy-now here) starts with nothing selected, "select all" too. */
    @Test
    public void cartReloadAfterBuyNowClearsSelection() {
        signIn(MOBILE);
        ActivityController<ShoppingCartActivity> cc = Robolectric.buildActivity(ShoppingCartActivity.class).setup();
        ShoppingCartActivity cart = cc.get();
        rows(cart, R.id.asc_cart_rv, 11);
        // Selecting all first checks that the reload afterwards drops this selection.
        click(cart.findViewById(R.id.asc_allselect_layout));
        ConfirmOrderActivity confirm = buyNow(TOKEN, 1);
        click(confirm.findViewById(R.id.aco_submitorder_tv));
        waitUntil(() -> ZPDApplication.isrefreshCart);
        cc.pause().resume();
        waitUntil(() -> !ZPDApplication.isrefreshCart);
        assertEquals("￥0.00", text(cart, R.id.asc_sum_tv));
        assertEquals(R.drawable.ic_uncheck_big, icon(cart.findViewById(R.id.asc_allselect_iv)));
        click(cart.findViewById(R.id.asc_allselect_layout));
        // With the phone at its seeded quantity of 1, the usable lines total 567 + 259 + 798 +
        // 2019 = 3643; the bought-now earphones never entered the cart.
        assertEquals("￥3643.0", text(cart, R.id.asc_sum_tv));
    }

    /** Job 3 from the user centre: the list with the default tag; add and edit open the editor. */
    @Test
    public void addressListManages() {
        signIn(MOBILE);
        AddressManageActivity manage = open(AddressManageActivity.class, null);
        RecyclerView rv = rows(manage, R.id.aam_rv, 2);
        // The default address is listed first with its tag, gender and the region and detail
        // joined by spaces.
        assertTrue(texts(row(rv, 0, 0)).containsAll(List.of("默认", "王小优", "先生", "北京市 北京市 朝阳区 建国路88号1单元101")));
        assertFalse(texts(row(rv, 1, 0)).contains("默认"));
        click(manage.findViewById(R.id.vct_right_tv));
        // Adding opens the editor with no extras at all, while editing passes the row's
        // AddressBean as "data".
        assertNull(next(manage).getExtras());
        click(row(rv, 1, R.id.item_addr_edit_layout));
        assertEquals("李小满", next(manage).<AddressBean>getParcelableExtra("data").getReceiver());
    }

    /** Job 4: a new address through the region picker; empty receiver and invalid mobile refused. */
    @Test
    public void addAddressWithRegionPicker() {
        signIn(MOBILE);
        AddNewAddressActivity add = open(AddNewAddressActivity.class, null);
        // The region is validated first: saving an empty form complains about the address, not the
        // name.
        click(add.findViewById(R.id.aana_save_tv));
        toast("请选择收货地址");
        click(add.findViewById(R.id.aana_choosezone_layout));
        View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // The picker's lists are collected depth-first in view order: province first and district
        // third.
        List<ListView> lists = all(picker, ListView.class, new ArrayList<>());
        lists.get(0).performItemClick(null, 2, 0); // 浙江省
        lists.get(2).performItemClick(null, 1, 0); // 杭州市 西湖区
        // The second Button found in the dialog is the confirm button.
        all(picker, Button.class, new ArrayList<>()).get(1).performClick(); // 确定
        assertEquals("浙江省杭州市西湖区", text(add, R.id.aana_zone_tv));
        type(add, R.id.aana_address_et, "文三路1号");
        type(add, R.id.aana_phone_et, "13700000000");
        click(add.findViewById(R.id.aana_save_tv));
        // With region, detail and phone filled, the missing receiver is reported next; a 7-digit
        // mobile is refused after that.
        toast("请填写收货人姓名");
        type(add, R.id.aana_name_et, "陈一");
        type(add, R.id.aana_phone_et, "1370000");
        click(add.findViewById(R.id.aana_save_tv));
        toast(add.getString(R.string.pls_input_valid_mobile));
        // None of the refused saves reached the server.
        assertEquals(2, addresses().size());

        type(add, R.id.aana_phone_et, "13700000000");
        click(add.findViewById(R.id.aana_female_layout));
        click(add.findViewById(R.id.aana_setdefault_layout));
        click(add.findViewById(R.id.aana_save_tv));
        waitUntil(add::isFinishing);
        // The new default address comes first in the list; the check covers female gender,
        // default_state 1 and the district code and name taken from the picker.
        AddressBean a = addresses().get(0);
        assertEquals("陈一 女士 1 330106 西湖区", a.getReceiver() + " " + a.getGender() + " " + a.getDefault_state()
                + " " + a.getDistrict() + " " + a.getDistrict_name());
        assertEquals(3, addresses().size());
    }

    /**
     * Pre-order walk that does not descend into a matching view; it fills and returns the caller's
     * list.
     */
    static <T> List<T> all(View v, Class<T> c, List<T> out) {
        if (c.isInstance(v)) out.add(c.cast(v));
        else if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) all(((ViewGroup) v).getChildAt(i), c, out);
        return out;
    }

    /** Job 4: edit an address from the list, the list shows it; then delete it. */
    @Test
    public void editAndDeleteAddress() {
        signIn(MOBILE);
        ActivityController<AddressManageActivity> mc = Robolectric.buildActivity(AddressManageActivity.class).setup();
        AddressManageActivity manage = mc.get();
        RecyclerView rv = rows(manage, R.id.aam_rv, 2);
        click(row(rv, 1, R.id.item_addr_edit_layout));
        AddNewAddressActivity edit = open(AddNewAddressActivity.class, next(manage));
        assertEquals("编辑地址", text(edit, R.id.vct_title_tv));
        // The editor's title and region text are filled from the passed AddressBean.
        assertEquals("广东省深圳市南山区", text(edit, R.id.aana_zone_tv));
        type(edit, R.id.aana_name_et, "李满满");
        click(edit.findViewById(R.id.aana_save_tv));
        waitUntil(edit::isFinishing);
        // Resuming the manager makes it reload so that the edited name appears.
        mc.pause().resume();
        waitUntil(() -> texts(row(rv, 1, 0)).contains("李满满"));
        // Changing only the name keeps the stored district code.
        assertEquals("440305", addresses().get(1).getDistrict());

        click(row(rv, 1, R.id.item_addr_edit_layout));
        AddNewAddressActivity del = open(AddNewAddressActivity.class, next(manage));
        // Deleting is done from the editor, which finishes; after the reload the list has 1 row.
        click(del.findViewById(R.id.aana_delete_layout));
        waitUntil(del::isFinishing);
        mc.pause().resume();
        rows(manage, R.id.aam_rv, 1);
    }

    /** An order of 初禾's cream (567, no freight) opened on the pay screen as confirm order opens it. */
    static PayonlineActivity payScreen() {
        signIn(MOBILE);
        List<OrderCreateBean> orders = api().createOrder(TOKEN, "[{\"cart_arr\":[6],\"buyer_remark\":\"\"}]", 1)
                .toBlocking().first().getData();
        PayonlineActivity pay = open(PayonlineActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                PayonlineActivity.class).putParcelableArrayListExtra("data", new ArrayList<>(orders)));
        assertEquals("567.0", text(pay, R.id.ap_paymoney_tv));
        assertEquals("王小优", text(pay, R.id.ap_userinfo_onetv));
        // Choosing Alipay starts the payment at once; the callers then wait for its toast.
        click(pay.findViewById(R.id.ap_alipay_layout));
        return pay;
    }

    /** Job 5: the billing stand-in answers unpaid; the screen says so and the order stays unpaid. */
    @Test
    public void payOnlineUnpaid() {
        PayonlineActivity pay = payScreen();
        toast("支付失败");
        // On failure the pay screen stays open, and the server keeps the order at state 0.
        assertFalse(pay.isFinishing());
        OrderCreateBean order = pay.getIntent().<OrderCreateBean>getParcelableArrayListExtra("data").get(0);
        assertEquals(0, api().orderDetail(TOKEN, order.getId()).toBlocking().first().getData().getState());
    }

    /** Job 6: a paid answer (set by the test only) leads to the result screen; it opens the orders to ship. */
    @Test
    public void payResultAfterPaid() {
        // With the static flag on, PayTask reports a paid result.
        PayTask.paidForTests = true; // ShopTest sets it back
        PayonlineActivity pay = payScreen();
        toast("支付成功");
        Intent intent = next(pay);
        assertEquals(PayResultActivity.class.getName(), intent.getComponent().getClassName());
        PayResultActivity result = open(PayResultActivity.class, intent);
        assertEquals("实付：￥567.0", text(result, R.id.apr_totalmoney_tv));
        assertEquals("王小优", text(result, R.id.apr_receiverinfo_tv));
        click(result.findViewById(R.id.apr_checkorder_tv));
        Intent orders = next(result);
        assertEquals(MyOrderActivity.class.getName(), orders.getComponent().getClassName());
        // The result screen's orders button opens MyOrderActivity at tab 2.
        assertEquals(2, orders.getIntExtra("tabpos", 0));
    }

    /** Jobs 5 and 6: orders of 0.10 and 0.20, as createOrder answers decimal prices (the seeded ones are whole). */
    @Test
    public void payAndResultAddDecimalPricesExactly() {
        signIn(MOBILE);
        PayTask.paidForTests = true; // ShopTest sets it back
        // Builds orders as createOrder's JSON would, with prices as decimal strings; the second
        // order has no receiver.
        ArrayList<OrderCreateBean> orders = new ArrayList<>(Arrays.asList(new Gson().fromJson(
                "[{\"id\":1,\"tot_price\":\"0.10\",\"receiver\":\"王小优\"},{\"id\":2,\"tot_price\":\"0.20\"}]", OrderCreateBean[].class)));
        PayonlineActivity pay = open(PayonlineActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                PayonlineActivity.class).putParcelableArrayListExtra("data", orders));
        // The totals are added without double rounding error: 0.10 + 0.20 shows as "0.3", where
        // plain double addition gives 0.30000000000000004.
        assertEquals("0.3", text(pay, R.id.ap_paymoney_tv));
        click(pay.findViewById(R.id.ap_alipay_layout));
        toast("支付成功");
        // The result screen shows the same exact sum that the pay screen passed to it.
        assertEquals("实付：￥0.3", text(open(PayResultActivity.class, next(pay)), R.id.apr_totalmoney_tv));
    }
}
