/*
 * Drives the message centre, the order and system message lists, the wish list and the settings
 * entry to feedback under Robolectric against the shop server. The helpers work on the
 * BaseQuickAdapter lists: adapter reads a list's data, scrollTo moves to the footer so the next
 * page is requested and waits for a row count, and clickRow scrolls a position into view before
 * tapping it. Tests check the screen that was started through next(...). Some of them change
 * server state first through the UserApi, or read it back afterwards. Lists page in tens, so many
 * waits look for 10 rows before paging on.
 */
package com.mimevo.qualitygoods;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.meiqia.meiqiasdk.activity.MQConversationActivity;
import com.mimevo.qualitygoods.aty.BrandActivity;
import com.mimevo.qualitygoods.aty.FeedbackActivity;
import com.mimevo.qualitygoods.aty.GoodsDetailActivity;
import com.mimevo.qualitygoods.aty.MessageActivity;
import com.mimevo.qualitygoods.aty.MessageOrderActivity;
import com.mimevo.qualitygoods.aty.MessageSystemActivity;
import com.mimevo.qualitygoods.aty.OrderDetailActivity;
import com.mimevo.qualitygoods.aty.SettingActivity;
import com.mimevo.qualitygoods.aty.WantActivity;
import com.mimevo.qualitygoods.bean.MsgOrderBean;
import com.mimevo.qualitygoods.bean.MsgSysBean;
import com.mimevo.qualitygoods.bean.OrderCreateBean;
import com.mimevo.qualitygoods.bean.WantBrandListBean;
import com.mimevo.qualitygoods.bean.WantGoodBean;
import com.mimevo.qualitygoods.net.UserApi;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Issue 6: message centre, order and system messages, wish list, feedback. */
public class MessageWishTest extends ShopTest {
    /**
     * Used by the direct API calls here. It has the same "tk" plus mobile form as the literal
     * token passed to msgStatus for the other account.
     */
    static final String TOKEN = "tk" + MOBILE;

    /**
     * Throws ClassCastException when the list's adapter is not a BaseQuickAdapter. getData counts
     * only data rows, not the footer.
     */
    static BaseQuickAdapter<?, ?> adapter(Activity a, int rvId) {
        return (BaseQuickAdapter<?, ?>) ((RecyclerView) a.findViewById(rvId)).getAdapter();
    }

    /** Scrolls to the footer row, which asks for the next page, and waits for the list to reach n rows. */
    static void scrollTo(Activity a, int rvId, int n) {
        RecyclerView rv = a.findViewById(rvId);
        // With 10 data rows and a footer, getItemCount is 11 and position 10, the footer, is
        // brought into view.
        rv.scrollToPosition(rv.getAdapter().getItemCount() - 1);
        // Waits on the data size rather than the item count, so the footer row is not counted
        // toward n.
        waitUntil(() -> adapter(a, rvId).getData().size() == n);
    }

    static void clickRow(Activity a, int rvId, int position) {
        RecyclerView rv = a.findViewById(rvId);
        // A RecyclerView holds view holders only for laid-out positions, so the row is scrolled in
        // first and the holder is awaited before the tap.
        rv.scrollToPosition(position);
        waitUntil(() -> rv.findViewHolderForAdapterPosition(position) != null);
        click(rv.findViewHolderForAdapterPosition(position).itemView);
    }

    @Test
    public void messageCentreShowsDotsAndOpensLists() {
        signIn(MOBILE);
        MessageActivity a = open(MessageActivity.class, null);
        // The two dots come from an asynchronous status request, so both visibilities are polled
        // together.
        waitUntil(() -> a.findViewById(R.id.am_order_tip_view).getVisibility() == View.VISIBLE
                && a.findViewById(R.id.am_sys_tip_view).getVisibility() == View.VISIBLE);
        click(a.findViewById(R.id.am_order_layout));
        // Each tap is checked straight away through the intent it started.
        assertEquals(MessageOrderActivity.class.getName(), next(a).getComponent().getClassName());
        click(a.findViewById(R.id.am_sys_layout));
        assertEquals(MessageSystemActivity.class.getName(), next(a).getComponent().getClassName());
        click(a.findViewById(R.id.am_cs_layout));
        assertEquals(MQConversationActivity.class.getName(), next(a).getComponent().getClassName());
    }

