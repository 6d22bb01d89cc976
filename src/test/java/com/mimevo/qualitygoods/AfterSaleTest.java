/*
 * Drives the after-sale screens under Robolectric and checks both what they show and what the
 * server then holds, read back through blocking api() calls. Each test signs in with MOBILE first,
 * because token() is built from that number and every api() call here sends it. Screens are
 * reached by clicking and then opening the intent the previous screen started, so a test follows
 * the same path a user would. The private helpers hold the shared waits: chooser opens an order
 * line's after-sale chooser, detail opens a refund once its number is filled in, pick chooses from
 * an option dialog, and item returns a list row once its data is bound.
 */
package com.mimevo.qualitygoods;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.meiqia.meiqiasdk.activity.MQConversationActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mimevo.qualitygoods.aty.AfterSaleActivity;
import com.mimevo.qualitygoods.aty.ChooseExchangeTypeActivity;
import com.mimevo.qualitygoods.aty.ExchangeHomeActivity;
import com.mimevo.qualitygoods.aty.InputLogisticsActivity;
import com.mimevo.qualitygoods.aty.MyOrderActivity;
import com.mimevo.qualitygoods.aty.NegoiateLogActivity;
import com.mimevo.qualitygoods.aty.OrderDetailActivity;
import com.mimevo.qualitygoods.aty.RefundDetailActivity;
import com.mimevo.qualitygoods.bean.OrderRefundBean;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static com.mimevo.qualitygoods.AppLauncher.texts;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

