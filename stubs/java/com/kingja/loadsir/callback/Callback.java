// Stands in for LoadSir's Callback (com.kingja.loadsir): one state (loading, empty, error...) whose view covers a target.
package com.kingja.loadsir.callback;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class Callback {

    /**
     * Layout of this state's view.
     */
    protected abstract int onCreateView();

    /**
     * Called once this state's view is inflated for a target.
     */
    protected void onViewCreate(Context context, View view) {
    }

    /**
     * Return true to keep a tap on this state's view from reaching the OnReloadListener.
     */
    protected boolean onReloadEvent(Context context, View view) {
        return false;
    }

    /**
     * Inflates this state's view for one target; a tap on it asks for a reload.
     */
    public View createView(final Context context, ViewGroup parent, final OnReloadListener listener) {
        View view = LayoutInflater.from(context).inflate(onCreateView(), parent, false);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!onReloadEvent(context, v) && listener != null) {
                    listener.onReload(v);
                }
            }
        });
        onViewCreate(context, view);
        return view;
    }

    public interface OnReloadListener {
        void onReload(View v);
    }
}
