// Stands in for LoadSir's LoadService (com.kingja.loadsir): puts the target in a FrameLayout and shows one state's view over it.
package com.kingja.loadsir.core;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.kingja.loadsir.callback.Callback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LoadService {
    private final View target;
    private final FrameLayout container;
    private final Callback.OnReloadListener onReloadListener;
    private final Map<Class<? extends Callback>, Callback> callbacks = new HashMap<>();
    private final Map<Class<? extends Callback>, View> stateViews = new HashMap<>();
    private View shownView;

    LoadService(Object target, Callback.OnReloadListener onReloadListener, List<Callback> callbackList,
                Class<? extends Callback> defaultCallback) {
        if (target instanceof Activity) {
            ViewGroup content = ((Activity) target).findViewById(android.R.id.content);
            this.target = content.getChildAt(0);
        } else {
            this.target = (View) target;
        }
        this.onReloadListener = onReloadListener;
        // Every target registered from one LoadSir shares these same Callback objects here, while
        // LoadSir itself gives each target its own copy of each callback.
        for (Callback callback : callbackList) {
            callbacks.put(callback.getClass(), callback);
        }
        // The container takes the target's place (index and layout params) in its parent.
        ViewGroup parent = (ViewGroup) this.target.getParent();
        int index = parent.indexOfChild(this.target);
        ViewGroup.LayoutParams params = this.target.getLayoutParams();
        parent.removeViewAt(index);
        container = new FrameLayout(this.target.getContext());
        container.addView(this.target, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        parent.addView(container, index, params);
        if (defaultCallback != null) {
            showCallback(defaultCallback);
        }
    }

    /**
     * Shows the registered callback's view over the target; an unregistered class throws.
     */
    public void showCallback(final Class<? extends Callback> callback) {
        final Callback state = callbacks.get(callback);
        if (state == null) {
            throw new IllegalArgumentException("LoadSir: callback not registered: " + callback.getName());
        }
        if (Looper.myLooper() != Looper.getMainLooper()) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    showCallback(callback);
                }
            });
            return;
        }
        View view = stateViews.get(callback);
        if (view == null) {
            view = state.createView(container.getContext(), container, onReloadListener);
            stateViews.put(callback, view);
        }
        if (shownView != view) {
            if (shownView != null) {
                container.removeView(shownView);
            }
            container.addView(view, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            shownView = view;
        }
        target.setVisibility(View.INVISIBLE);
    }

    /**
     * Removes the state view and shows the target again.
     */
    public void showSuccess() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    showSuccess();
                }
            });
            return;
        }
        if (shownView != null) {
            container.removeView(shownView);
            shownView = null;
        }
        target.setVisibility(View.VISIBLE);
    }
}