    @Test
    public void dotsGoOffOnceTheListWasRead() {
        // An account whose order message list is empty.
        signIn("13900000000");
        // no order messages at all: that list shows its empty view and no dot
        MessageOrderActivity o = open(MessageOrderActivity.class, null);
        // The empty order list shows the "暂无数据" placeholder in its rows instead of messages.
        waitUntil(() -> AppLauncher.texts(o.findViewById(R.id.amo_rv)).contains("暂无数据"));
        MessageActivity a = open(MessageActivity.class, null);
        waitUntil(() -> a.findViewById(R.id.am_sys_tip_view).getVisibility() == View.VISIBLE);
        // Read only after the system dot has appeared, so the status answer is in by then and GONE
        // is the real result.
        assertEquals(View.GONE, a.findViewById(R.id.am_order_tip_view).getVisibility());
        MessageSystemActivity s = open(MessageSystemActivity.class, null);
        waitUntil(() -> adapter(s, R.id.ams_rv).getData().size() == 10);
        // After the system list has loaded, the server reports is_sys_msg as 0: reading the list
        // clears that flag.
        assertEquals(0, api().msgStatus("tk13900000000").toBlocking().first().getData().getIs_sys_msg());
    }

    @Test
    public void messageCentreSignedOutShowsTheRefusal() {
        // Opened without signing in.
        MessageActivity a = open(MessageActivity.class, null);
        waitUntil(() -> "请先登录".equals(ShadowToast.getTextOfLatestToast()));
        // The refusal leaves the dot hidden.
        assertEquals(View.GONE, a.findViewById(R.id.am_sys_tip_view).getVisibility());
    }

    @Test
    public void orderMessagesPageNewestFirstAndOpenTheOrder() {
        signIn(MOBILE);
        MessageOrderActivity a = open(MessageOrderActivity.class, null);
        waitUntil(() -> adapter(a, R.id.amo_rv).getData().size() == 10);
        List<String> shown = AppLauncher.texts(a.findViewById(R.id.amo_rv));
        assertTrue(shown.toString(), shown.contains("长续航手机 M2")); // order 1, the newest message
        // The second page brings 8 more, 18 in all, before the top row is tapped.
        scrollTo(a, R.id.amo_rv, 18);
        clickRow(a, R.id.amo_rv, 0);
        Intent detail = next(a);
        assertEquals(OrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The newest message, at row 0, belongs to order 1.
        assertEquals(1, detail.getIntExtra("id", -1));
    }

    @Test
    public void creatingAndCancellingOrdersPutMessagesOnTop() {
        signIn(MOBILE);
        UserApi api = api();
        // Orders cart id 1 and keeps the id of the order that is created.
        List<OrderCreateBean> made = api.createOrder(TOKEN, "[{\"cart_arr\":[1]}]", 1).toBlocking().first().getData();
        int created = made.get(0).getId();
        // Code 1 is the success answer for cancelling order 2.
        assertEquals(1, api.cancleOrder(TOKEN, 2, Collections.emptyMap()).toBlocking().first().getCode());
        MessageOrderActivity a = open(MessageOrderActivity.class, null);
        waitUntil(() -> adapter(a, R.id.amo_rv).getData().size() == 10);
        List<?> rows = adapter(a, R.id.amo_rv).getData();
        // The cancellation happened last, so its message for order 2 is first and the new order's
        // is second.
        assertEquals(2, ((MsgOrderBean) rows.get(0)).getData().getId());
        assertEquals(created, ((MsgOrderBean) rows.get(1)).getData().getId());
        // The new order's message lists its goods, and the first of them is checked by name.
        assertEquals("轻薄智能手机 X1", ((MsgOrderBean) rows.get(1)).getData().get_child().get(0).getGoods_name());
        // the nested goods list keeps one divider however often its row is bound again
        RecyclerView rv = a.findViewById(R.id.amo_rv);
        // 18 older messages plus the two new ones make 20. Paging to the end and back makes row 0
        // bind again on a recycled view.
        scrollTo(a, R.id.amo_rv, 20);
        rv.scrollToPosition(0);
        waitUntil(() -> rv.findViewHolderForAdapterPosition(0) != null);
        RecyclerView inner = rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_msgorder_rv);
        // A second decoration added on each bind would make this 2 or more.
        assertEquals(1, inner.getItemDecorationCount());
    }

    @Test
    public void systemMessagesPage() {
        signIn(MOBILE);
        MessageSystemActivity a = open(MessageSystemActivity.class, null);
        // The first page has 10 messages, the newest first.
        waitUntil(() -> adapter(a, R.id.ams_rv).getData().size() == 10);
        assertEquals("618 好物节即将开启，提前加购享优惠。", ((MsgSysBean) adapter(a, R.id.ams_rv).getData().get(0)).getContent());
        assertTrue(AppLauncher.texts(a.findViewById(R.id.ams_rv)).contains("618 好物节即将开启，提前加购享优惠。"));
        // A second page adds only one, so there are 11 system messages.
        scrollTo(a, R.id.ams_rv, 11);
        // Index 10 is the oldest message.
        assertEquals("欢迎来到优品生活，新人下单享包邮。", ((MsgSysBean) adapter(a, R.id.ams_rv).getData().get(10)).getContent());
    }

