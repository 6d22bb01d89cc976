/*
 * Drives the order screens under Robolectric against the shop server: the order list by state tab,
 * detail, cancelling with a reason, cancel progress, deleting, confirming receipt, logistics,
 * evaluation and paying. ordersTab opens the order list at a tab and hands back that tab's list
 * through shownList, which reaches the pager's current fragment and waits for rows. row scrolls a
 * position into view and returns its item view, and confirmDialog checks the latest
 * MaterialDialog's text and presses its positive button. After a UI action, detail asks the API
 * for the order so the test can read the state the server kept. The picture helpers write PNG
 * files into the public pictures folder and add them to an evaluation row through the image
 * picker, passing the picker's result back by hand.
 */
package com.mimevo.qualitygoods;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.ui.ImagePreviewDelActivity;
import com.meiqia.meiqiasdk.activity.MQConversationActivity;
import com.mimevo.qualitygoods.aty.CancleOrderActivity;
import com.mimevo.qualitygoods.aty.ConfirmReceiveActivity;
import com.mimevo.qualitygoods.aty.EvaluateGoodActivity;
import com.mimevo.qualitygoods.aty.GoodsDetailActivity;
import com.mimevo.qualitygoods.aty.MyOrderActivity;
import com.mimevo.qualitygoods.aty.OrderDetailActivity;
import com.mimevo.qualitygoods.aty.ProgressCancleOActivity;
import com.mimevo.qualitygoods.aty.TrackLogisticsActivity;
import com.mimevo.qualitygoods.bean.OrderDetailBean;
import com.mimevo.qualitygoods.net.ResponseEntity;
import com.mimevo.qualitygoods.util.Sp;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

import static com.mimevo.qualitygoods.AppLauncher.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Issue 8: my orders by state, detail, cancel, cancel progress, delete, confirm receipt, logistics, evaluate, pay. */
public class OrderTest extends ShopTest {

    /**
     * Opens a screen whose intent carries a single int extra.
     */
    private static <T extends Activity> T open(Class<T> cls, String key, int value) {
        return open(cls, new Intent(RuntimeEnvironment.getApplication(), cls).putExtra(key, value));
    }

    /** My orders opened at a tab, as the user centre opens it; returns the shown tab's list once loaded. */
    private static RecyclerView ordersTab(int tabpos) {
        // The tests use tab 0 for all orders, 1 for unpaid, 3 for to be received and 4 for to be
        // evaluated, going by the rows they find there.
        return shownList(open(MyOrderActivity.class, "tabpos", tabpos));
    }

    private static RecyclerView shownList(MyOrderActivity aty) {
        ViewPager pager = aty.findViewById(R.id.amo_vp);
        // Asks the pager's adapter for the fragment on the current page to reach its list.
        Fragment frag = (Fragment) pager.getAdapter().instantiateItem(pager, pager.getCurrentItem());
        RecyclerView rv = frag.getView().findViewById(R.id.fragment_order_rv);
        // A tab with no rows never meets this wait, so it suits only tabs that hold orders.
        waitUntil(() -> !rowsOf(rv).isEmpty());
        return rv;
    }

    @SuppressWarnings("unchecked")
    private static List<Object> rowsOf(RecyclerView rv) {
        // Unchecked cast: the list is assumed to use a BaseQuickAdapter, and getData leaves out
        // the footer.
        return ((BaseQuickAdapter<Object, ?>) rv.getAdapter()).getData();
    }

