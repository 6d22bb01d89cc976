/*
 * Covers browsing under Robolectric: the home screen's buttons and category tabs, the recommend
 * and category tab contents, the goods lists and their paging, the category and A to Z brand
 * browsers, and the brand page with collecting and sorting. Lists are checked through rows, which
 * counts the adapter's data rather than laid-out views, and paging is driven by scrollEnd, which
 * scrolls to the last row so the list's load-more asks for the next page. A recurring check is
 * that a page-two fetch adds rows without repeating a goods id, and that fragments whose views are
 * rebuilt start their lists over from the first page.
 */
package com.mimevo.qualitygoods;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mimevo.qualitygoods.aty.BrandActivity;
import com.mimevo.qualitygoods.aty.ClassifyActivity;
import com.mimevo.qualitygoods.aty.GoodsDetailActivity;
import com.mimevo.qualitygoods.aty.LevelTwoGoodActivity;
import com.mimevo.qualitygoods.aty.MainActivity;
import com.mimevo.qualitygoods.aty.MessageActivity;
import com.mimevo.qualitygoods.aty.NewGoodsActivity;
import com.mimevo.qualitygoods.aty.SearchHomeActivity;
import com.mimevo.qualitygoods.aty.ShoppingCartActivity;
import com.mimevo.qualitygoods.aty.ThirdLevelGoodActivity;
import com.mimevo.qualitygoods.aty.UserCenterActivity;
import com.mimevo.qualitygoods.aty.WantActivity;
import com.mimevo.qualitygoods.bean.BrandHeadBean;
import com.mimevo.qualitygoods.bean.GoodsBean;
import com.youth.banner.Banner;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static com.mimevo.qualitygoods.AppLauncher.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Home and browsing: home tabs, recommend and category tabs, goods lists, category and brand browsers, brand page. */
public class BrowseTest extends ShopTest {

    private static Intent intent(Class<?> cls) {
        return new Intent(RuntimeEnvironment.getApplication(), cls);
    }

    /** The screen started last: its class and the int extra named. */
    private static void assertOpened(Activity from, Class<?> cls, String key, int value) {
        // The -99 default for a missing int extra makes a missing key fail against any expected
        // value.
        Intent i = next(from);
        assertNotNull("nothing opened", i);
        assertEquals(cls.getName(), i.getComponent().getClassName());
        if (key != null) assertEquals(value, i.getIntExtra(key, -99));
    }

    /** Taps the row or tab showing the text (its nearest clickable ancestor). */
    private static void tap(View root, String text) {
        View v = find(root, text);
        assertNotNull("no " + text + " in " + texts(root), v);
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        click(v);
    }

    private static RecyclerView rv(Activity a, int id) {
        return a.findViewById(id);
    }

    private static int rows(RecyclerView rv) {
        // Zero is returned while no adapter is set, so waits on a row count can poll before the
        // list is built.
        return rv.getAdapter() == null ? 0 : ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData().size();
    }

    /** Scrolls the list to its end, so that its load-more asks for the next page. */
    private static void scrollEnd(RecyclerView rv) {
        rv.scrollToPosition(rv.getAdapter().getItemCount() - 1);
        // The always-true wait gives the scroll's load-more one pass to run.
        waitUntil(() -> true);
    }

    private static MainActivity home() {
        // a device gives the window focus once shown (the popup is placed from it)
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().windowFocusChanged(true).get();
        // The home screen is ready once the recommend list exists and has data.
        waitUntil(() -> main.findViewById(R.id.recommend_limit_rv) != null && rows(rv(main, R.id.recommend_limit_rv)) > 0);
        return main;
    }

