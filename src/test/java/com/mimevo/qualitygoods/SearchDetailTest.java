/*
 * Robolectric tests drive the search home, search results, goods detail, SKU popup, big picture
 * and share screens, checking the texts each screen shows and the intents it starts. Private
 * helpers wrap the common steps: reading a BaseQuickAdapter's data, running the main looper,
 * clicking a list row after scrolling it into view, typing a keyword and firing the keyboard's
 * search action, and opening a goods detail and waiting until it has loaded. Tests that touch
 * wishes, the cart or buying call signIn(MOBILE) first, and later read back through api() with the
 * token "tk" plus that number to check what the server kept.
 */
package com.mimevo.qualitygoods;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.flexbox.FlexboxLayout;
import com.mimevo.qualitygoods.aty.BigPicActivity;
import com.mimevo.qualitygoods.aty.BrandActivity;
import com.mimevo.qualitygoods.aty.ConfirmOrderActivity;
import com.mimevo.qualitygoods.aty.GoodsDetailActivity;
import com.mimevo.qualitygoods.aty.SearchHomeActivity;
import com.mimevo.qualitygoods.aty.SearchResultActivity;
import com.mimevo.qualitygoods.aty.ShoppingCartActivity;
import com.mimevo.qualitygoods.bean.CartListBean;
import com.mimevo.qualitygoods.bean.GoodCommentBean;
import com.mimevo.qualitygoods.bean.GoodsBean;
import com.mimevo.qualitygoods.bean.SearchBean;
import com.mimevo.qualitygoods.bean.TempGoodsBean;
import com.mimevo.qualitygoods.util.Sp;
import com.meiqia.meiqiasdk.activity.MQConversationActivity;
import com.tencent.tauth.Tencent;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import static com.mimevo.qualitygoods.AppLauncher.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Issue 4: search home, search results, goods detail, SKU choice, big picture and share. */
public class SearchDetailTest extends ShopTest {

    /** The items a list shows (the load-more footer left out). */
    private static List<?> data(RecyclerView rv) {
        // Returns an empty list while no adapter is attached yet, so waitUntil conditions built on
        // rows() can be polled before the screen has loaded instead of throwing; the cast assumes
        // every list here uses a BaseQuickAdapter.
        return rv.getAdapter() == null ? new ArrayList<>() : ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData();
    }

    /**
     * Counts data items, not adapter items, so a load-more footer row never adds to the count.
     */
    private static int rows(RecyclerView rv) {
        return data(rv).size();
    }

    /**
     * Runs the tasks already queued on the main looper, such as layout passes and posted
     * callbacks.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Scrolls before the lookup because findViewHolderForAdapterPosition returns null for a
     * position that is not laid out, which would make the click fail on a null itemView.
     */
    private static void clickRow(RecyclerView rv, int position) {
        rv.scrollToPosition(position);
        idle();
        click(rv.findViewHolderForAdapterPosition(position).itemView);
    }

    /**
     * Uses the adapter's item count, footer included, so the last row, where a load-more is
     * triggered, is brought into view.
     */
    private static void scrollToEnd(RecyclerView rv) {
        rv.scrollToPosition(rv.getAdapter().getItemCount() - 1);
        idle();
    }

    /**
     * Fires the search action on the field the way the keyboard's search key would, then idles so
     * the screen's handling runs before the caller asserts.
     */
    private static void search(EditText et, String text) {
        et.setText(text);
        et.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        idle();
    }

