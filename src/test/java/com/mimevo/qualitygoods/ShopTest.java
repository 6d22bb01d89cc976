package com.mimevo.qualitygoods;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.mimevo.qualitygoods.util.Sp;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.function.BooleanSupplier;

import shopserver.ShopServer;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Base of the tests: the shop server stand-in, freshly seeded, and waiting for its answers. */
@RunWith(RobolectricTestRunner.class)
public abstract class ShopTest {
    public static final String MOBILE = "13800000000";

    @Before
    public void startServer() {
        ShopServer.start();
        ShopServer.reset();
    }

    /** Runs the main looper until the condition holds (answers arrive on worker threads). */
    public static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            try {
                Thread.sleep(30);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        fail("timed out");
    }

    /** Signs in as the seeded account, as a sign-in stores it. */
    public static void signIn(String mobile) {
        Sp.getSp(RuntimeEnvironment.getApplication(), "user").put("token", "tk" + mobile).put("mobile", mobile);
    }

    public static <T extends Activity> T open(Class<T> cls, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent == null
                ? new Intent(RuntimeEnvironment.getApplication(), cls) : intent);
        return controller.setup().get();
    }

    /** The screen the activity started last, or null. */
    public static Intent next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    /** A click through a bound listener; the debounced ones need the looper idle in between. */
    public static void click(View view) {
        shadowOf(Looper.getMainLooper()).idle();
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