    @Test
    public void homeButtonsOpenTheirScreens() {
        MainActivity main = home();
        assertEquals(Arrays.asList("推荐", "数码", "服饰", "家居", "美妆"), texts(main.findViewById(R.id.main_magic_indicator)));
        // The buttons and expected screens are matched by index: signed out, want and
        // notifications both lead to login, and after signIn they open their own screens.
        int[] ids = {R.id.main_search_layout, R.id.main_person_layout, R.id.main_classify_layout, R.id.main_cart_layout,
                R.id.main_want_layout, R.id.main_notification_layout};
        Class<?>[] out = {SearchHomeActivity.class, UserCenterActivity.class, ClassifyActivity.class, ShoppingCartActivity.class,
                LoginActivity.class, LoginActivity.class};
        for (int k = 0; k < ids.length; k++) {
            click(main.findViewById(ids[k]));
            assertOpened(main, out[k], null, 0);
        }
        signIn(MOBILE);
        click(main.findViewById(R.id.main_want_layout));
        assertOpened(main, WantActivity.class, null, 0);
        click(main.findViewById(R.id.main_notification_layout));
        assertOpened(main, MessageActivity.class, null, 0);

        // The more-categories popup lists the four categories without the recommend tab, so
        // tapping the third, 家居, selects pager page 3 (page 0 is recommend); a second popup is
        // checked the same way with 数码 and page 1.
        click(main.findViewById(R.id.main_classify_more_layout));
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        waitUntil(() -> texts(popup.getContentView()).size() == 4);
        assertEquals(Arrays.asList("数码", "服饰", "家居", "美妆"), texts(popup.getContentView()));
        tap(popup.getContentView(), "家居");
        ViewPager tabs = main.findViewById(R.id.main_vp);
        assertEquals(3, tabs.getCurrentItem());
        assertFalse(popup.isShowing());
        click(main.findViewById(R.id.main_classify_more_layout));
        View again = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        waitUntil(() -> texts(again).size() == 4);
        tap(again, "数码");
        assertEquals(1, tabs.getCurrentItem());
    }

    @Test
    public void recommendTabShowsBannerSectionsAndPagedBrands() {
        MainActivity main = home();
        ViewPager images = (ViewPager) ((Banner) main.findViewById(R.id.recommend_banner)).getChildAt(0);
        // The banner's first child is its image pager: four images, the first opening goods 1 and
        // the second opening brand 5.
        assertEquals(4, images.getAdapter().getCount());
        click(images.getChildAt(0));
        assertOpened(main, GoodsDetailActivity.class, "gid", 1);
        images.setCurrentItem(1);
        // The second image's view only exists once the pager has moved to it.
        waitUntil(() -> images.getChildCount() > 1);
        click(images.getChildAt(1));
        assertOpened(main, BrandActivity.class, "bid", 5);

        RecyclerView sections = rv(main, R.id.recommend_limit_rv);
        List<String> shown = texts(sections);
        // The fourteen data rows carry section headings and goods, and the hot heading is the
        // fourteenth text shown, at index 13.
        assertEquals(14, rows(sections));
        assertEquals(0, shown.indexOf("新品首发"));
        assertEquals(13, shown.indexOf("热卖推荐"));
        tap(sections, "热卖推荐");
        Intent i = next(main);
        assertEquals(NewGoodsActivity.class.getName(), i.getComponent().getClassName());
        assertEquals("hotrecommend", i.getStringExtra("type"));
        tap(sections, "滋润唇膏");
        assertOpened(main, GoodsDetailActivity.class, "gid", 33);

        // the big brands come in pages of 10: 11 brands, the last from the second page
        RecyclerView brands = rv(main, R.id.recommend_nolimit_rv);
        waitUntil(() -> rows(brands) == 11);
        // Position 10 is the eleventh brand, the single one on the second page, which is brand 22.
        click(brands.findViewHolderForAdapterPosition(10).itemView);
        assertOpened(main, BrandActivity.class, "bid", 22);
    }

