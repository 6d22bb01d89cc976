/*
 * Launches the app the way a launcher would: the splash is set up, its started intent is followed
 * into MainActivity, and once the home list has text the tabs, new and hot goods and the number of
 * big brands are printed. Two static helpers are shared with the other tests: peekNext looks at
 * the next started intent without taking it, and texts collects the shown texts under a view.
 */
package com.mimevo.qualitygoods;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mimevo.qualitygoods.aty.MainActivity;
import com.mimevo.qualitygoods.aty.SplashActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's start (README): the shop server stand-in, then SplashActivity as the launcher starts it;
 * the splash's timer hands over to MainActivity, and what the home screen shows is printed.
 */
public class AppLauncher extends ShopTest {

    @Test
    public void launch() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        System.out.println("== splash shown: " + splash.getClass().getSimpleName());
        // peekNext leaves the intent in place, so the wait can poll until the splash's timer has
        // started MainActivity; next(splash) then takes that intent.
        waitUntil(() -> peekNext(splash) != null);
        Intent intent = next(splash);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        ViewPager pager = main.findViewById(R.id.main_vp);
        // The recommend list lives inside a pager fragment, so the wait covers the adapter, the
        // list view and its first text all arriving.
        waitUntil(() -> pager.getAdapter() != null && main.findViewById(R.id.recommend_limit_rv) != null
                && texts(main.findViewById(R.id.recommend_limit_rv)).size() > 0);
        System.out.println("== home screen: " + main.getClass().getSimpleName());
        System.out.println("tabs: " + texts(main.findViewById(R.id.main_magic_indicator)));
        System.out.println("new and hot goods: " + texts(main.findViewById(R.id.recommend_limit_rv)));
        // The brand count comes from the adapter's data, not from visible rows, so rows off screen
        // count too.
        System.out.println("big brands: " + ((BaseQuickAdapter<?, ?>) ((RecyclerView) main.findViewById(R.id.recommend_nolimit_rv))
                .getAdapter()).getData().size());
    }

    static Intent peekNext(android.app.Activity activity) {
        return org.robolectric.Shadows.shadowOf(activity).peekNextStartedActivity();
    }

    /** Every text shown under the view, in order. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        // Only the TextView's own visibility is checked: a visible TextView inside a hidden group
        // is still collected, and TextViews with empty text are skipped.
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            CharSequence text = ((TextView) view).getText();
            if (text.length() > 0) out.add(text.toString());
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            // Children are visited in index order, so the result follows the layout order depth
            // first.
            for (int i = 0; i < group.getChildCount(); i++) out.addAll(texts(group.getChildAt(i)));
        }
        return out;
    }
}