/** After-sale jobs (issue 9): refund list, type choice, application, detail, cancel, return logistics, log. */
public class AfterSaleTest extends ShopTest {
    @Test
    public void listShowsEachRefundStatePagedAndOpensItsDetail() {
        signIn(MOBILE);
        // Each pass commits one refund-only application (type 1, not received, amount 1) for one
        // order line, so four rows are added ahead of the seven seeded refunds and the list needs
        // a second page.
        for (int line : new int[]{5, 6, 7, 11}) {
            Map<String, Object> map = new HashMap<>();
            map.put("token", token());
            map.put("type", 1);
            map.put("is_received", 0);
            map.put("refund_price", "1");
            api().commitRefund(map, new ArrayList<>(), Collections.singletonList(line)).toBlocking().first();
        }
        AfterSaleActivity list = open(AfterSaleActivity.class, null);
        RecyclerView rv = list.findViewById(R.id.after_sale_rv);
        // the 4 new ones first, then refunds 1, 2, 3, 5, 4, 6 and, on the second page, 7
        assertEquals(Arrays.asList("RF2024042049", "退款关闭"), texts(item(rv, 10)).subList(1, 3));
        assertEquals(Arrays.asList("RF2024006007", "退款中"), texts(item(rv, 4)).subList(1, 3));
        // Row 5 is refund 2, whose state asks the buyer to fill in return logistics; the tap below
        // on that row must therefore start a detail with refundid 2.
        assertEquals("填写物流信息", texts(item(rv, 5)).get(2));
        assertEquals("退款拒绝", texts(item(rv, 7)).get(2));
        assertEquals("退款完成", texts(item(rv, 8)).get(2));
        assertEquals("退款取消", texts(item(rv, 9)).get(2));
        click(item(rv, 5).findViewById(R.id.item_afterorderfirst_tv));
        Intent detail = next(list);
        assertEquals(RefundDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(2, detail.getIntExtra("refundid", -1));
    }

    @Test
    public void chooserOpensTheFormWithTheLineItWasGiven() {
        signIn(MOBILE);
        ChooseExchangeTypeActivity choose = chooser(6, 2);
        assertEquals("599.00", ((TextView) choose.findViewById(R.id.acet_goodnum_tv)).getText().toString());
        click(choose.findViewById(R.id.acet_refundgoods_layout));
        Intent form = next(choose);
        assertEquals(ExchangeHomeActivity.class.getName(), form.getComponent().getClassName());
        // The goods-return entry starts the form with type 2 and the refund-only entry with type
        // 1; the bundle carries the order line's oid, 10 here.
        assertEquals(2, form.getIntExtra("type", 0));
        assertEquals(10, form.getBundleExtra("bundle").getInt("oid"));
        click(choose.findViewById(R.id.acet_refundonly_layout));
        assertEquals(1, next(choose).getIntExtra("type", 0));
        ExchangeHomeActivity home = open(ExchangeHomeActivity.class, form);
        assertEquals("最多￥599.00", ((TextView) home.findViewById(R.id.aeh_atmost_tv)).getText().toString());
        // With type 2 the goods-state row is hidden, so the form can be sent without it; the type
        // 1 test below is refused for lacking it.
        assertEquals(View.GONE, home.findViewById(R.id.aeh_goodstate_layout).getVisibility());
        ((EditText) home.findViewById(R.id.aeh_refundmoney_et)).setText("599");
        click(home.findViewById(R.id.aeh_submit_tv));
        waitUntil(() -> "提交成功".equals(ShadowToast.getTextOfLatestToast()));
        // The newest refund is the first entry of page 0, which is how the test finds the id the
        // form just created.
        int id = api().getRefundList(token(), 0, 10).toBlocking().first().getData().get(0).getId();
        assertWaitingForTheShop(detail(id));
        Map<String, Object> map = new HashMap<>();
        map.put("token", token());
        map.put("id", id);
        map.put("delivery_com", "YTO");
        map.put("delivery_num", "YT1");
        // Logistics are posted straight through the api here, bypassing the logistics screen, to
        // check that the detail title then moves on to waiting for the shop to receive the goods.
        api().commitRefundLogistics(map, new ArrayList<>()).toBlocking().first();
        assertEquals("请等待商家收货并退款", text(detail(id), R.id.ard_titletv));
    }

    /** A new or modified application, as the detail shows it until the shop acts. */
    private static void assertWaitingForTheShop(RefundDetailActivity detail) {
        assertEquals("等待商家处理", text(detail, R.id.ard_titletv));
        // The three button labels are read in layout order, so a reordering of the buttons fails
        // this check.
        assertEquals(Arrays.asList("联系客服", "撤销申请", "修改申请"), texts(detail.findViewById(R.id.ard_threebutton_layout)));
    }

    @Test
    public void applyForRefundWithPicturesStandsInTheStoreWithItsLog() throws Exception {
        signIn(MOBILE);
        ChooseExchangeTypeActivity choose = chooser(6, 2);
        click(choose.findViewById(R.id.acet_refundonly_layout));
        ExchangeHomeActivity home = open(ExchangeHomeActivity.class, next(choose));
        // The first goods-state option is picked, and the label beside the row must change to it.
        pick(home, R.id.aeh_goodstate_layout, 0);
        assertEquals("未收到", ((TextView) home.findViewById(R.id.aeh_goodstate_tv)).getText().toString());
        // Position 2 of the reason list is the reason later read back from the stored refund.
        pick(home, R.id.aeh_reason_layout, 2);
        RecyclerView imgs = home.findViewById(R.id.aeh_img_rv);
        addPicture(home, imgs, "a.png");
        addPicture(home, imgs, "b.png");
        ((EditText) home.findViewById(R.id.aeh_refundmoney_et)).setText("500");
        ((EditText) home.findViewById(R.id.aeh_refunddesc_et)).setText("坏了");
        File a = picture("a.png");
        a.delete(); // its upload fails, the other one's is still on its way: tried once more, then given up
        click(home.findViewById(R.id.aeh_submit_tv));
        waitUntil(() -> "图片上传失败,请重试".equals(ShadowToast.getTextOfLatestToast()));
        // A failed picture upload sends no application: the count stays at the seven seeded
        // refunds.
        assertEquals(7, api().getRefundList(token(), 0, 10).toBlocking().first().getData().size());
        // The picture is written back so that both uploads succeed on the second submit.
        Files.write(a.toPath(), PNG);
        click(home.findViewById(R.id.aeh_submit_tv));
        waitUntil(() -> "提交成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(MyOrderActivity.class.getName(), next(home).getComponent().getClassName());

        int id = api().getRefundList(token(), 0, 10).toBlocking().first().getData().get(0).getId();
        OrderRefundBean refund = api().orderRrefund(token(), id).toBlocking().first().getData();
        // Type, state, received flag, amount and reason are read back together; the amount entered
        // as 500 is stored with two decimals.
        assertEquals(Arrays.asList(1, 0, 1, "500.00", "质量问题"), Arrays.asList(refund.getType(), refund.getState(),
                refund.getIs_received(), refund.getRefund_price(), refund.getRefund_reason()));
        // The negotiation log takes the refund id under the extra name oid.
        NegoiateLogActivity log = open(NegoiateLogActivity.class, new Intent().putExtra("oid", id));
        RecyclerView rv = log.findViewById(R.id.anl_rv);
        assertEquals("买家发起了退款申请：仅退款，原因：质量问题，金额：￥500.00", texts(item(rv, 0)).get(0));
        List<String> pics = api().orderRefundLog(token(), id).toBlocking().first().getData().get(0).getPic();
        assertEquals(2, pics.size());
        // Two different URLs show each picture was uploaded on its own, and the second one can be
        // fetched back byte for byte.
        assertNotEquals(pics.get(0), pics.get(1));
        try (InputStream in = new URL(pics.get(1)).openStream()) {
            assertArrayEquals(PNG, in.readAllBytes());
        }
        RefundDetailActivity detail = detail(id);
        assertWaitingForTheShop(detail);
        // For a refund still waiting on the shop, this view cancels it: the detail closes and the
        // state becomes 4.
        click(detail.findViewById(R.id.ard_input_logisticstv));
        waitUntil(detail::isFinishing);
        assertEquals(4, api().orderRrefund(token(), id).toBlocking().first().getData().getState());
    }

    @Test
    public void formRefusesMissingOrTooLargeAmountAndMissingGoodsState() {
        signIn(MOBILE);
        ChooseExchangeTypeActivity choose = chooser(6, 2);
        click(choose.findViewById(R.id.acet_refundonly_layout));
        // only created: the reasons are still on their way, so the reason row has nothing to pick
        ActivityController<ExchangeHomeActivity> form = Robolectric.buildActivity(ExchangeHomeActivity.class, next(choose)).create();
        ExchangeHomeActivity home = form.get();
        // The reason dialog is opened and confirmed before the reasons arrive, so no reason can be
        // set and the label stays empty.
        home.findViewById(R.id.aeh_reason_layout).performClick();
        for (Button b : views(ShadowDialog.getLatestDialog().getWindow().getDecorView(), Button.class)) {
            if ("确定".contentEquals(b.getText())) b.performClick();
        }
        assertEquals("", text(home, R.id.aeh_reason_tv));
        // The rest of the lifecycle is run only now, after the empty-reason check.
        form.start().postCreate(null).resume().visible();
        EditText money = home.findViewById(R.id.aeh_refundmoney_et);
        View submit = home.findViewById(R.id.aeh_submit_tv);
        // The checks come in a fixed order: an empty amount, an amount that is not a number, an
        // amount above the 599 paid, and only then the goods state that type 1 requires.
        click(submit);
        assertEquals("请填写退款金额", ShadowToast.getTextOfLatestToast());
        money.setText(".");
        click(submit);
        assertEquals("请填写正确的退款金额", ShadowToast.getTextOfLatestToast());
        money.setText("599.01");
        click(submit);
        assertEquals("退款金额不能超过实付金额", ShadowToast.getTextOfLatestToast());
        money.setText("599");
        click(submit);
        assertEquals("请选择货物状态", ShadowToast.getTextOfLatestToast());
        // None of the refused submits posts anything: still seven refunds.
        assertEquals(7, api().getRefundList(token(), 0, 10).toBlocking().first().getData().size());
    }

    @Test
    public void modifyFromTheDetailReopensTheFormAndChangesTheRefund() {
        signIn(MOBILE);
        RefundDetailActivity detail = detail(1);
        // On refund 1's detail this view starts the chooser again, now with the refund's id in its
        // bundle, so the form modifies that refund instead of creating one.
        click(detail.findViewById(R.id.ard_revocation_tv));
        Intent chooser = next(detail);
        assertEquals(1, chooser.getBundleExtra("bundle").getInt("refundid"));
        ChooseExchangeTypeActivity choose = open(ChooseExchangeTypeActivity.class, chooser);
        // The modification switches the refund from its earlier type to goods return, type 2.
        click(choose.findViewById(R.id.acet_refundgoods_layout));
        ExchangeHomeActivity home = open(ExchangeHomeActivity.class, next(choose));
        ((EditText) home.findViewById(R.id.aeh_refundmoney_et)).setText("300");
        click(home.findViewById(R.id.aeh_submit_tv));
        waitUntil(() -> "提交成功".equals(ShadowToast.getTextOfLatestToast()));
        OrderRefundBean refund = api().orderRrefund(token(), 1).toBlocking().first().getData();
        // no reason picked: sent empty
        assertEquals(Arrays.asList(2, "300.00", ""), Arrays.asList(refund.getType(), refund.getRefund_price(), refund.getRefund_reason()));
        assertWaitingForTheShop(detail(1));
        // Modifying does not add a row: the list still holds seven refunds.
        assertEquals(7, api().getRefundList(token(), 0, 10).toBlocking().first().getData().size());
    }

    @Test
    public void detailShowsStateAmountsReasonGuideAndButtons() {
        signIn(MOBILE);
        // Refund 1 is freshly applied: it shows the waiting title, its reason, amount and number,
        // the three buttons and two description pictures.
        RefundDetailActivity applied = detail(1);
        assertEquals(Arrays.asList("等待商家处理", "您已成功发起申请，请耐心等待商家的处理"),
                Arrays.asList(text(applied, R.id.ard_titletv), text(applied, R.id.ard_contenttv)));
        assertEquals(Arrays.asList("尺码不合适", "329.00", "RF2024006007"), Arrays.asList(text(applied, R.id.ard_revocation_reasontv),
                text(applied, R.id.ard_revocation_moneytv), text(applied, R.id.ard_revocation_notv)));
        assertEquals(Arrays.asList("联系客服", "撤销申请", "修改申请"), texts(applied.findViewById(R.id.ard_threebutton_layout)));
        assertEquals(2, ((RecyclerView) applied.findViewById(R.id.ard_desc_rv)).getAdapter().getItemCount());
        // The customer-service button opens the chat conversation screen.
        click(applied.findViewById(R.id.ard_customerservice_tv));
        assertEquals(MQConversationActivity.class.getName(), next(applied).getComponent().getClassName());

        // Refund 3 has its goods sent back, so the express line is filled and the logistics button
        // is hidden.
        RefundDetailActivity sent = detail(3);
        assertEquals("请等待商家收货并退款", text(sent, R.id.ard_titletv));
        assertEquals("圆通速递 (YT8800012345)", text(sent, R.id.ard_express_tv));
        assertEquals(View.GONE, sent.findViewById(R.id.ard_input_logisticstv).getVisibility());
        // Refund 5 was refused, and the shop's reason fills the content line.
        assertEquals("商家拒绝原因：商品已拆封使用，不支持退款", text(detail(5), R.id.ard_contenttv));
        // Refund 4 is completed: the content shows the amount refunded and the whole button row is
        // hidden.
        RefundDetailActivity done = detail(4);
        assertEquals("退款金额：￥259.00", text(done, R.id.ard_contenttv));
        assertEquals(View.GONE, done.findViewById(R.id.ard_threebutton_layout).getVisibility());
    }

    @Test
    public void cancelChangesTheStateAndARefusedOneCannotBeCancelled() {
        signIn(MOBILE);
        RefundDetailActivity detail = detail(1);
        // Cancelling refund 1 closes the detail, and its order (id 10) goes back to state 3.
        click(detail.findViewById(R.id.ard_input_logisticstv));
        waitUntil(detail::isFinishing);
        assertEquals("退款取消", text(detail(1), R.id.ard_titletv));
        assertEquals(3, api().orderDetail(token(), 10).toBlocking().first().getData().getState());

        RefundDetailActivity refused = detail(5);
        // Refund 5 is refused, so the server rejects the cancel with a toast; the detail stays
        // open and the state stays 2.
        click(refused.findViewById(R.id.ard_revocation_tv));
        waitUntil(() -> "当前退款不能撤销".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(refused.isFinishing());
        assertEquals(2, api().orderRrefund(token(), 5).toBlocking().first().getData().getState());
    }

    @Test
    public void returnLogisticsNeedProviderAndNumberThenMoveTheRefundOn() throws Exception {
        signIn(MOBILE);
        RefundDetailActivity detail = detail(2);
        // Refund 2 waits for the goods to be returned, so the logistics button is shown and starts
        // the input screen with the refund id as oid.
        assertEquals("请退货并填写物流信息", text(detail, R.id.ard_titletv));
        click(detail.findViewById(R.id.ard_input_logisticstv));
        Intent intent = next(detail);
        assertEquals(2, intent.getIntExtra("oid", -1));
        InputLogisticsActivity input = open(InputLogisticsActivity.class, intent);
        View submit = input.findViewById(R.id.ail_submit_tv);
        // Submitting is refused in order: no company, then no tracking number, then a contact
        // mobile that is not valid (12345 fails, 13800000000 passes).
        click(submit);
        assertEquals("请选择物流公司", ShadowToast.getTextOfLatestToast());
        // Position 1 of the company list is picked, and its name must replace the label.
        pick(input, R.id.ail_select_logisticslayout, 1);
        assertEquals("圆通速递", text(input, R.id.ail_logistics_companytv));
        click(submit);
        assertEquals(input.getString(R.string.pls_input_logistics_num), ShadowToast.getTextOfLatestToast());
        ((EditText) input.findViewById(R.id.ail_logisticsno_et)).setText("YT123");
        ((EditText) input.findViewById(R.id.ail_contactmobile_et)).setText("12345");
        click(submit);
        assertEquals(input.getString(R.string.pls_input_valid_mobile), ShadowToast.getTextOfLatestToast());
        ((EditText) input.findViewById(R.id.ail_contactmobile_et)).setText("13800000000");
        addPicture(input, input.findViewById(R.id.ail_img_rv), "c.png");
        addPicture(input, input.findViewById(R.id.ail_img_rv), "d.png");
        File d = picture("d.png");
        d.delete(); // tried once more, then given up
        click(submit);
        waitUntil(() -> "图片上传失败,请重试".equals(ShadowToast.getTextOfLatestToast()));
        // The failed upload leaves the refund unchanged at state 3.
        assertEquals(3, api().orderRrefund(token(), 2).toBlocking().first().getData().getState());
        Files.write(d.toPath(), PNG);
        click(submit);
        waitUntil(input::isFinishing);
        // The success toast is read only after the screen has finished, because the screen
        // finishes once the submit is done.
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());

        RefundDetailActivity after = detail(2);
        assertEquals("请等待商家收货并退款", text(after, R.id.ard_titletv));
        assertEquals("圆通速递 (YT123)", text(after, R.id.ard_express_tv));
        // The entry at index 2 of refund 2's log is the new return step, and it carries both
        // pictures.
        List<String> pics = api().orderRefundLog(token(), 2).toBlocking().first().getData().get(2).getPic();
        assertEquals(2, pics.size());
        assertNotEquals(pics.get(0), pics.get(1));
    }

    @Test
    public void negotiationLogListsEachStepOfTheRefund() {
        signIn(MOBILE);
        // Refund 3's log has three steps, oldest first: the application, the shop's agreement to
        // the return, and the goods sent back.
        RefundDetailActivity detail = detail(3);
        click(detail.findViewById(R.id.ard_negoiate_layout));
        NegoiateLogActivity log = open(NegoiateLogActivity.class, next(detail));
        RecyclerView rv = log.findViewById(R.id.anl_rv);
        assertEquals("买家已寄回商品：圆通速递 YT8800012345", texts(item(rv, 2)).get(0));
        assertEquals("商家同意退货，请寄回商品", texts(item(rv, 1)).get(0));
        View first = item(rv, 0);
        assertEquals("买家发起了退货退款申请，原因：与描述不符，金额：￥359.00", texts(first).get(0));
        // The application step carries one picture in its inner list.
        assertEquals(1, ((RecyclerView) first.findViewById(R.id.item_negoiate_rv)).getAdapter().getItemCount());
        click(log.findViewById(R.id.anl_contact_tv));
        assertEquals(MQConversationActivity.class.getName(), next(log).getComponent().getClassName());
    }

    /** The order detail's after-sale button on a line, as the user taps it: the chooser it opens. */
    private static ChooseExchangeTypeActivity chooser(int orderId, int line) {
        // The order detail is opened by its id extra, and the given line's after-sale button is
        // tapped, just as a user would.
        OrderDetailActivity order = open(OrderDetailActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                OrderDetailActivity.class).putExtra("id", orderId));
        RecyclerView rv = order.findViewById(R.id.aod_order_rv);
        click(item(rv, line).findViewById(R.id.item_orderdetailrv_goodchangetv));
        return open(ChooseExchangeTypeActivity.class, next(order));
    }

    private static RefundDetailActivity detail(int refundId) {
        RefundDetailActivity detail = open(RefundDetailActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                RefundDetailActivity.class).putExtra("refundid", refundId));
        // The refund number label is filled only once the detail's data has arrived, so a
        // non-empty number means the screen is loaded.
        waitUntil(() -> text(detail, R.id.ard_revocation_notv).length() > 0);
        return detail;
    }