    @Test
    public void categoryTabShowsBannerSubCategoriesAndPagedHotGoods() {
        MainActivity main = home();
        tap(main.findViewById(R.id.main_magic_indicator), "数码");
        View tab = tabView(main, 1);
        // The category tab first loads a page of ten hot goods, then one more after scrollEnd,
        // with no id shown twice.
        waitUntil(() -> rows(tab.findViewById(R.id.fragment_good_rv)) == 10);
        assertEquals("数码热卖", ((TextView) tab.findViewById(R.id.fd_secondtitle_tv)).getText().toString());
        ViewPager images = (ViewPager) ((Banner) tab.findViewById(R.id.artwork_banner)).getChildAt(0);
        assertEquals(2, images.getAdapter().getCount());
        click(images.getChildAt(0));
        assertOpened(main, GoodsDetailActivity.class, "gid", 1);

        tap(tab.findViewById(R.id.levelTwo_rv), "影音娱乐");
        Intent i = next(main);
        assertEquals(LevelTwoGoodActivity.class.getName(), i.getComponent().getClassName());
        assertEquals("数码", i.getStringExtra("title"));
        // The sub-category row passes the parent category id and which of its children was tapped,
        // so the next screen opens on that child.
        assertEquals(1, i.getIntExtra("pid", 0));
        assertEquals(1, i.getIntExtra("tabpos", 0));

        RecyclerView goods = tab.findViewById(R.id.fragment_good_rv);
        scrollEnd(goods);
        waitUntil(() -> rows(goods) == 11);
        assertDistinct(goods);
    }

    /** The view of the home pager's page. */
    private static View tabView(MainActivity main, int page) {
        ViewPager pager = main.findViewById(R.id.main_vp);
        FragmentStatePagerAdapter adapter = (FragmentStatePagerAdapter) pager.getAdapter();
        // The wait covers the fragment being created and its view being inflated, which happen
        // after the tab is selected.
        waitUntil(() -> adapter.getItem(page).getView() != null);
        return adapter.getItem(page).getView();
    }

    private static void assertDistinct(RecyclerView rv) {
        List<Integer> ids = new ArrayList<>();
        for (Object g : ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData()) {
            int id = ((GoodsBean) g).getId();
            // The list fails on the first goods id it sees twice, naming that id.
            assertTrue("twice: " + id, !ids.contains(id));
            ids.add(id);
        }
    }

    @Test
    public void newGoodsListPages() {
        NewGoodsActivity a = open(NewGoodsActivity.class, intent(NewGoodsActivity.class).putExtra("type", "newgoods"));
        RecyclerView list = rv(a, R.id.ang_rv);
        // The first page holds ten goods and the second adds one.
        waitUntil(() -> rows(list) == 10);
        assertTrue(texts(a.findViewById(R.id.toolbar)).contains(a.getString(R.string.newgoodsfirst)));
        click(list.findViewHolderForAdapterPosition(0).itemView);
        assertOpened(a, GoodsDetailActivity.class, "gid", ((GoodsBean)
                ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().get(0)).getId());
        scrollEnd(list);
        waitUntil(() -> rows(list) == 11);
        assertDistinct(list);
    }

    @Test
    public void secondLevelOpensAtTappedChildWithPagedGrids() {
        LevelTwoGoodActivity a = open(LevelTwoGoodActivity.class, intent(LevelTwoGoodActivity.class)
                .putExtra("title", "数码").putExtra("pid", 1).putExtra("tabpos", 1));
        ViewPager pager = a.findViewById(R.id.leveltwo_vp);
        waitUntil(() -> pager.getAdapter() != null);
        assertEquals(Arrays.asList("手机通讯", "影音娱乐"), texts(a.findViewById(R.id.leveltwo_magic_indicator)));
        // tabpos 1 opens the pager on its second child; that grid loads ten goods and then
        // fourteen after paging, while the first child holds six.
        assertEquals(1, pager.getCurrentItem());
        View page = ((FragmentStatePagerAdapter) pager.getAdapter()).getItem(1).getView();
        RecyclerView grid = page.findViewById(R.id.fragment_lt_rv);
        waitUntil(() -> rows(grid) == 10);
        scrollEnd(grid);
        waitUntil(() -> rows(grid) == 14);
        assertDistinct(grid);
        tap(a.findViewById(R.id.leveltwo_magic_indicator), "手机通讯");
        assertEquals(0, pager.getCurrentItem());
        RecyclerView first = ((FragmentStatePagerAdapter) pager.getAdapter()).getItem(0).getView()
                .findViewById(R.id.fragment_lt_rv);
        waitUntil(() -> rows(first) == 6);
    }