    private static View row(RecyclerView rv, int position) {
        // A holder exists only for a laid-out position, so the row is scrolled in and awaited
        // before its view is returned.
        rv.scrollToPosition(position);
        waitUntil(() -> rv.findViewHolderForAdapterPosition(position) != null);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    private static void confirmDialog(String content) {
        // The cast fails if the latest dialog is not a MaterialDialog.
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals(content, dialog.getContentView().getText().toString());
        click(dialog.getActionButton(DialogAction.POSITIVE));
    }

    private static ResponseEntity<OrderDetailBean> detail(int oid) {
        // Reads the order as the server now has it, with the same token form as the sign-in.
        return api().orderDetail("tk" + MOBILE, oid).toBlocking().first();
    }

    @Test
    public void myOrdersListEachStateTabPagedWithItsButtons() {
        signIn(MOBILE);
        RecyclerView all = ordersTab(0);
        // First page of 10. Position 10 is the footer, and showing it loads the remaining 8, 18 in
        // all.
        assertEquals(10, rowsOf(all).size());
        row(all, 10);
        waitUntil(() -> rowsOf(all).size() == 18);
        // closed unpaid (state 20): no buttons, not the look of a row recycled from another state
        assertEquals(Arrays.asList("订单号：", "QG2024142542", "交易关闭", "滋润唇膏", "02 豆沙", "实付：￥", "99.00"), texts(row(all, 5)));

        // the 待付款 tab, tapped
        MyOrderActivity aty = (MyOrderActivity) all.getContext();
        // find returns the view that shows the tab text. The loop below climbs to the nearest
        // parent with a click listener, since the text view may not take taps itself.
        View tab = find(aty.findViewById(R.id.amo_indicator), "待付款");
        while (!tab.hasOnClickListeners()) tab = (View) tab.getParent();
        click(tab);
        RecyclerView unpaid = shownList(aty);
        // Two orders await payment.
        assertEquals(2, rowsOf(unpaid).size());
        List<String> first = texts(row(unpaid, 0));
        assertTrue(first.toString(), first.containsAll(Arrays.asList("QG2024007919", "待付款", "取消订单", "付款", "1499.00")));
        // two goods: two pictures, no title block
        View second = row(unpaid, 1);
        assertTrue(texts(second).containsAll(Arrays.asList("QG2024015838", "637.00")));
        // With two goods the title block is hidden and the second picture is shown instead.
        assertEquals(View.GONE, second.findViewById(R.id.item_orderintro_layout).getVisibility());
        assertEquals(View.VISIBLE, second.findViewById(R.id.item_order_twoimgiv).getVisibility());

        RecyclerView toReceive = ordersTab(3);
        assertEquals(2, rowsOf(toReceive).size());
        assertTrue(texts(row(toReceive, 0)).containsAll(Arrays.asList("待收货", "追踪物流", "确认收货")));
        click(row(toReceive, 0));
        // Tapping the whole row opens the detail for order 5.
        assertEquals(5, next((Activity) toReceive.getContext()).getIntExtra("id", -1));
    }

    @Test
    public void nextPageThatFailsIsOfferedAgainAndNotSkipped() {
        signIn(MOBILE);
        RecyclerView all = ordersTab(0);
        // the session has run out when the next page is asked for
        signIn("13700000000");
        row(all, 10);
        // Rather than dropping the footer, the failed load leaves it at position 10 with the retry
        // text.
        waitUntil(() -> texts(row(all, 10)).contains("加载失败，请点我重试"));
        signIn(MOBILE);
        // Signed in again, a tap on the footer retries page 2, and 10 plus 8 rows prove it was not
        // skipped.
        click(row(all, 10));
        waitUntil(() -> rowsOf(all).size() == 18);
    }

    @Test
    public void orderOfFourGoodsShowsThreePicturesOnARecycledCard() {
        signIn(MOBILE);
        // two styles each of a phone and a charger of one brand
        StringBuilder carts = new StringBuilder();
        // Each sku string begins with the goods id, and substring(0, 1) reads it, which works only
        // for one-digit ids: two styles of goods 1 and two of goods 6.
        for (String sku : new String[]{"1#101#111", "1#101#112", "6#601", "6#602"}) {
            Map<String, Object> form = new HashMap<>();
            form.put("token", "tk" + MOBILE);
            form.put("gid", Integer.parseInt(sku.substring(0, 1)));
            form.put("sku", sku);
            form.put("num", 1);
            form.put("is_cart", 0);
            // The returned cart ids are joined with commas, with no comma before the first, for
            // example "a,b,c,d".
            carts.append(carts.length() == 0 ? "" : ",").append(api().buyoraddcart(form).toBlocking().first().getData().getCart_id());
        }
        // All four cart ids go into one order.
        api().createOrder("tk" + MOBILE, "[{\"cart_arr\":[" + carts + "]}]", 1).toBlocking().first();
        RecyclerView all = ordersTab(0);
        // down the page and back: the newest order is bound again on a card of another order
        row(all, 9);
        View four = row(all, 0);
        // The four goods of the new order add up to 4236.00.
        assertTrue(texts(four).containsAll(Arrays.asList("待付款", "4236.00")));
        assertEquals(View.VISIBLE, four.findViewById(R.id.item_order_twoimgiv).getVisibility());
        // Four goods show both the two-picture and the three-picture views.
        assertEquals(View.VISIBLE, four.findViewById(R.id.item_order_threeimgiv).getVisibility());
    }

    /** Chooses a line in the option picker now shown and confirms it. */
    private static void pick(int position) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        ListView list = (ListView) find(dialog.getWindow().getDecorView(), ListView.class);
        // Selects the line by position without a view, as the list takes no row view here.
        list.performItemClick(null, position, position);
        // The confirm button is taken as the second child of the first Button's parent, so this
        // depends on the picker's button order.
        Button submit = (Button) ((ViewGroup) find(dialog.getWindow().getDecorView(), Button.class).getParent()).getChildAt(1);
        click(submit);
    }