    /** Taps a row that opens the option picker (once its list has arrived), chooses an item and confirms. */
    private static void pick(Activity activity, int rowId, int position) {
        // The click is repeated inside the wait because the first taps may land before the option
        // list has loaded.
        waitUntil(() -> {
            click(activity.findViewById(rowId));
            Dialog dialog = ShadowDialog.getLatestDialog();
            // the latest dialog may still be the loading one, which holds no list
            List<ListView> lists = dialog == null ? null : views(dialog.getWindow().getDecorView(), ListView.class);
            return dialog != null && dialog.isShowing() && !lists.isEmpty() && lists.get(0).getCount() > 0;
        });
        View root = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ListView list = views(root, ListView.class).get(0);
        // getChildAt(position) assumes the chosen row is among the laid-out children, which holds
        // for the short option lists used here.
        list.performItemClick(list.getChildAt(position), position, position);
        // The dialog is confirmed by tapping the button whose text matches the confirm label.
        for (Button b : views(root, Button.class)) {
            if ("确定".contentEquals(b.getText())) click(b);
        }
    }

    /** The row at an adapter position once it has arrived, scrolled into view. */
    private static View item(RecyclerView rv, int position) {
        waitUntil(() -> {
            if (rv.getAdapter() == null) return false;
            // Scrolling to the end each pass lets load-more fetch further pages until the position
            // exists; for example, position 10 in the refund list needs the second page.
            rv.scrollToPosition(rv.getAdapter().getItemCount() - 1);
            if (rv.getAdapter().getItemCount() <= position) return false;
            int type = rv.getAdapter().getItemViewType(position); // a data row, not the load-more footer or empty view
            return type != BaseQuickAdapter.LOADING_VIEW && type != BaseQuickAdapter.EMPTY_VIEW;
        });
        // The row is scrolled back into view and the wait repeats until its holder is bound,
        // because only bound rows have a view holder.
        rv.scrollToPosition(position);
        waitUntil(() -> rv.findViewHolderForAdapterPosition(position) != null);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    /** A picture that addPicture put in the pictures folder. */
    static File picture(String name) {
        // The pictures live in the public pictures folder of the emulated external storage.
        return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), name);
    }

    /**
     * The token is "tk" followed by the mobile number, matching the account that signIn(MOBILE)
     * opens.
     */
    private static String token() {
        return "tk" + MOBILE;
    }
}