    @Test
    public void categoryBrowserOpensThirdLevelPagedList() {
        ClassifyActivity a = open(ClassifyActivity.class, null);
        RecyclerView left = rv(a, R.id.ac_left_rv), right = rv(a, R.id.ac_right_rv);
        waitUntil(() -> rows(right) > 0);
        assertEquals(Arrays.asList("数码", "服饰", "家居", "美妆"), texts(left));
        assertEquals(Arrays.asList("手机通讯", "手机", "手机配件", "影音娱乐", "耳机", "音箱"), texts(right));
        tap(left, "服饰");
        waitUntil(() -> texts(right).contains("男装"));
        assertEquals(Arrays.asList("男装", "T恤", "外套", "女装", "连衣裙", "衬衫"), texts(right));
        tap(left, "数码");
        waitUntil(() -> texts(right).contains("音箱"));
        // Tapping a second-level heading starts nothing; only a third-level entry opens the goods
        // list, here with cid 122.
        tap(right, "影音娱乐");
        assertEquals(null, next(a));
        tap(right, "音箱");
        Intent i = next(a);
        assertEquals(ThirdLevelGoodActivity.class.getName(), i.getComponent().getClassName());
        assertEquals(122, i.getIntExtra("cid", 0));

        ThirdLevelGoodActivity third = open(ThirdLevelGoodActivity.class, i);
        assertTrue(texts(third.findViewById(R.id.toolbar)).contains("音箱"));
        RecyclerView list = rv(third, R.id.atlg_rv);
        waitUntil(() -> rows(list) == 10);
        scrollEnd(list);
        waitUntil(() -> rows(list) == 11);
        assertDistinct(list);
    }

    @Test
    public void brandAtoZJumpsToLetterAndOpensBrand() {
        ActivityController<ClassifyActivity> c = Robolectric.buildActivity(ClassifyActivity.class).setup();
        ClassifyActivity a = c.get();
        tap(a.findViewById(R.id.ac_title_indicator), a.getString(R.string.brand));
        RecyclerView list = rv(a, R.id.brand_list);
        waitUntil(() -> rows(list) > 0);
        List<String> shown = texts(list);
        // Brands whose names start with a digit fall under the # heading, which comes before the
        // letters.
        assertEquals(Arrays.asList("#", "1号工坊", "9号生活", "A", "安本", "奥森"), shown.subList(0, 6));
        List<String> headings = new ArrayList<>();
        for (Object row : ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData()) {
            if (((BrandHeadBean) row).isHeader) headings.add(((BrandHeadBean) row).header);
        }
        // Headings exist only for letters that have brands, so E, G and others are absent.
        assertEquals(Arrays.asList("#", "A", "B", "C", "D", "F", "H", "J", "L", "M", "N", "Q", "S", "T", "X", "Y", "Z"), headings);
        View bar = a.findViewById(R.id.custom_side_bar);
        // Index 8 on a 27-slot bar (# then A to Z) is H.
        touch(bar, 8); // "H"
        TextView letter = a.findViewById(R.id.select_char_tv);
        assertEquals("H", letter.getText().toString());
        assertEquals(View.VISIBLE, letter.getVisibility());
        waitUntil(() -> true);
        // The list has scrolled so that the H heading is the first text shown.
        assertEquals("H", texts(list).get(0));
        tap(list, "禾木");
        assertOpened(a, BrandActivity.class, "bid", 10);
        // About 600 ms after the touch the letter overlay is hidden again.
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        assertEquals(View.INVISIBLE, letter.getVisibility());

        // leaving right after a letter: the overlay's pending hide finds no view
        touch(bar, 1);
        // The activity is destroyed while the overlay's hide is still pending, and idling
        // afterwards must not fail.
        c.pause().stop().destroy();
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
    }

