/*
 * Base for the Robolectric tests of the shop app. Before each test it starts and resets ShopServer
 * and puts the statics of the app and its libraries back to their starting values. After each test
 * it waits for the app's HTTP client to go quiet, then destroys every activity on BaseActivity's
 * stack and removes every window. Tests drive the app through the static helpers, which idle the
 * main looper because answers arrive on worker threads and reach the screens only through posted
 * callbacks. waitUntil is the loop most helpers rest on, and addPicture runs the whole round trip
 * between an activity and the picker's grid.
 */
package com.mimevo.qualitygoods;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.util.Base64;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.mimevo.qualitygoods.aty.ZPDApplication;
import com.mimevo.qualitygoods.base.BaseActivity;
import com.mimevo.qualitygoods.net.Novate;
import com.mimevo.qualitygoods.net.UserApi;
import com.mimevo.qualitygoods.util.Sp;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowInstrumentation;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import butterknife.internal.DebouncingOnClickListener;
import okhttp3.OkHttpClient;
import shopserver.ShopServer;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Base of the tests: the shop server stand-in, freshly seeded, and waiting for its answers. */
@RunWith(RobolectricTestRunner.class)
public abstract class ShopTest {
    /**
     * StartTest stores it with the token "tk" + MOBILE, the same token form that signIn writes.
     */
    public static final String MOBILE = "13800000000";
    /**
     * Bytes that addPicture writes as the content of each picture file it puts in the pictures
     * folder.
     */
    public static final byte[] PNG = Base64.decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==", 0);

    /** The statics of the app and its libraries as a new process has them. */
    @Before
    public void startServer() throws Exception {
        // reset comes after start, so each test begins from the server's reset state even when an
        // earlier test changed it.
        ShopServer.start();
        ShopServer.reset();
        // These statics outlive a test in the same JVM, so without clearing them, screens or a
        // cart-refresh flag from the previous test would carry over.
        ZPDApplication.shoppingCartActivities.clear();
        ZPDApplication.goodsDetailActivities.clear();
        ZPDApplication.isrefreshCart = false;
        // The picker is a singleton, so a test that changes its mode or limit would otherwise
        // change them for every later test.
        ImagePicker.getInstance().setMultiMode(true);
        ImagePicker.getInstance().setSelectLimit(9);
        // With the PayTask stub, every payment answers unpaid unless a test sets this back to
        // true.
        PayTask.paidForTests = false;
        // In Butter Knife a debounced click sets this to false until a posted runnable sets it
        // back, so a test ending mid-debounce would swallow the next test's first click.
        field(DebouncingOnClickListener.class, "enabled").set(null, true);
    }

    /**
     * Lets the answers on their way arrive, then destroys every screen (dropping its requests) and closes every
     * window, so that no answer, posted callback or layout of this test runs in the next one.
     */
    @After
    @SuppressWarnings("unchecked")
    public void closeScreens() throws Exception {
        // The app's requests go through this client, so its dispatcher tells whether any call is
        // still running.
        OkHttpClient client = (OkHttpClient) field(Novate.class, "client").get(null);
        int[] quiet = {0};
        // Holds only after more than two polls in a row with no running call. For example, counts
        // 0, 0, 0 give quiet 1, 2, 3, and 3 > 2 ends the wait. Any running call sets quiet back to
        // 0, so a request started by an answer handled in one poll restarts the count.
        waitUntil(() -> (client.dispatcher().runningCallsCount() == 0 ? ++quiet[0] : (quiet[0] = 0)) > 2);
        // The stack is copied first so that changes to it while screens are destroyed don't
        // disturb this loop.
        for (Activity a : new ArrayList<>((List<Activity>) field(BaseActivity.class, "activityStack").get(null))) {
            ShadowInstrumentation.getInstrumentation().callActivityOnDestroy(a);
        }
        WindowManagerGlobal windows = WindowManagerGlobal.getInstance();
        // Copied for the same reason; true removes each view at once rather than on a later pass.
        for (View v : new ArrayList<>(windows.getWindowViews())) windows.removeView(v, true);
    }

    private static Field field(Class<?> cls, String name) throws Exception {
        Field f = cls.getDeclaredField(name);
        f.setAccessible(true);
        return f;
    }

    /** Runs the main looper until the condition holds (answers arrive on worker threads). */
    public static void waitUntil(BooleanSupplier condition) {
        // Fifteen seconds of wall time, after which the test fails instead of hanging.
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            // Idling first runs the callbacks that worker threads posted to the main thread, so
            // the condition sees their effects.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            try {
                // The sleep gives worker threads time to finish their calls between polls.
                Thread.sleep(30);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        fail("timed out");
    }