    /**
     * Holds only the latest toast, so each assertion on it checks the message from the step just
     * taken.
     */
    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * The detail is fetched asynchronously; waiting for a non-empty goods name keeps callers from
     * asserting on a half-filled screen.
     */
    private static GoodsDetailActivity detail(int gid) {
        GoodsDetailActivity a = open(GoodsDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), GoodsDetailActivity.class).putExtra("gid", gid));
        TextView name = a.findViewById(R.id.agd_s_goods_name);
        waitUntil(() -> name.getText().length() > 0);
        return a;
    }

    /**
     * Gives the most recent popup the application has shown, or null when none has been shown,
     * which the no-token test relies on.
     */
    private static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    // ---- search home ----

    @Test
    public void searchHomeHotWordsHistoryAndGuessLike() {
        // setup() takes the activity through create, start and resume, and the controller is kept
        // so the test can later pause and resume it.
        ActivityController<SearchHomeActivity> c = Robolectric.buildActivity(SearchHomeActivity.class).setup();
        SearchHomeActivity a = c.get();
        FlexboxLayout hot = a.findViewById(R.id.ash_hot_flexbox);
        RecyclerView like = a.findViewById(R.id.ash_like_rv);
        // Hot words and the guess-you-like list load separately, so both are awaited before either
        // is checked.
        waitUntil(() -> hot.getChildCount() > 0 && rows(like) > 0);
        assertEquals(Arrays.asList("蓝牙耳机", "T恤", "面霜", "手机", "口红", "四件套", "炖锅", "衬衫"), texts(hot));
        assertEquals(10, rows(like));
        scrollToEnd(like);
        // Scrolling to the end loads a second page; 20 distinct ids then show the two pages of ten
        // did not repeat any goods.
        waitUntil(() -> rows(like) > 10);
        List<Object> ids = new ArrayList<>();
        for (Object g : data(like)) ids.add(((GoodsBean) g).getId());
        assertEquals(20, new HashSet<>(ids).size());
        clickRow(like, 0);
        // The tapped row passes its goods id to the next screen as the "gid" extra.
        assertEquals(ids.get(0), next(a).getIntExtra("gid", -1));

        // an empty keyword is refused; a keyword is searched and kept in the history
        EditText et = a.findViewById(R.id.ash_search_et);
        // A keyword of only spaces is refused with a toast and starts nothing; the next search
        // shows surrounding spaces are trimmed, " 耳机 " becoming "耳机".
        search(et, "  ");
        assertEquals(a.getString(R.string.pls_input_search), toast());
        assertNull(next(a));
        search(et, " 耳机 ");
        Intent result = next(a);
        assertEquals(SearchResultActivity.class.getName(), result.getComponent().getClassName());
        assertEquals("耳机", result.getStringExtra("keyword"));
        // The history is shown only after a pause and resume, so the new keyword appears without
        // reopening the screen.
        c.pause().resume();
        FlexboxLayout history = a.findViewById(R.id.ash_history_flexbox);
        assertEquals(Arrays.asList("耳机"), texts(history));
        click(history.getChildAt(0));
        assertEquals("耳机", next(a).getStringExtra("keyword"));
        // Child 1 of the hot list is the second word, "T恤", searched as the keyword directly.
        click(hot.getChildAt(1));
        assertEquals("T恤", next(a).getStringExtra("keyword"));
        click(a.findViewById(R.id.ash_delete_history_iv));
        assertEquals(View.GONE, a.findViewById(R.id.ash_history_layout).getVisibility());
    }

    @Test
    public void searchFromBrandPageStaysInTheBrand() {
        // A "bid" extra of 5 must be carried on by both the search button and the keyboard action,
        // and the results screen then limits the search to that brand, leaving a single goods.
        SearchHomeActivity a = open(SearchHomeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SearchHomeActivity.class).putExtra("bid", 5));
        EditText et = a.findViewById(R.id.ash_search_et);
        et.setText("手机");
        click(a.findViewById(R.id.ash_search_tv));
        assertEquals(5, next(a).getIntExtra("bid", -1));
        search(et, "手机");
        Intent intent = next(a);
        assertEquals(5, intent.getIntExtra("bid", -1));
        SearchResultActivity r = open(SearchResultActivity.class, intent);
        RecyclerView rv = r.findViewById(R.id.asr_result_rv);
        waitUntil(() -> rows(rv) > 0);
        assertEquals(Arrays.asList("长续航手机 M2"), names(rv));
    }

    private static List<String> names(RecyclerView rv) {
        List<String> out = new ArrayList<>();
        for (Object g : data(rv)) out.add(((SearchBean.GoodsBean) g).getGoods_name());
        return out;
    }

    // ---- search results ----

    @Test
    public void searchResultsSortFilterAndNewSearch() {
        SearchResultActivity a = open(SearchResultActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SearchResultActivity.class).putExtra("keyword", "手机"));
        RecyclerView rv = a.findViewById(R.id.asr_result_rv);
        waitUntil(() -> rows(rv) > 0);
        // Six goods match "手机"; each tap on the price header flips the order, the first tap
        // putting "快充数据线" first and the second putting "拍照手机 S3" first.
        assertEquals(6, rows(rv));
        click(a.findViewById(R.id.asr_price_layout));
        waitUntil(() -> names(rv).get(0).equals("快充数据线"));
        click(a.findViewById(R.id.asr_price_layout));
        waitUntil(() -> names(rv).get(0).equals("拍照手机 S3"));

        // drawer: price range, then a brand chip, then reset
        click(a.findViewById(R.id.asr_filter_layout));
        ((EditText) a.findViewById(R.id.asrd_low_et)).setText("50");
        ((EditText) a.findViewById(R.id.asrd_high_et)).setText("2000");
        // The range 50 to 2000 leaves three goods; choosing the first brand chip then narrows them
        // to two.
        click(a.findViewById(R.id.asrd_sure_tv));
        waitUntil(() -> rows(rv) == 3);
        assertEquals(Arrays.asList("轻薄智能手机 X1", "长续航手机 M2", "无线充电器"), names(rv));
        RecyclerView brands = a.findViewById(R.id.asrd_brand_rv);
        assertEquals(Arrays.asList("安本", "北屿", "南山", "1号工坊", "小满"), texts(brands));
        clickRow(brands, 0);
        waitUntil(() -> rows(rv) == 2);
        assertEquals(Arrays.asList("轻薄智能手机 X1", "无线充电器"), names(rv));
        // Reset clears the range fields, and confirming the emptied drawer brings back all six
        // results.
        click(a.findViewById(R.id.asrd_reset_tv));
        assertEquals("", text(a, R.id.asrd_low_et));
        click(a.findViewById(R.id.asrd_sure_tv));
        waitUntil(() -> rows(rv) == 6);

        // a new search from the results screen (its drawer shows new brands, none chosen); an empty one is refused
        clickRow(brands, 0);
        waitUntil(() -> rows(rv) == 2);
        EditText et = a.findViewById(R.id.asr_search_et);
        search(et, " ");
        assertEquals(a.getString(R.string.pls_input_search), toast());
        search(et, "耳机");
        waitUntil(() -> texts(brands).contains("云朵"));
        assertEquals(Arrays.asList("头戴式耳机", "降噪蓝牙耳机", "运动蓝牙耳机"), names(rv));
        clickRow(rv, 0);
        Intent intent = next(a);
        assertEquals(GoodsDetailActivity.class.getName(), intent.getComponent().getClassName());
    }

    // ---- goods detail ----

    private static boolean shows(ImageView iv, int res) {
        // Compares pixels through Bitmap.sameAs, because the icon's drawable and a freshly loaded
        // one are different objects even when they show the same picture.
        return ((BitmapDrawable) iv.getDrawable()).getBitmap()
                .sameAs(((BitmapDrawable) iv.getContext().getDrawable(res)).getBitmap());
    }

    @Test
    public void goodsDetailShowsTheGoodsAndItsButtonsWork() throws Exception {
        // Wishing needs a signed-in user; without one the same tap opens the sign-in screen.
        signIn(MOBILE);
        GoodsDetailActivity a = detail(1);
        assertEquals("轻薄智能手机 X1", text(a, R.id.agd_s_goods_name));
        assertEquals("1999.00", text(a, R.id.agd_s_price));
        assertEquals("￥2598.70", text(a, R.id.agd_s_oldprice_tv));
        assertEquals("(3)", text(a, R.id.agd_s_comment_no));
        assertEquals("手感很好，系统流畅，续航也不错。", text(a, R.id.agd_s_comment_text));
        assertEquals("安本", text(a, R.id.agd_s_brand_name));
        assertEquals(Arrays.asList("产地", "中国", "货号", "QG0001"), texts(a.findViewById(R.id.agd_s_detail_text_rv)));
        assertTrue(text(a, R.id.agd_s_detail_richtext).contains("精选材料"));
        assertEquals(Arrays.asList("商品", "详情", "评价"), texts(a.findViewById(R.id.agd_title_layout)));
        assertTrue(rows(a.findViewById(R.id.agd_s_brand_img_rv)) > 1);

        // want / unwant, kept by the server
        ImageView want = a.findViewById(R.id.agd_wantlogo_iv);
        assertTrue(shows(want, R.drawable.ic_want_add));
        click(a.findViewById(R.id.agd_want_layout));
        waitUntil(() -> shows(want, R.drawable.ic_want));
        // The server's is_collection flag is read back after each tap: 0 after the first tap and 1
        // after the second, in step with the icon.
        assertEquals(0, api().getGoodDetail("tk" + MOBILE, 1).toBlocking().first().getData().getIs_collection());
        click(a.findViewById(R.id.agd_want_layout));
        waitUntil(() -> shows(want, R.drawable.ic_want_add));
        assertEquals(1, api().getGoodDetail("tk" + MOBILE, 1).toBlocking().first().getData().getIs_collection());

        click(a.findViewById(R.id.agd_s_brand_layout));
        Intent brand = next(a);
        assertEquals(BrandActivity.class.getName(), brand.getComponent().getClassName());
        // Goods 1 belongs to brand 3, which the brand row passes on as "bid".
        assertEquals(3, brand.getIntExtra("bid", -1));
        click(a.findViewById(R.id.agd_cart_layout));
        assertEquals(ShoppingCartActivity.class.getName(), next(a).getComponent().getClassName());
        click(a.findViewById(R.id.agd_cs_layout));
        assertEquals(MQConversationActivity.class.getName(), next(a).getComponent().getClassName());
    }

    @Test
    public void commentsPanelPagesBothTabs() throws Exception {
        // 12 more comments with pictures on goods 12, through an order's evaluation
        StringBuilder json = new StringBuilder("[");
        for (int i = 1; i <= 12; i++) {
            // Builds a JSON array of twelve evaluations, each with one picture; only entries after
            // the first get a leading comma, so i = 1 gives "[{…}" and i = 2 adds ",{…}".
            json.append(i > 1 ? "," : "").append("{\"id\":8,\"evaluate\":5,\"content\":\"评价").append(i)
                    .append("\",\"pic\":[\"red.png\"]}");
        }
        assertEquals(1, api().orderComment("tk" + MOBILE, 6, json + "]").toBlocking().first().getCode());
        GoodsDetailActivity a = detail(12);
        RecyclerView rv = a.findViewById(R.id.agd_c_rv);
        click(a.findViewById(R.id.agd_s_comment_anchor));
        // Goods 12 then has 13 comments, 12 of them with pictures; the panel shows a first page of
        // ten and the next scroll brings in the other three.
        waitUntil(() -> rows(rv) == 10);
        assertEquals("全部(13)", text(a, R.id.agd_c_all_tv));
        assertEquals("有图(12)", text(a, R.id.agd_c_pic_tv));
        scrollToEnd(rv);
        waitUntil(() -> rows(rv) == 13);
        assertEquals(13, contents(rv).size());

        click(a.findViewById(R.id.agd_c_pic_tv));
        waitUntil(() -> rows(rv) == 10);
        scrollToEnd(rv);
        // Waiting for at least 12 and idling once more before asserting exactly 12 catches any
        // extra page appended after the last one; the distinct-content check catches rows shown
        // twice.
        waitUntil(() -> rows(rv) >= 12);
        idle();
        assertEquals(12, rows(rv));
        assertEquals(12, contents(rv).size());

        // the panel closed and opened again shows the same comments once
        click(a.findViewById(R.id.agd_c_back_layout));
        click(a.findViewById(R.id.agd_s_comment_anchor));
        // The sleep lets any reload started by reopening the panel finish, so duplicated comments
        // would be visible before the counts are asserted.
        Thread.sleep(300);
        idle();
        assertEquals(12, rows(rv));
        assertEquals(12, contents(rv).size());
    }

    private static HashSet<String> contents(RecyclerView rv) {
        HashSet<String> out = new HashSet<>();
        for (Object c : data(rv)) out.add(((GoodCommentBean.CommentsDataBean) c).getContent());
        return out;
    }

    // ---- SKU choice ----

    /** Taps the chip (or any row) showing the text inside the view. */
    private static void tap(View root, String text) {
        // Climbs from the matching text view to the row that is a direct child of a RecyclerView,
        // because that row view is the one the click is handed to.
        View v = find(root, text);
        while (!(v.getParent() instanceof RecyclerView)) v = (View) v.getParent();
        click(v);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void skuChoiceAddsToCartAndBuysNow() {
        signIn(MOBILE);
        // Stores user id 1 in the "user" preferences before the detail screen opens.
        Sp.getSp(RuntimeEnvironment.getApplication(), "user").putInt("uid", 1);
        GoodsDetailActivity a = detail(13);
        click(a.findViewById(R.id.agd_add_cart_tv));
        waitUntil(() -> popup() != null && popup().isShowing());
        View w = popup().getContentView();
        assertEquals("选择 颜色尺码", text(w, R.id.window_select_condition_tv));
        assertEquals("129.00", text(w, R.id.window_goodprice_tv));
        assertEquals("加入购物车", text(w, R.id.window_addcart_tv));
        click(w.findViewById(R.id.window_addcart_tv));
        // Adding to the cart before any option is chosen is refused with this toast.
        assertEquals("请选择商品参数", toast());

        tap(w, "白色");
        tap(w, "M");
        // White and M together name one SKU with 51 in stock; three taps on plus raise the count
        // from 1 to 4.
        waitUntil(() -> text(w, R.id.window_goodinventory_tv).equals("51"));
        assertEquals("选择 白色M", text(w, R.id.window_select_condition_tv));
        for (int i = 0; i < 3; i++) click(w.findViewById(R.id.window_goodadd_layout));
        assertEquals("4", text(w, R.id.window_goodno_tv));
        // a SKU out of stock: no count, no order (M taken off first, so that one answer only is on its way)
        tap(w, "M");
        tap(w, "藏青");
        tap(w, "XL");
        waitUntil(() -> text(w, R.id.window_goodinventory_tv).equals("0"));
        click(w.findViewById(R.id.window_goodadd_layout));
        assertEquals("0", text(w, R.id.window_goodno_tv));
        assertFalse(w.findViewById(R.id.window_addcart_tv).isEnabled());
        // Switching to navy L with 63 in stock and tapping plus once leaves the cart holding goods
        // 13 with a count of 2.
        tap(w, "L");
        waitUntil(() -> text(w, R.id.window_goodinventory_tv).equals("63"));
        click(w.findViewById(R.id.window_goodadd_layout));
        click(w.findViewById(R.id.window_addcart_tv));
        waitUntil(() -> !popup().isShowing());
        assertEquals("商品已加入购物车中", toast());
        boolean found = false;
        for (CartListBean shop : api().getCartList("tk" + MOBILE, 1).toBlocking().first().getData()) {
            for (CartListBean.GoodsBean g : shop.getGoods()) {
                if (g.getGid() == 13) {
                    found = true;
                    assertEquals(2, g.getNum());
                }
            }
        }
        assertTrue(found);

        click(a.findViewById(R.id.agd_buy_tv));
        // Waits for a popup whose content view differs from the earlier one, so the closed
        // add-to-cart popup is not mistaken for the buy popup.
        waitUntil(() -> popup() != null && popup().getContentView() != w && popup().isShowing());
        View b = popup().getContentView();
        assertEquals("立即购买", text(b, R.id.window_addcart_tv));
        tap(b, "白色");
        tap(b, "M");
        waitUntil(() -> text(b, R.id.window_goodinventory_tv).equals("51"));
        click(b.findViewById(R.id.window_addcart_tv));
        waitUntil(() -> shadowOf(a).peekNextStartedActivity() != null);
        Intent confirm = next(a);
        assertEquals(ConfirmOrderActivity.class.getName(), confirm.getComponent().getClassName());
        ArrayList<TempGoodsBean> data = confirm.getParcelableArrayListExtra("data");
        // Buying goes straight to order confirmation with one item of the chosen SKU at 129.00,
        // without passing through the cart.
        assertEquals(1, data.get(0).getNum());
        assertEquals(129.0, data.get(0).getPrice(), 0);
    }

    @Test
    public void goodsWithoutSpecificationsAreBoughtAtTheShownPrice() {
        signIn(MOBILE);
        GoodsDetailActivity a = detail(101);
        assertEquals("109.00", text(a, R.id.agd_s_price));
        click(a.findViewById(R.id.agd_buy_tv));
        waitUntil(() -> popup() != null && popup().isShowing());
        click(popup().getContentView().findViewById(R.id.window_addcart_tv));
        // Stops waiting on either outcome, and the toast text becomes the failure message if no
        // confirmation screen was started.
        waitUntil(() -> shadowOf(a).peekNextStartedActivity() != null || toast() != null);
        Intent confirm = next(a);
        assertNotNull(toast(), confirm);
        ArrayList<TempGoodsBean> data = confirm.getParcelableArrayListExtra("data");
        assertEquals(109.0, data.get(0).getPrice(), 0);
    }

    @Test
    public void withoutTokenCartBuyAndWantOpenSignIn() {
        // Without signing in, cart, wish and buy each open the sign-in screen and no popup is ever
        // shown.
        GoodsDetailActivity a = detail(13);
        click(a.findViewById(R.id.agd_add_cart_tv));
        assertEquals(LoginActivity.class.getName(), next(a).getComponent().getClassName());
        click(a.findViewById(R.id.agd_want_layout));
        assertEquals(LoginActivity.class.getName(), next(a).getComponent().getClassName());
        click(a.findViewById(R.id.agd_buy_tv));
        assertEquals(LoginActivity.class.getName(), next(a).getComponent().getClassName());
        assertNull(popup());
    }

    // ---- big picture ----

    @Test
    public void bannerTapOpensBigPictureAtThatImage() {
        GoodsDetailActivity a = detail(1);
        // The banner widget holds its pager as its first child; instantiateItem at 2 gives the
        // third image's view, whose tap passes "position" 2.
        ViewPager banner = (ViewPager) ((ViewGroup) a.findViewById(R.id.agd_s_banner)).getChildAt(0);
        click((View) banner.getAdapter().instantiateItem(banner, 2));
        Intent intent = next(a);
        assertEquals(2, intent.getIntExtra("position", -1));
        BigPicActivity big = open(BigPicActivity.class, intent);
        ViewPager vp = big.findViewById(R.id.abp_vp);
        // The big picture pager opens at the tapped image among all three, and tapping the image
        // closes the screen.
        assertEquals(3, vp.getAdapter().getCount());
        assertEquals(2, vp.getCurrentItem());
        click((View) vp.getAdapter().instantiateItem(vp, 2));
        assertTrue(big.isFinishing());
    }

    // ---- share ----

    @Test
    public void shareThroughQQQzoneAndWeChat() {
        signIn(MOBILE);
        GoodsDetailActivity a = detail(1);
        click(a.findViewById(R.id.agd_s_share_layout));
        waitUntil(() -> popup() != null && popup().isShowing());
        View w = popup().getContentView();
        // The share popup lists four targets; the close button hides it.
        assertEquals(Arrays.asList("微信好友", "生活圈", "QQ好友", "QQ空间"), texts(w.findViewById(R.id.share_rv)));
        click(w.findViewById(R.id.share_close_layout));
        assertFalse(popup().isShowing());

        // QQ is absent: the QQ stand-in answers an error; QQ's own answer comes back as an activity result
        click(a.findViewById(R.id.agd_s_share_layout));
        // Each reopening of the share popup builds a new content view, so the wait looks for one
        // that differs from the previous one.
        waitUntil(() -> popup().getContentView() != w && popup().isShowing());
        View q = popup().getContentView();
        tap(q, "QQ好友");
        // With no QQ available the share fails at once; a result under request code 10103 whose
        // response has ret 0 then produces the success toast.
        assertEquals("分享失败", toast());
        shadowOf(a).callOnActivityResult(10103, Activity.RESULT_OK,
                new Intent().putExtra(Tencent.KEY_RESPONSE, "{\"ret\":0}"));
        assertEquals("分享成功", toast());
        tap(q, "QQ空间");
        // Choosing the QQ space target closes the popup.
        assertFalse(popup().isShowing());

        // WeChat: the goods picture becomes the thumb, the request goes to the WeChat SDK
        click(a.findViewById(R.id.agd_s_share_layout));
        waitUntil(() -> popup().getContentView() != q && popup().isShowing());
        tap(popup().getContentView(), "微信好友");
        // Choosing WeChat friends also closes the popup once the share request has been handed on.
        waitUntil(() -> !popup().isShowing());
    }
}