    private static void touch(View sideBar, int letter) {
        // The touch lands in the middle of the slot: for slot 8 on a bar 270 high, y = 270 × 8.5 /
        // 27 = 85.
        float y = sideBar.getHeight() * (letter + 0.5f) / 27;
        sideBar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, y, 0));
    }

    @Test
    public void brandPageCollectsAndPagesThemes() {
        signIn(MOBILE);
        BrandActivity a = brand();
        TextView collect = a.findViewById(R.id.ab_addwant_tv);
        assertEquals("已收藏", collect.getText().toString());
        assertEquals(Arrays.asList("新品", "经典", "全部"), texts(a.findViewById(R.id.ab_magicindicator)));
        ViewPager pager = a.findViewById(R.id.brand_vp);
        RecyclerView first = brandTab(pager, 0);
        waitUntil(() -> rows(first) == 6);

        tap(a.findViewById(R.id.ab_magicindicator), "全部");
        RecyclerView all = brandTab(pager, 2);
        waitUntil(() -> rows(all) == 10);
        scrollEnd(all);
        waitUntil(() -> rows(all) == 11);
        assertDistinct(all);

        click(collect);
        waitUntil(() -> "收藏".equals(collect.getText().toString()));
        TextView collect2 = brand().findViewById(R.id.ab_addwant_tv);
        assertEquals("收藏", collect2.getText().toString());
        click(collect2);
        waitUntil(() -> "已收藏".equals(collect2.getText().toString()));

        click(a.findViewById(R.id.brandindex_search_layout));
        // The brand page's search entry passes the brand id, 3, to the search screen.
        assertOpened(a, SearchHomeActivity.class, "bid", 3);
    }

    @Test
    public void brandPageSortBarOrdersGoodsBothWaysFromTheFirstPage() {
        ViewPager pager = brand().findViewById(R.id.brand_vp);
        pager.setCurrentItem(2);
        RecyclerView all = brandTab(pager, 2);
        waitUntil(() -> rows(all) == 10);
        scrollEnd(all);
        waitUntil(() -> rows(all) == 11);
        // The sort bar and its arrows sit in the same tab view as the list, so they are found from
        // the list's parent.
        View tab = (View) all.getParent();
        int[] columns = {R.id.brandindex_sales_layout, R.id.brandindex_sales_layout, R.id.brandindex_price_layout, R.id.brandindex_price_layout};
        // sales 1..9 for goods 101..109, 37 for 1, 222 for 6; prices 109..909, 1999 for 1, 99 for 6
        int[][] firstIds = {{101, 102, 103}, {6, 1, 109}, {6, 101, 102}, {1, 109, 108}};
        int[] arrows = {R.id.brandindex_sales_up_iv, R.id.brandindex_sales_down_iv, R.id.brandindex_price_up_iv, R.id.brandindex_price_down_iv};
        int[] gray = {R.drawable.ic_trangle_up_gray, R.drawable.ic_trangle_down_gray}, red = {R.drawable.ic_trangle_up_red, R.drawable.ic_trangle_down_red};
        for (int k = 0; k < columns.length; k++) {
            click(tab.findViewById(columns[k]));
            List<Integer> expected = Arrays.asList(firstIds[k][0], firstIds[k][1], firstIds[k][2]);
            // the first page again, then the load-more that the list's end asks for: no answer left on its way
            waitUntil(() -> {
                // Each pass scrolls to the end so the reloaded first page triggers its load-more
                // again, until eleven rows are back.
                all.scrollToPosition(all.getAdapter().getItemCount() - 1);
                return rows(all) == 11 && expected.equals(ids(all).subList(0, 3));
            });
            for (int j = 0; j < arrows.length; j++) {
                int shown = shadowOf(((ImageView) tab.findViewById(arrows[j])).getDrawable()).getCreatedFromResId();
                // Only the clicked column's arrow in the matching direction is red; j % 2 picks
                // the up or down image for each arrow.
                assertEquals((j == k ? red : gray)[j % 2], shown);
            }
        }
    }

    private static List<Integer> ids(RecyclerView rv) {
        List<Integer> ids = new ArrayList<>();
        for (Object g : ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData()) ids.add(((GoodsBean) g).getId());
        return ids;
    }

    /** Brand 3's page once its head has arrived (its collect label reads 收藏 before that too). */
    private static BrandActivity brand() {
        BrandActivity a = open(BrandActivity.class, intent(BrandActivity.class).putExtra("bid", 3));
        // The pager's adapter is set once the brand head has loaded.
        waitUntil(() -> ((ViewPager) a.findViewById(R.id.brand_vp)).getAdapter() != null);
        return a;
    }

    private static RecyclerView brandTab(ViewPager pager, int page) {
        Fragment f = ((FragmentStatePagerAdapter) pager.getAdapter()).getItem(page);
        // The wait covers the tab fragment being created and its view being inflated.
        waitUntil(() -> f.getView() != null);
        return f.getView().findViewById(R.id.brand_index_rv);
    }

    /** Pager tabs are rebuilt from the same fragments when they come back into reach: their lists start over. */
    @Test
    public void pagedTabsStartOverWhenShownAgain() {
        MainActivity main = home();
        // Both brand pages are loaded first, so that the counts checked after the pager drops and
        // rebuilds the recommend tab show a full reload.
        waitUntil(() -> rows(rv(main, R.id.recommend_nolimit_rv)) == 11);
        tap(main.findViewById(R.id.main_magic_indicator), "数码");
        RecyclerView hot = tabView(main, 1).findViewById(R.id.fragment_good_rv);
        waitUntil(() -> rows(hot) == 10);
        scrollEnd(hot);
        waitUntil(() -> rows(hot) == 11);
        ViewPager tabs = main.findViewById(R.id.main_vp);
        // Going to the last tab and back to the first makes the pager drop and rebuild the far
        // fragments, so each list starts over from page one.
        tap(main.findViewById(R.id.main_magic_indicator), "美妆");
        settle(tabs);
        tap(main.findViewById(R.id.main_magic_indicator), "推荐");
        settle(tabs);
        RecyclerView sections = tabView(main, 0).findViewById(R.id.recommend_limit_rv);
        RecyclerView brands = tabView(main, 0).findViewById(R.id.recommend_nolimit_rv);
        waitUntil(() -> rows(sections) > 0 && rows(brands) == 11);
        assertEquals(14, rows(sections));
        tap(main.findViewById(R.id.main_magic_indicator), "数码");
        RecyclerView hot2 = tabView(main, 1).findViewById(R.id.fragment_good_rv);
        waitUntil(() -> rows(hot2) >= 10);
        assertDistinct(hot2);

        BrandActivity a = brand();
        ViewPager pager = a.findViewById(R.id.brand_vp);
        pager.setCurrentItem(2);
        RecyclerView all = brandTab(pager, 2);
        waitUntil(() -> rows(all) == 10);
        scrollEnd(all);
        waitUntil(() -> rows(all) == 11);
        pager.setCurrentItem(0);
        settle(pager);
        pager.setCurrentItem(2);
        settle(pager);
        RecyclerView all2 = brandTab(pager, 2);
        waitUntil(() -> rows(all2) >= 10);
        assertDistinct(all2);
    }

    /** Lets the pager's smooth scroll end (a device draws it to its end), so that far pages are dropped. */
    private static void settle(ViewPager pager) {
        // The main looper is idled for a second so the smooth scroll's queued steps can run.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        pager.computeScroll(); // to the end
        pager.computeScroll(); // done
        waitUntil(() -> true);
    }

    /** Tabs left before their answers arrive: the answers find no view, and no error shows. */
    @Test
    public void tabsLeftBeforeTheirAnswersShowNoError() {
        MainActivity main = home();
        ViewPager tabs = main.findViewById(R.id.main_vp);
        tabs.setCurrentItem(4, false);
        // Jumping between the first and last tabs rebuilds the first pages and leaves them at
        // once, so their answers arrive after their views are gone.
        tabs.setCurrentItem(0, false); // recommend and 数码 made again, asking anew
        tabs.setCurrentItem(4, false); // and left at once
        long end = System.currentTimeMillis() + 2000;
        // A fixed two-second wall-clock wait gives those late answers time to arrive.
        waitUntil(() -> System.currentTimeMillis() > end);
        // No toast means none of the late answers was reported as an error.
        assertNull(ShadowToast.getTextOfLatestToast());
        tabs.setCurrentItem(0, false);
        RecyclerView sections = tabView(main, 0).findViewById(R.id.recommend_limit_rv);
        waitUntil(() -> rows(sections) == 14);
    }

    /** A fragment's view made again (back stack, pager): each category once, goods from the first page. */
    @Test
    public void categoryViewsMadeAgainStartOver() {
        ClassifyActivity c = open(ClassifyActivity.class, null);
        waitUntil(() -> rows(rv(c, R.id.ac_right_rv)) > 0);
        tap(rv(c, R.id.ac_left_rv), "服饰");
        waitUntil(() -> texts(rv(c, R.id.ac_right_rv)).contains("男装"));
        // The fragment holding the category list is detached and attached again, and it must
        // return to the first category's children.
        for (Fragment f : c.getSupportFragmentManager().getFragments()) {
            if (f.getView() != null && f.getView().findViewById(R.id.ac_left_rv) != null) recreate(c, f);
        }
        waitUntil(() -> texts(rv(c, R.id.ac_right_rv)).contains("手机通讯"));
        assertEquals(Arrays.asList("数码", "服饰", "家居", "美妆"), texts(rv(c, R.id.ac_left_rv)));

        LevelTwoGoodActivity a = open(LevelTwoGoodActivity.class, intent(LevelTwoGoodActivity.class)
                .putExtra("title", "数码").putExtra("pid", 1).putExtra("tabpos", 1));
        ViewPager pager = a.findViewById(R.id.leveltwo_vp);
        waitUntil(() -> pager.getAdapter() != null);
        Fragment tab = ((FragmentStatePagerAdapter) pager.getAdapter()).getItem(1);
        RecyclerView grid = tab.getView().findViewById(R.id.fragment_lt_rv);
        waitUntil(() -> rows(grid) == 10);
        scrollEnd(grid);
        waitUntil(() -> rows(grid) == 14);
        grid.scrollToPosition(0); // back at the top, so that the new view asks for no next page
        waitUntil(() -> true);
        recreate(a, tab);
        RecyclerView again = tab.getView().findViewById(R.id.fragment_lt_rv);
        waitUntil(() -> rows(again) != 14);
        // The rebuilt grid starts over with the first page of ten goods, not the fourteen it held
        // before.
        assertEquals(10, rows(again));
        assertDistinct(again);
    }

    private static void recreate(FragmentActivity a, Fragment f) {
        // Detaching and then attaching with commitNow keeps the fragment instance but destroys and
        // rebuilds its view at once.
        a.getSupportFragmentManager().beginTransaction().detach(f).commitNow();
        a.getSupportFragmentManager().beginTransaction().attach(f).commitNow();
    }

    @Test
    public void collectingABrandSignedOutIsRefused() {
        TextView collect = brand().findViewById(R.id.ab_addwant_tv);
        assertEquals("收藏", collect.getText().toString());
        click(collect);
        waitUntil(() -> ShadowToast.getLatestToast() != null);
        // Signed out, collecting is refused with the sign-in toast and the label stays unchanged.
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        assertEquals("收藏", collect.getText().toString());
    }
}
