/*
 * Application subclass that runs one-time global setup in onCreate and holds static state for the
 * whole process. It registers five LoadSir status callbacks, with loading as the default, and
 * installs a Glide-based loader into the ImagePicker singleton. The static queues and flag have no
 * logic here.
 */
package com.mimevo.qualitygoods.aty;

import android.app.Application;

import com.kingja.loadsir.core.LoadSir;
import com.lzy.imagepicker.ImagePicker;
import com.mimevo.qualitygoods.callback.EmptyCallback;
import com.mimevo.qualitygoods.callback.ErrorCallback;
import com.mimevo.qualitygoods.callback.LoadingCallback;
import com.mimevo.qualitygoods.callback.SoldoutCallback;
import com.mimevo.qualitygoods.callback.TimeoutCallback;
import com.mimevo.qualitygoods.util.GlideImageLoader;

import java.util.LinkedList;
import java.util.Queue;

public class ZPDApplication extends Application {

    /**
     * 打开着的购物车页、商品详情页，先进先出，用来限制同时打开的数量
     */
    public static Queue<ShoppingCartActivity> shoppingCartActivities = new LinkedList<>();
    /**
     * A plain LinkedList, so any access from more than one thread needs outside coordination.
     */
    public static Queue<GoodsDetailActivity> goodsDetailActivities = new LinkedList<>();
    /**
     * 下单后购物车回到前台时重新加载
     */
    public static boolean isrefreshCart = false;

    @Override
    public void onCreate() {
        // The framework requires the super call before the global builders run.
        super.onCreate();
        // 全局 LoadSir：注册时先显示加载中，请求成功后 showSuccess
        LoadSir.beginBuilder()
                .addCallback(new LoadingCallback())
                .addCallback(new EmptyCallback())
                .addCallback(new ErrorCallback())
                .addCallback(new TimeoutCallback())
                .addCallback(new SoldoutCallback())
                .setDefaultCallback(LoadingCallback.class)
                .commit();
        // 头像选择（PersonInfoActivity）不设置加载器，这里给全局的
        ImagePicker.getInstance().setImageLoader(new GlideImageLoader());
    }
}