    /** Signs in as the seeded account, as a sign-in stores it. */
    public static void signIn(String mobile) {
        // Only the token and the mobile are stored; other user fields stay as the preferences hold
        // them.
        Sp.getSp(RuntimeEnvironment.getApplication(), "user").put("token", "tk" + mobile).put("mobile", mobile);
    }

    public static UserApi api() {
        // Each call builds a new Novate from the application, so requests made by a test go
        // through the same builder as the app's.
        return new Novate.NetworkApiBuilder(RuntimeEnvironment.getApplication()).build().getRetrofit().create(UserApi.class);
    }

    public static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The first view under view that is of the class or shows the text. */
    public static View find(View view, Object clsOrText) {
        // A Class matches by isInstance; anything else matches a TextView, Buttons included, whose
        // text equals it exactly. The search is depth first with the parent checked before its
        // children, so find(root, "确定") returns the first such view in layout order.
        if (clsOrText instanceof Class ? ((Class<?>) clsOrText).isInstance(view)
                : view instanceof TextView && clsOrText.equals(((TextView) view).getText().toString())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), clsOrText);
                if (found != null) return found;
            }
        }
        return null;
    }

    public static <T extends Activity> T open(Class<T> cls, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent == null
                ? new Intent(RuntimeEnvironment.getApplication(), cls) : intent);
        // setup runs create, start, postCreate, resume and makes the window visible, so the
        // returned activity is on screen.
        return controller.setup().get();
    }

    /** The screen the activity started last, or null. */
    public static Intent next(Activity activity) {
        // Robolectric removes the intent from the queue it returns, so a second call gives the
        // screen started before it, or null.
        return shadowOf(activity).getNextStartedActivity();
    }

    /** A click through a bound listener; the debounced ones need the looper idle in between. */
    public static void click(View view) {
        // Idling before the click runs a pending Butter Knife re-enable, and idling after runs
        // what the click posted.
        shadowOf(Looper.getMainLooper()).idle();
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Puts a picture in the pictures folder, then adds it through the add tile, 相册, and the picker. */
    public static void addPicture(Activity activity, RecyclerView imgs, String name) {
        try {
            File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
            dir.mkdirs();
            Files.write(new File(dir, name).toPath(), PNG);
            // Each file's time is now plus one minute per letter after 'a' in its first letter.
            // For example, "a.png" gets now and "c.png" now + 120 s, so files named in letter
            // order get increasing times.
            new File(dir, name).setLastModified(System.currentTimeMillis() + 60000 * (name.charAt(0) - 'a'));
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        // The add tile is taken to be the adapter's last item.
        int add = imgs.getAdapter().getItemCount() - 1;
        // The tile must be laid out before its view holder can be clicked.
        waitUntil(() -> imgs.findViewHolderForAdapterPosition(add) != null);
        click(imgs.findViewHolderForAdapterPosition(add).itemView);
        ListView choices = ShadowDialog.getLatestDialog().findViewById(R.id.vsd_lv);
        // Position 1 of the dialog's list is the 相册 choice named above.
        choices.performItemClick(choices.getChildAt(1), 1, 1);
        // This takes the intent for the picker's grid, so a later next on this activity will not
        // return it.
        Intent request = next(activity);
        ImageGridActivity grid = Robolectric.buildActivity(ImageGridActivity.class, request).setup().get();
        ListView files = views(grid.getWindow().getDecorView(), ListView.class).get(0);
        // Taps the grid's first file.
        files.performItemClick(files.getChildAt(0), 0, 0);
        // If the tap did not finish the grid, each of its buttons is clicked in turn so that one
        // of them can finish it with a result.
        if (!grid.isFinishing()) {
            for (Button b : views(grid.getWindow().getDecorView(), Button.class)) click(b);
        }
        // The grid's result is delivered back under the original request intent, as if it had
        // returned to the activity.
        shadowOf(activity).receiveResult(request, shadowOf(grid).getResultCode(), shadowOf(grid).getResultIntent());
    }

    public static <V> List<V> views(View view, Class<V> cls) {
        List<V> out = new ArrayList<>();
        if (cls.isInstance(view)) out.add(cls.cast(view));
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.addAll(views(((ViewGroup) view).getChildAt(i), cls));
        }
        return out;
    }
}
