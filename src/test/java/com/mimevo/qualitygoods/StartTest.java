/*
 * Start-up tests against the shop server. startApp builds SplashActivity, checks that the screen
 * it starts is MainActivity, opens that screen and waits until the home pager has an adapter and
 * the recommend list shows text from the server. The tests then check the category tabs, the count
 * of shown screens that BaseActivity keeps across pause, resume and stop, and what happens to user
 * fields in the "user" preferences after start-up under a known or an unknown stored token.
 */
package com.mimevo.qualitygoods;

import android.content.Intent;
import android.support.v4.view.ViewPager;

import com.mimevo.qualitygoods.aty.MainActivity;
import com.mimevo.qualitygoods.aty.SplashActivity;
import com.mimevo.qualitygoods.base.BaseActivity;
import com.mimevo.qualitygoods.util.Sp;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;

import static com.mimevo.qualitygoods.AppLauncher.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The start: splash, then the home screen filled from the shop server. */
public class StartTest extends ShopTest {

    private MainActivity startApp() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Polls until the splash has started a screen; next on the following line then takes that
        // intent.
        waitUntil(() -> AppLauncher.peekNext(splash) != null);
        Intent intent = next(splash);
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        ViewPager pager = main.findViewById(R.id.main_vp);
        // The recommend list may not exist until the pager has built its page, so its view is
        // looked up again on each poll.
        waitUntil(() -> pager.getAdapter() != null && main.findViewById(R.id.recommend_limit_rv) != null
                && !texts(main.findViewById(R.id.recommend_limit_rv)).isEmpty());
        return main;
    }

    @Test
    public void newUserSeesHomeWithServerCategories() {
        MainActivity main = startApp();
        // Tab titles in order, with 推荐 first and the server's four categories after it.
        assertEquals(Arrays.asList("推荐", "数码", "服饰", "家居", "美妆"), texts(main.findViewById(R.id.main_magic_indicator)));
        // One pager page for each of the five tabs.
        assertEquals(5, ((ViewPager) main.findViewById(R.id.main_vp)).getAdapter().getCount());
        assertTrue(texts(main.findViewById(R.id.recommend_limit_rv)).contains("新品首发"));
    }

    /** Home paused and resumed without stopping (a translucent screen over it) counts once as shown. */
    @Test
    public void homeResumedAfterAPauseCountsOnceAsShown() {
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        int shown = BaseActivity.getActiveActivitySize();
        // Each pause followed by resume, with no stop, must leave the count where setup left it.
        home.pause().resume();
        home.pause().resume();
        assertEquals(shown, BaseActivity.getActiveActivitySize());
        // After stop the count drops by exactly one. For example, 1 shown becomes 0.
        home.pause().stop();
        assertEquals(shown - 1, BaseActivity.getActiveActivitySize());
    }

    @Test
    public void storedTokenRefreshesUserAndUnknownTokenLeavesAppWorking() {
        Sp user = Sp.getSp(RuntimeEnvironment.getApplication(), "user");
        // The stored token is in the "tk" + MOBILE form and "old" is the nick to be replaced, so
        // the test can see the refresh.
        user.put("token", "tk" + MOBILE).put("nick", "old");
        startApp();
        // The wait ends only once the stored nick has changed from "old" to the server's 小优.
        waitUntil(() -> "小优".equals(user.get("nick")));
        assertEquals(1, user.getInt("uid"));
        assertEquals(MOBILE, user.get("mobile"));

        // Same start-up, but with a token given as "unknown" and the nick reset to "old".
        user.put("token", "unknown").put("nick", "old");
        MainActivity main = startApp();
        // The nick is still "old" once start-up has finished, so the unknown token did not
        // overwrite the stored user.
        assertEquals("old", user.get("nick"));
        // The home screen still fills its five tabs despite the unknown token.
        assertEquals(5, texts(main.findViewById(R.id.main_magic_indicator)).size());
    }
}
