/*
 * Gives the app's screens a shared base. Every instance records itself in one static stack of all
 * created activities and in a second stack of those currently visible, so static helpers can
 * count, peek at or finish screens from anywhere. Each screen is also locked to portrait and gets
 * a white status bar in light mode. Each screen has one loading dialog driven by a nesting
 * counter, so overlapping loads show it once and hide it only when the last load ends.
 */
package com.mimevo.qualitygoods.base;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;

import com.mimevo.qualitygoods.R;
import com.mimevo.qualitygoods.view.LodingDialog;
import com.jaeger.library.StatusBarUtil;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import java.util.Stack;

public abstract class BaseActivity extends RxAppCompatActivity {

    /**
     * Shared by every subclass. Entries are added in onCreate and removed in onDestroy, so the
     * order is creation order and every entry is a BaseActivity.
     */
    private static Stack<Activity> activityStack = new Stack<>();
    /**
     * Holds the activities between onResume and onStop, that is, those at least partly on screen.
     */
    private static Stack<Activity> activeActivityStack = new Stack<>();
    private LodingDialog weartLodingDialog;
    private int loading_count = 0;//数据加载层数计算 0时隐藏加载框

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        //限定竖屏
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // Runs after the layout is set so the styling applies to this window; a subclass can
        // override setStatusBar to change it.
        setStatusBar();
    }

    //沉浸状态栏处理
    protected void setStatusBar() {
        // Light mode gives dark status-bar icons, so they stay readable on the white colour set
        // next.
        StatusBarUtil.setLightMode(this);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.white), 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //activity栈管理
        activityStack.add(this);
        // The dialog exists only from here on, so showLoadingDialog must not be called before
        // onCreate.
        this.weartLodingDialog = new LodingDialog(this);
    }

    /**
     * 控制加载加载框显示隐藏
     */
    @SuppressWarnings("WeakerAccess")
    public void showLoadingDialog() {
        // Example: two requests call show (count 2). The first hide drops the count to 1 and
        // leaves the dialog up; the second drops it to 0 and dismisses it.
        loading_count++;
        if (loading_count > 0 && !this.weartLodingDialog.isShowing()) {
            this.weartLodingDialog.show();
        }
    }

    @SuppressWarnings("WeakerAccess")
    public void hideLoadingDialog() {
        loading_count--;
        if (loading_count <= 0 && weartLodingDialog != null) {
            weartLodingDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //销毁后 activity栈中移除
        activityStack.remove(this);
        if (this.weartLodingDialog != null && this.weartLodingDialog.isShowing()) {
            this.weartLodingDialog.dismiss();
        }
    }

    @Override
    protected void onResume() {
        // a resume after a pause alone (a dialog or translucent screen on top) finds it there already
        if (!activeActivityStack.contains(this)) activeActivityStack.add(this);
        super.onResume();
    }

    @Override
    protected void onStop() {
        activeActivityStack.remove(this);
        super.onStop();
    }

    //获取Activity栈顶的activity，即显示屏幕的activity
    public static BaseActivity getTopActivity() {
        // Throws if the stack is empty. The cast holds because only BaseActivity.onCreate adds
        // entries. Returns the most recently created activity that has not been destroyed.
        return (BaseActivity) activityStack.peek();
    }

    //获取所有的Activity数
    public static int getActivitySize() {
        return activityStack.size();
    }

    //获取所有的上现见可见的activity
    public static int getActiveActivitySize() {
        return activeActivityStack.size();
    }

    //结束所有的Activity
    public static void finishAll() {
        while (!activityStack.empty()) {
            // Popping before finish means the later onDestroy call to remove finds nothing left to
            // remove.
            activityStack.pop().finish();
        }
    }

    //关闭除指定class的Activity之外的所有Activity
    public static void finishAllExceptByClass(Class<? extends Activity> clazz) {
        Activity activity = null;
        while (!activityStack.empty()) {
            // Matching instances are popped without being finished. The variable ends up holding
            // the deepest match, and only that one is pushed back as the single entry.
            if (activityStack.peek().getClass().equals(clazz)) {
                activity = activityStack.pop();
                continue;
            }
            activityStack.pop().finish();
        }
        if (activity != null) activityStack.push(activity);
    }

    /**
     * 关闭除了当前Activity之外的所有Activity
     */
    protected void finishAllExceptCurrentActivity() {
        if (getActivitySize() == 0) return;
        // The top, most recently created activity is set aside so finishAll cannot reach it, then
        // restored as the only entry.
        final Activity currentActivity = activityStack.pop();
        finishAll();
        activityStack.push(currentActivity);
    }

}