    @Test
    public void orderDetailShowsOrderByStateAndOpensGoodsBrandChatAndCall() {
        signIn(MOBILE);
        // The chat intent below must carry "1" as its customised id, matching the uid stored here.
        Sp.getSp(RuntimeEnvironment.getApplication(), "user").putInt("uid", 1);
        OrderDetailActivity shipped = open(OrderDetailActivity.class, "id", 4);
        RecyclerView goods = shipped.findViewById(R.id.aod_order_rv);
        // Order 4 holds two goods; the wait also covers the adapter not being set yet.
        waitUntil(() -> goods.getAdapter() != null && goods.getAdapter().getItemCount() == 2);
        assertTrue(text(shipped, R.id.aod_headertv).startsWith("卖家已发货"));
        // A shipped order shows the logistics block with its latest trace line.
        assertEquals(View.VISIBLE, shipped.findViewById(R.id.aod_logistics_layout).getVisibility());
        assertEquals("【北京】快件派送中，派送员 张师傅 13700000000", text(shipped, R.id.aod_logistics_infotv));
        // Receiver, phone, address, brand, order number and total are compared as one list so that
        // a failure shows every field. The total prints here as 2898.0.
        assertEquals(Arrays.asList("王小优", "13800000000", "北京市北京市朝阳区建国路88号1单元101", "南山", "QG2024031676", "2898.0"),
                Arrays.asList(text(shipped, R.id.aod_user_nametv), text(shipped, R.id.aod_user_mobiletv), text(shipped, R.id.aod_user_addresstv),
                        text(shipped, R.id.aod_brandtv), text(shipped, R.id.aod_orderno_tv), text(shipped, R.id.aod_total_tv)));
        View speaker = row(goods, 1);
        // The second goods row of the shipped order shows the goods-change text.
        assertEquals(View.VISIBLE, speaker.findViewById(R.id.item_orderdetailrv_goodchangetv).getVisibility());
        click(speaker);
        // Tapping it opens goods 10, and the brand block below opens bid 17.
        assertEquals(10, next(shipped).getIntExtra("gid", -1));
        click(shipped.findViewById(R.id.aod_brand_layout));
        assertEquals(17, next(shipped).getIntExtra("bid", -1));
        click(shipped.findViewById(R.id.aod_onlineservice_tv));
        Intent chat = next(shipped);
        assertEquals(MQConversationActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("1", chat.getStringExtra(MQConversationActivity.CUSTOMIZED_ID));
        // The call permission is granted first so that the tap goes through the dialog and starts
        // the call.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        click(shipped.findViewById(R.id.aod_phoneservice_tv));
        confirmDialog("4000000000");
        Intent call = next(shipped);
        assertEquals(Intent.ACTION_CALL, call.getAction());
        // Confirming the dialog starts ACTION_CALL on a tel: URI of the number the dialog showed.
        assertEquals("tel:4000000000", call.getDataString());

        // Order 8 is cancelled: one goods, no logistics block and no goods-change text.
        OrderDetailActivity cancelled = open(OrderDetailActivity.class, "id", 8);
        RecyclerView goods8 = cancelled.findViewById(R.id.aod_order_rv);
        waitUntil(() -> goods8.getAdapter() != null && goods8.getAdapter().getItemCount() == 1);
        assertTrue(text(cancelled, R.id.aod_headertv).contains("已取消订单"));
        assertEquals(View.GONE, cancelled.findViewById(R.id.aod_logistics_layout).getVisibility());
        assertEquals(View.GONE, row(goods8, 0).findViewById(R.id.item_orderdetailrv_goodchangetv).getVisibility());
        assertEquals("方物", text(cancelled, R.id.aod_brandtv));

        // opened without an order id, the screen closes
        assertTrue(open(OrderDetailActivity.class, null).isFinishing());
    }

    @Test
    public void cancelUnpaidFromListAndToBeShippedWithAReason() {
        signIn(MOBILE);
        CancleOrderActivity aty = open(CancleOrderActivity.class, "oid", 3);
        // no reason chosen yet: nothing is sent
        click(aty.findViewById(R.id.aco_commit_tv));
        // With no reason chosen, the tap starts nothing.
        assertNull(next(aty));
        // Each pass taps the selector again until the latest dialog holds a ListView. Earlier
        // passes can meet only the loading dialog while the reasons are fetched.
        waitUntil(() -> {
            click(aty.findViewById(R.id.aco_select_layout));
            Dialog d = ShadowDialog.getLatestDialog(); // the picker, not the loading dialog of the reasons
            return d != null && find(d.getWindow().getDecorView(), ListView.class) != null;
        });
        // The third reason in the picker.
        pick(2);
        assertEquals("卖家缺货", text(aty, R.id.aco_reason_tv));
        click(aty.findViewById(R.id.aco_commit_tv));
        // The screen closes after a successful submit and opens the progress screen for order 3.
        waitUntil(aty::isFinishing);
        Intent progress = next(aty);
        assertEquals(ProgressCancleOActivity.class.getName(), progress.getComponent().getClassName());
        assertEquals(3, progress.getIntExtra("oid", -1));
        // The server keeps the cancelled paid order at state 10.
        assertEquals(10, detail(3).getData().getState());
        ProgressCancleOActivity steps = open(ProgressCancleOActivity.class, progress);
        RecyclerView rv = steps.findViewById(R.id.apco_rv);
        waitUntil(() -> rv.getAdapter().getItemCount() == 1);
        // Text 1 of the only progress step includes the chosen reason.
        assertTrue(texts(row(rv, 0)).toString(), texts(row(rv, 0)).get(1).contains("卖家缺货"));

        RecyclerView unpaid = ordersTab(1);
        // The first button on an unpaid row cancels after confirmation. The list drops from 2 rows
        // to 1 and order 1 goes to state 5.
        click(row(unpaid, 0).findViewById(R.id.item_orderfirst_tv));
        confirmDialog("是否取消订单");
        waitUntil(() -> rowsOf(unpaid).size() == 1);
        assertEquals(5, detail(1).getData().getState());
    }

    @Test
    public void cancelProgressListsTheOrdersStepsNewestFirst() {
        signIn(MOBILE);
        RecyclerView all = ordersTab(0);
        // The order is found by scanning row texts for its number rather than relying on a fixed
        // position.
        int pos = 0;
        while (!texts(row(all, pos)).contains("QG2024134623")) pos++;
        View cancelling = row(all, pos);
        assertTrue(texts(cancelling).containsAll(Arrays.asList("取消中", "退款进度")));
        // On an order being cancelled, the second button opens the refund progress for oid 17,
        // whose single step is the submitted request.
        click(cancelling.findViewById(R.id.item_ordersecond_tv));
        Intent intent = next((Activity) all.getContext());
        assertEquals(17, intent.getIntExtra("oid", -1));
        ProgressCancleOActivity one = open(ProgressCancleOActivity.class, intent);
        RecyclerView rv = one.findViewById(R.id.apco_rv);
        waitUntil(() -> rv.getAdapter().getItemCount() == 1);
        assertTrue(texts(row(rv, 0)).contains("您的取消申请已提交，等待商家处理"));

        // Order 9 has three steps, newest first: the refund at row 0 and the submitted request at
        // row 2.
        ProgressCancleOActivity three = open(ProgressCancleOActivity.class, "oid", 9);
        RecyclerView rv3 = three.findViewById(R.id.apco_rv);
        waitUntil(() -> rv3.getAdapter().getItemCount() == 3);
        assertTrue(texts(row(rv3, 0)).contains("退款已到账"));
        assertTrue(texts(row(rv3, 2)).contains("您的取消申请已提交"));
        // Text 0 of a step is its time, in yyyy-MM-dd HH:mm:ss form.
        assertTrue(texts(row(rv3, 2)).get(0).matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
    }

    @Test
    public void deleteOrderAfterTheConfirmDialogLeavesTheList() {
        signIn(MOBILE);
        RecyclerView toEvaluate = ordersTab(4);
        // Order 6 is the only one to be evaluated.
        assertEquals(1, rowsOf(toEvaluate).size());
        click(row(toEvaluate, 0).findViewById(R.id.item_ordersecond_tv));
        confirmDialog("是否删除订单");
        waitUntil(() -> rowsOf(toEvaluate).isEmpty());
        // Once deleted, the detail call answers that the order does not exist.
        assertEquals("订单不存在", detail(6).getMsg());

        // a finished order, from the "all" tab; the dialog's "no" keeps it
        RecyclerView all = ordersTab(0);
        row(all, 10);
        // One order fewer than the 18 before, so 17 rows once the second page is in.
        waitUntil(() -> rowsOf(all).size() == 17);
        int pos = 0;
        while (!texts(row(all, pos)).contains("已完成")) pos++;
        View done = row(all, pos);
        click(done.findViewById(R.id.item_ordersecond_tv));
        // The dialog's negative button keeps the order: state 4 is unchanged.
        click(((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.NEGATIVE));
        assertEquals(4, detail(7).getData().getState());
        click(done.findViewById(R.id.item_ordersecond_tv));
        confirmDialog("是否删除订单");
        // Deletion is awaited through the detail call, which stops answering with code 1.
        waitUntil(() -> detail(7).getCode() != 1);
    }

    @Test
    public void confirmReceiptMovesTheOrderToBeEvaluated() {
        signIn(MOBILE);
        RecyclerView toReceive = ordersTab(3);
        // On a row to be received, the second button confirms receipt.
        click(row(toReceive, 1).findViewById(R.id.item_ordersecond_tv));
        confirmDialog("是否确认收货");
        Activity list = (Activity) toReceive.getContext();
        // The receipt screen opens only after the server has answered, so peekNext is polled
        // before next reads the intent.
        waitUntil(() -> AppLauncher.peekNext(list) != null);
        Intent confirm = next(list);
        assertEquals(ConfirmReceiveActivity.class.getName(), confirm.getComponent().getClassName());
        assertEquals(4, confirm.getIntExtra("oid", -1));
        // Order 4 moves to state 3, and the to-be-evaluated tab now has two rows.
        assertEquals(3, detail(4).getData().getState());
        assertEquals(2, rowsOf(ordersTab(4)).size());

        ConfirmReceiveActivity done = open(ConfirmReceiveActivity.class, confirm);
        // The receipt screen leads straight on to evaluation.
        click(done.findViewById(R.id.acr_evaluate_tv));
        assertEquals(EvaluateGoodActivity.class.getName(), next(done).getComponent().getClassName());
    }

    @Test
    public void trackLogisticsShowsTraceOrOnlyCarrierBeforeAnyTrace() {
        signIn(MOBILE);
        RecyclerView toReceive = ordersTab(3);
        // On a row to be received, the first button opens logistics for order 5.
        click(row(toReceive, 0).findViewById(R.id.item_orderfirst_tv));
        Intent intent = next((Activity) toReceive.getContext());
        assertEquals(5, intent.getIntExtra("id", -1));
        TrackLogisticsActivity noTrace = open(TrackLogisticsActivity.class, intent);
        waitUntil(() -> text(noTrace, R.id.atl_num_tv).equals("SF1000006170"));
        assertEquals("顺丰速运", text(noTrace, R.id.atl_company_tv));
        // With no trace, only the carrier and the tracking number are shown, and the timeline list
        // gets no adapter.
        assertNull(((RecyclerView) noTrace.findViewById(R.id.atl_timeline_tv)).getAdapter());

        TrackLogisticsActivity traced = open(TrackLogisticsActivity.class, "id", 4);
        RecyclerView rv = traced.findViewById(R.id.atl_timeline_tv);
        waitUntil(() -> rv.getAdapter() != null);
        assertEquals("SF1000004936", text(traced, R.id.atl_num_tv));
        // Order 4 has four trace entries, the newest at row 0 and the first pickup at row 3.
        assertEquals(4, rv.getAdapter().getItemCount());
        assertTrue(texts(row(rv, 0)).contains("【北京】快件派送中，派送员 张师傅 13700000000"));
        assertTrue(texts(row(rv, 3)).contains("【深圳】顺丰已揽收"));
    }

    @Test
    public void longTraceScrolledKeepsEachRowsLinesAndDotAndDetailTotalKeepsCents() {
        // This other account owns order 21, which has 12 trace entries.
        signIn("13900000000");
        TrackLogisticsActivity aty = open(TrackLogisticsActivity.class, "id", 21);
        RecyclerView rv = aty.findViewById(R.id.atl_timeline_tv);
        waitUntil(() -> rv.getAdapter() != null);
        assertEquals(12, rv.getAdapter().getItemCount());
        // to the end and back up row by row: rows are bound again on views of other positions
        row(rv, 11);
        for (int pos = 0; pos < 12; pos++) {
            View row = row(rv, pos);
            // The top row hides its upper line and the bottom row its lower one, by INVISIBLE
            // rather than GONE. Every bind has to set both, or a recycled row would keep the old
            // state.
            assertEquals(pos == 0 ? View.INVISIBLE : View.VISIBLE, row.findViewById(R.id.ioll_header_line).getVisibility());
            assertEquals(pos == 11 ? View.INVISIBLE : View.VISIBLE, row.findViewById(R.id.ioll_footer_line).getVisibility());
            // Only the newest dot is main_color and the rest are gray_9999; the dot colour is read
            // from its GradientDrawable.
            assertEquals(ContextCompat.getColor(aty, pos == 0 ? R.color.main_color : R.color.gray_9999),
                    ((GradientDrawable) row.findViewById(R.id.ioll_dot_tv).getBackground()).getColor().getDefaultColor());
        }

        // goods 26.88 and freight 10.00
        OrderDetailActivity detail = open(OrderDetailActivity.class, "id", 21);
        waitUntil(() -> !text(detail, R.id.aod_orderno_tv).isEmpty());
        // 26.88 plus 10.00 gives 36.88, printed with both decimal places.
        assertEquals("36.88", text(detail, R.id.aod_total_tv));
    }

    private static File picture(String name) throws Exception {
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        // The folder may not exist yet on the emulated storage.
        pictures.mkdirs();
        // Returns the file so a test can delete it later.
        return Files.write(new File(pictures, name).toPath(), PNG).toFile();
    }

    /** The row's add tile, then 相册, then the named picture in the picker stand-in. */
    private static void addPicture(EvaluateGoodActivity aty, View row, String name) {
        RecyclerView pics = row.findViewById(R.id.item_aeg_addpic_rv);
        // Idles the main looper so the pictures list has laid out its tiles before the last one is
        // taken.
        shadowOf(Looper.getMainLooper()).idle();
        // The last tile is the add tile.
        click(pics.getChildAt(pics.getChildCount() - 1));
        ListView choices = (ListView) find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ListView.class);
        // Index 1 is the second choice of the dialog.
        choices.performItemClick(null, 1, 1);
        Intent pick = next(aty);
        ImageGridActivity grid = open(ImageGridActivity.class, pick);
        ListView files = (ListView) find(grid.getWindow().getDecorView(), ListView.class);
        // Scans the picker's items by file name for the picture.
        int pos = 0;
        while (!((File) files.getAdapter().getItem(pos)).getName().equals(name)) pos++;
        files.performItemClick(null, pos, pos);
        // The picker may close by itself after the choice; if it does not, its first Button
        // confirms.
        if (!grid.isFinishing()) click(find(grid.getWindow().getDecorView(), Button.class));
        // The picker's result is passed back to the evaluation screen as its activity result.
        shadowOf(aty).receiveResult(pick, shadowOf(grid).getResultCode(), shadowOf(grid).getResultIntent());
    }

    private static EvaluateGoodActivity evaluate(int oid, int rows) {
        EvaluateGoodActivity aty = open(EvaluateGoodActivity.class, "oid", oid);
        RecyclerView rv = aty.findViewById(R.id.aeg_evaluate_rv);
        // Waits until every goods line of the order has its row.
        waitUntil(() -> rv.getAdapter().getItemCount() == rows);
        return aty;
    }

    @Test
    public void evaluateWithStarsTextAndAPictureShowsOnGoodsDetail() throws Exception {
        signIn(MOBILE);
        // Written before the picker opens so that it lists the file.
        picture("shirt.png");
        // Order 6 has three goods lines; the first is the shirt.
        EvaluateGoodActivity aty = evaluate(6, 3);
        View shirt = row(aty.findViewById(R.id.aeg_evaluate_rv), 0);
        ((MaterialRatingBar) shirt.findViewById(R.id.item_aeg_ratingbar)).setRating(3);
        ((EditText) shirt.findViewById(R.id.item_aeg_evaluate_et)).setText("很合身");
        addPicture(aty, shirt, "shirt.png");
        click(aty.findViewById(R.id.aeg_commit_tv));
        waitUntil(aty::isFinishing);

        // Evaluating moves order 6 to state 4.
        assertEquals(4, detail(6).getData().getState());
        GoodsDetailActivity goods = open(GoodsDetailActivity.class, "gid", 12);
        // The new comment appears on goods 12.
        waitUntil(() -> text(goods, R.id.agd_s_comment_text).equals("很合身"));
        click(goods.findViewById(R.id.agd_s_comment_anchor));
        // Opening the comments shows one comment with pictures. The rank checked next, 67%, is two
        // of the three ratings rounded.
        waitUntil(() -> text(goods, R.id.agd_c_pic_tv).equals("有图(1)"));
        // good rate: the seeded 4 stars, these 3 stars, the other T-shirt line unrated (5)
        assertEquals("67%", text(goods, R.id.agd_c_rank_tv));

        // the order is evaluated already: the server refuses, the screen stays
        EvaluateGoodActivity again = evaluate(6, 3);
        // The same order a second time.
        click(again.findViewById(R.id.aeg_commit_tv));
        waitUntil(() -> "当前订单不能评价".equals(ShadowToast.getTextOfLatestToast()));
        // A refusal leaves the screen open.
        assertFalse(again.isFinishing());
        // a second try is sent again
        ShadowToast.reset();
        click(again.findViewById(R.id.aeg_commit_tv));
        waitUntil(() -> "当前订单不能评价".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void evaluateAgainAfterAFailedPictureUpload() throws Exception {
        signIn("13900000000");
        picture("a.png");
        File b = picture("b.png");
        // Order 20 has one goods line, goods 27.
        EvaluateGoodActivity aty = evaluate(20, 1);
        View row = row(aty.findViewById(R.id.aeg_evaluate_rv), 0);
        addPicture(aty, row, "a.png");
        addPicture(aty, row, "b.png");
        // With b.png gone, its upload fails on submit.
        b.delete();
        click(aty.findViewById(R.id.aeg_commit_tv));
        waitUntil(() -> "图片上传失败,请重试".equals(ShadowToast.getTextOfLatestToast()));
        // the picture that failed is deleted in the preview; the retry sends the other one, once
        RecyclerView pics = row.findViewById(R.id.item_aeg_addpic_rv);
        // Tile 1 is b.png, after a.png at tile 0.
        click(pics.getChildAt(1));
        Intent preview = next(aty);
        // the preview gets its own copy of the list, as it does across processes
        preview.putExtra(ImagePicker.EXTRA_IMAGE_ITEMS, new ArrayList<>((List<?>) preview.getSerializableExtra(ImagePicker.EXTRA_IMAGE_ITEMS)));
        ImagePreviewDelActivity del = open(ImagePreviewDelActivity.class, preview);
        // Idles the looper so the preview list has its buttons laid out.
        shadowOf(Looper.getMainLooper()).idle();
        ListView list = (ListView) find(del.getWindow().getDecorView(), ListView.class);
        // Presses the delete button inside the list row at position 1, b.png.
        click(views(list, Button.class).stream().filter(v -> list.getPositionForView(v) == 1).findFirst().get());
        del.onBackPressed();
        // Backing out returns the shortened list, which is handed to the evaluation screen as its
        // result.
        shadowOf(aty).receiveResult(preview, shadowOf(del).getResultCode(), shadowOf(del).getResultIntent());
        click(aty.findViewById(R.id.aeg_commit_tv));
        waitUntil(aty::isFinishing);
        // Goods 27's first comment carries a single picture, so a.png was stored once and b.png
        // not at all.
        assertEquals(1, api().getGoodComment("", 27, 1, 0, 10).toBlocking().first().getData().getComments_data().get(0).getPic().size());
    }

    @Test
    public void payingAnUnpaidOrderFromTheListIsAnsweredUnpaid() {
        signIn(MOBILE);
        RecyclerView unpaid = ordersTab(1);
        // On unpaid row 1 the second button pays.
        click(row(unpaid, 1).findViewById(R.id.item_ordersecond_tv));
        waitUntil(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        // Order 2 stays at state 0 and stays in the list.
        assertEquals(0, detail(2).getData().getState());
        assertEquals(2, rowsOf(unpaid).size());
    }
}