    @Test
    public void wishListTabsPageAndOpenBrandOrGoods() {
        signIn(MOBILE);
        UserApi api = api();
        // Brands 11 to 18 are added in rising order, so 18 is the newest and tops the list. Paging
        // later reaches 11 brand rows.
        for (int bid = 11; bid <= 18; bid++) api.addbrandwant(TOKEN, bid, 1).toBlocking().first();
        // Goods 30 to 36 are added the same way, 7 in all, so 36 is the newest goods row.
        for (int gid = 30; gid <= 36; gid++) api.addgoodswant(TOKEN, gid, 1).toBlocking().first();
        WantActivity a = open(WantActivity.class, null);
        // Both tabs load their first page when the screen opens, before any tab is touched.
        waitUntil(() -> adapter(a, R.id.fwb_rv).getData().size() == 10 && adapter(a, R.id.fwg_rv).getData().size() == 10);
        assertEquals(18, ((WantBrandListBean) adapter(a, R.id.fwb_rv).getData().get(0)).getBid());
        scrollTo(a, R.id.fwb_rv, 11);
        clickRow(a, R.id.fwb_rv, 0);
        Intent brand = next(a);
        assertEquals(BrandActivity.class.getName(), brand.getComponent().getClassName());
        assertEquals(18, brand.getIntExtra("bid", -1));

        click(a.findViewById(R.id.want_goods_tv));
        TextView goodsTab = a.findViewById(R.id.want_goods_tv);
        // The tapped goods tab switches its text to the black_3333 colour.
        assertEquals(a.getResources().getColor(R.color.black_3333), goodsTab.getCurrentTextColor());
        scrollTo(a, R.id.fwg_rv, 11);
        // After paging there are 11 goods rows, and index 10 is the oldest one wanted.
        assertEquals("轻薄智能手机 X1", ((WantGoodBean) adapter(a, R.id.fwg_rv).getData().get(10)).getGoods_name());
        clickRow(a, R.id.fwg_rv, 0);
        Intent goods = next(a);
        assertEquals(GoodsDetailActivity.class.getName(), goods.getComponent().getClassName());
        // Row 0 is the newest goods row, gid 36.
        assertEquals(36, goods.getIntExtra("gid", -1));
    }

    @Test
    public void brandCollectAndGoodsWantShowInWishList() {
        signIn(MOBILE);
        // Opens the brand page for bid 4.
        BrandActivity b = open(BrandActivity.class, new Intent(RuntimeEnvironment.getApplication(), BrandActivity.class).putExtra("bid", 4));
        TextView collect = b.findViewById(R.id.ab_addwant_tv);
        waitUntil(() -> ((ViewPager) b.findViewById(R.id.brand_vp)).getAdapter() != null); // its head has arrived
        // The button reads 收藏 for a brand not yet collected and turns into 已收藏 after the tap.
        assertEquals("收藏", collect.getText().toString());
        click(collect);
        waitUntil(() -> "已收藏".contentEquals(collect.getText()));
        // gid 1 is wanted already: the button takes it out
        GoodsDetailActivity g = open(GoodsDetailActivity.class, new Intent(RuntimeEnvironment.getApplication(), GoodsDetailActivity.class).putExtra("gid", 1));
        ImageView icon = g.findViewById(R.id.agd_wantlogo_iv);
        // The icon's resource id shows the state: ic_want_add while gid 1 is wanted, ic_want once
        // the tap has removed it.
        waitUntil(() -> shadowOf(icon.getDrawable()).getCreatedFromResId() == R.drawable.ic_want_add);
        click(g.findViewById(R.id.agd_want_layout));
        waitUntil(() -> shadowOf(icon.getDrawable()).getCreatedFromResId() == R.drawable.ic_want);

        WantActivity a = open(WantActivity.class, null);
        // One more brand and one fewer goods than before: 4 brand rows and 3 goods rows.
        waitUntil(() -> adapter(a, R.id.fwb_rv).getData().size() == 4 && adapter(a, R.id.fwg_rv).getData().size() == 3);
        // The brand just collected is listed first, by its name.
        assertEquals("奥森", ((WantBrandListBean) adapter(a, R.id.fwb_rv).getData().get(0)).getBrand_name());
        // No goods row may still point at gid 1.
        for (Object w : adapter(a, R.id.fwg_rv).getData()) assertTrue(((WantGoodBean) w).getGid() != 1);
    }

    @Test
    public void feedbackFromSettings() {
        signIn(MOBILE);
        SettingActivity s = open(SettingActivity.class, null);
        // Row 1 of the settings list leads to feedback.
        clickRow(s, R.id.setting_rv, 1);
        Intent intent = next(s);
        assertEquals(FeedbackActivity.class.getName(), intent.getComponent().getClassName());
        FeedbackActivity f = open(FeedbackActivity.class, intent);
        assertEquals("留言反馈", ((TextView) f.findViewById(R.id.vct_title_tv)).getText().toString());
        // The back icon in the title bar closes the screen at once.
        click(f.findViewById(R.id.vct_left_iv));
        assertTrue(f.isFinishing());
    }
}
